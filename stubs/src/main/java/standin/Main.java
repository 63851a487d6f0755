// Stand-in host (stubs/): a plain server in place of a Minecraft server. It loads the plug-ins named
// on its command line, runs 20 ticks a second, and reads one player action per typed line (the
// README lists the forms). At the end of input it disables the plug-ins.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        start(server, args);
        Thread ticker = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
                // Ticks run on their own thread here, not on a main server thread as in Bukkit, so
                // this lock and the ones around input handling keep scheduled tasks and typed
                // actions from running at once.
                synchronized (server) {
                    server.getScheduler().tick();
                }
            }
        });
        ticker.setDaemon(true);
        ticker.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.startsWith("wait ")) {
                Thread.sleep(50L * Long.parseLong(line.substring(5).trim()));
            } else {
                synchronized (server) {
                    handle(server, line);
                }
            }
        }
        synchronized (server) {
            server.getPluginManager().disablePlugins();
        }
    }

    /** Loads each jar or classes folder named, stands in for every other name, then enables the loaded ones. */
    public static void start(Server server, String... names) throws Exception {
        PluginManager pluginManager = server.getPluginManager();
        List<JavaPlugin> loaded = new ArrayList<>();
        for (String name : names) {
            if (name.endsWith(".jar") || new File(name).isDirectory()) {
                loaded.add(pluginManager.loadPlugin(new File(name)));
            } else {
                pluginManager.addStandIn(name);
            }
        }
        loaded.forEach(pluginManager::enablePlugin);
    }

    /** Acts out one typed line: a verb, a player's name, then what the verb takes. */
    public static void handle(Server server, String line) {
        String[] words = line.split(" ", 3);
        String rest = words.length > 2 ? words[2] : "";
        if (words.length < 2 || line.startsWith("#")) {
            return;
        }
        if (words[0].equals("join")) {
            server.join(words[1], rest.isEmpty() ? "world" : rest);
            return;
        }
        if (words[0].equals("quit")) {
            server.quit(words[1]);
            return;
        }
        Player player = server.getPlayerExact(words[1]);
        if (player == null) {
            server.print("host", words[1] + " is not online");
            return;
        }
        try {
            act(server, player, words[0], rest);
        } catch (RuntimeException e) {
            server.print("host", "cannot do \"" + line + "\": " + e);
        }
    }

    private static void act(Server server, Player player, String verb, String rest) {
        PluginManager pluginManager = server.getPluginManager();
        switch (verb) {
            case "op" -> player.setOp(true);
            case "perm" -> player.addPermission(rest);
            case "equip" -> {
                String[] slotAndItem = rest.toUpperCase(Locale.ROOT).split(" ");
                player.getInventory().setItem(EquipmentSlot.valueOf(slotAndItem[0]), new ItemStack(Material.valueOf(slotAndItem[1]), 1));
            }
            case "sneak" -> player.setSneaking(!rest.equals("off"));
            case "cmd" -> server.dispatchCommand(player, rest.startsWith("/") ? rest.substring(1) : rest);
            case "tab" -> server.print(player.getName(), "tab: " + String.join(", ",
                    server.tabComplete(player, rest.startsWith("/") ? rest.substring(1) : rest)));
            case "rclick" -> {
                // As on a real server, the event comes once for each hand.
                Player target = server.getPlayerExact(rest);
                pluginManager.callEvent(new PlayerInteractEntityEvent(player, target, EquipmentSlot.HAND));
                pluginManager.callEvent(new PlayerInteractEntityEvent(player, target, EquipmentSlot.OFF_HAND));
            }
            case "click" -> {
                InventoryView view = player.getOpenInventory();
                if (view == null) {
                    server.print(player.getName(), "has no menu open");
                    return;
                }
                // Past the menu's slots come the player's own: 27 storage slots (9-35), then the
                // hotbar (0-8).
                int slot = Integer.parseInt(rest.trim());
                int size = view.getTopInventory().getSize();
                InventoryClickEvent event = new InventoryClickEvent(view, slot < size ? slot : (slot - size + 9) % 36, slot);
                pluginManager.callEvent(event);
                // An uncancelled click here only prints the item and empties the menu slot, and a
                // click on the player's own slots changes nothing; on a real server, an
                // uncancelled click picks the item up onto the cursor, so it is not simply lost.
                if (!event.isCancelled() && slot < size) {
                    server.print(player.getName(), "takes " + view.getTopInventory().getItem(slot) + " from slot " + slot);
                    view.getTopInventory().setItem(slot, null);
                }
            }
            case "close" -> player.closeInventory();
            default -> server.print("host", "unknown verb: " + verb);
        }
    }
}
