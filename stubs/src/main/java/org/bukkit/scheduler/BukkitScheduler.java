// Stand-in for the Bukkit API (stubs/): runs plug-ins' tasks on the server's ticks, 20 a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int lastId;

    private record Task(Plugin plugin, Runnable runnable, long dueTick) {
    }

    /** Runs the task once, delay ticks from now. */
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Task(plugin, task, currentTick + delay));
        return ++lastId;
    }

    /** Host: the next tick; runs the tasks now due. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.dueTick() <= currentTick && tasks.remove(task)) {
                try {
                    task.runnable().run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Host: drops the plug-in's tasks that have not run. */
    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(task -> task.plugin() == plugin);
    }
}
