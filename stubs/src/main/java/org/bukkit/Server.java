// Stand-in for the Bukkit API (stubs/): the stand-in host's server. It holds the online players, the
// plug-ins, the scheduler and the console, and prints what each player receives.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final File root;
    private final PrintStream out;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ServicesManager servicesManager = new ServicesManager();

    /** Host: a server whose plug-ins live in root/plugins and whose output goes to out. */
    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Bukkit.setServer(this);
    }

    /** Host: one line of output, headed by whom it went to. */
    public void print(String who, String text) {
        out.println("[" + who + "] " + text);
    }

    public File getRoot() {
        return root;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    /** As on a real server: the online player whose name starts with the given one, the shortest such name first. */
    public Player getPlayer(String name) {
        Player found = null;
        for (Player player : players.values()) {
            if (player.getName().toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT))
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = getPlayer(id);
        return player != null ? player : () -> getPlayer(id);
    }

    /** Host: a player joins in the named world. */
    public Player join(String name, String world) {
        Player player = new Player(this, name, new World(world));
        players.put(name.toLowerCase(Locale.ROOT), player);
        print(name, "joined " + world);
        return player;
    }

    /** Host: a player quits, closing the menu they have open. */
    public void quit(String name) {
        Player player = players.remove(name.toLowerCase(Locale.ROOT));
        if (player != null) {
            player.closeInventory();
            pluginManager.callEvent(new PlayerQuitEvent(player));
            print(name, "left");
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (sender == console) {
            print("console", "runs /" + commandLine);
        }
        String[] words = commandLine.split(" ");
        Command command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Host: the completions for a partly typed command line; a trailing space starts a new word. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        Command command = pluginManager.getCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
