package ru.torviria.valoorprofiles.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

import ru.torviria.valoorprofiles.ValoorProfiles;
import ru.torviria.valoorprofiles.gui.Menu;

/**
 * Cancels every click inside a Menu inventory and runs, as the console, the commands of each
 * configured item whose slot was clicked.
 */
public class MenuListener implements Listener {

    private ValoorProfiles valoorProfiles;

    public MenuListener(ValoorProfiles valoorProfiles) {
        this.valoorProfiles = valoorProfiles;
        valoorProfiles.getServer().getPluginManager().registerEvents(this, valoorProfiles);
    }

    /**
     * Field initializers run before the constructor body, so ValoorProfiles.getInstance() must
     * already be set when this listener is created. Both are taken anew on every event, since a
     * reload replaces the config objects.
     */
    FileConfiguration config = ValoorProfiles.getInstance().getConfig();

    FileConfiguration guiConfig = ValoorProfiles.getInstance().guiFileManager.getGUIConfig();

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        guiConfig = valoorProfiles.guiFileManager.getGUIConfig();
        if (event.getInventory().getHolder() instanceof Menu) {
            Player player = (Player) event.getView().getPlayer();

            // Cancelled up front, so no item can be moved out of any slot, whether or not it
            // matches an item.
            event.setCancelled(true);

            for (String key : guiConfig.getConfigurationSection("items").getKeys(false)) {

                int slot = guiConfig.getInt("items." + key + ".slot");

                ArrayList<Integer> slots = new ArrayList<>();

                // A non-list "slots" is read as one int, defaulting to the item's own slot. An
                // item with neither "slot" nor "slots" therefore answers to slot 0.
                if (!guiConfig.contains("items." + key + ".slots") || !guiConfig.isList("items." + key + ".slots")) {
                    slots.add(guiConfig.getInt("items." + key + ".slots", slot));
                } else {
                    List<String> confSlots = guiConfig.getStringList("items." + key + ".slots");
                    for (String slotString : confSlots) {
                        // The split limit of 2 makes "0-8" give slots 0 to 8 inclusive, nine in
                        // all, and "5" give just 5. Non-numeric text throws NumberFormatException
                        // and ends the handler.
                        String[] values = slotString.split("-", 2);
                        if (values.length == 2) {
                            // Inclusive range such as "0-8"
                            IntStream.range(Integer.parseInt(values[0]), Integer.parseInt(values[1]) + 1).forEach(slots::add);
                        } else {
                            slots.add(Integer.parseInt(slotString));
                        }
                    }
                }

                // Each command of the clicked item is dispatched once. "slot" counts only when it is
                // set. The raw slot numbers the menu's slots first, so a click in the player's own
                // inventory matches no item.
                for (String itemCommand : guiConfig.getStringList("items." + key + ".commands")) {
                    if ((guiConfig.contains("items." + key + ".slot") && event.getRawSlot() == slot) || slots.contains(event.getRawSlot())) {
                        // getPlayer() is null when the profile's target player is not online.
                        Player targetPlayer = ValoorProfiles.getPlayerMenuUtility(player).getOfflinePlayer().getPlayer();
                        itemCommand = itemCommand.replace("%player%", player.getName());
                        itemCommand = itemCommand.replace("%targetPlayer%", targetPlayer.getName());
                        if (itemCommand.contains("[close]")) {
                            event.getView().close();
                            itemCommand = itemCommand.replace("[close]", "");
                        }
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), PlaceholderAPI.setPlaceholders(player, itemCommand));
                        event.setCancelled(true);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onMenuClose(InventoryCloseEvent event) {
        config = valoorProfiles.getConfig();
        if (event.getInventory().getHolder() instanceof Menu) {
            Player player = (Player) event.getPlayer();
            // Sound.valueOf throws IllegalArgumentException for a name that is not a Sound
            // constant. Volume and pitch are read as whole numbers.
            player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.close.sound")), config.getInt("Sounds.close.volume"), config.getInt("Sounds.close.pitch"));
        }
    }
}
