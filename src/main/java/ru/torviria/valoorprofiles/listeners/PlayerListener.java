/*
 * Opens another player's profile menu when a sneaking player right-clicks them with the main hand,
 * and forgets a player's menu state when they quit. Before opening, the click passes through a
 * series of checks, each of which ends it quietly or with a message: a shield in either hand, a
 * config switch, a disabled world, a permission, and a toggle value stored in the database. When
 * every check passes, the clicked player is stored as the clicker's menu target, the profile menu
 * opens, and the open sound plays. The constructor registers the listener itself.
 */
package ru.torviria.valoorprofiles.listeners;

import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

import ru.torviria.valoorprofiles.ValoorProfiles;
import ru.torviria.valoorprofiles.database.type.Database;
import ru.torviria.valoorprofiles.gui.PlayerMenuUtility;
import ru.torviria.valoorprofiles.gui.menu.PlayerProfileMenu;
import ru.torviria.valoorprofiles.utils.ColorUtil;

public class PlayerListener implements Listener {

    private ValoorProfiles valoorProfiles;

    /**
     * Each construction registers one more handler with the plugin manager, so one instance is
     * enough.
     */
    public PlayerListener(ValoorProfiles valoorProfiles) {
        this.valoorProfiles = valoorProfiles;
        valoorProfiles.getServer().getPluginManager().registerEvents(this, valoorProfiles);
    }

    /**
     * Read through the static plugin instance when the object is built, so that instance must
     * already be set. The click handler replaces this value before using it.
     */
    FileConfiguration config = ValoorProfiles.getInstance().getConfig();

    FileConfiguration messagesConfig = ValoorProfiles.getInstance().messagesFileManager.getMessagesConfig();

    @EventHandler
    @Deprecated
    public void onPlayerClickToAnotherPlayer(PlayerInteractEntityEvent event) {
        // Taken anew on every event, since a reload replaces both config objects.
        config = valoorProfiles.getConfig();
        messagesConfig = valoorProfiles.messagesFileManager.getMessagesConfig();
        if (event.getRightClicked() instanceof Player) {
            Player player = event.getPlayer();
            // The interact event fires once for each hand, so checking for the main hand keeps the
            // menu from opening twice per click.
            if (player.isSneaking() && event.getHand() == EquipmentSlot.HAND) {
                ItemStack itemStack = event.getPlayer().getInventory().getItemInMainHand();
                // A shield in either hand ends the click with no message.
                if (itemStack != null && itemStack.getType() == Material.SHIELD) {
                    return;
                }

                ItemStack offHand = event.getPlayer().getInventory().getItemInOffHand();
                if (offHand != null && offHand.getType() == Material.SHIELD) {
                    return;
                }
                // This switch turns the feature off for everyone, even players with the
                // permission.
                if (config.getBoolean("Disable-Shift-Plus-RMB")) {
                    return;
                }
                // The world checked is the clicked player's world. Clicks in a listed world do
                // nothing and send no message.
                if (!config.getStringList("Disabled-worlds").contains(event.getRightClicked().getWorld().getName())) {
                    if (player.hasPermission(config.getString("Permissions.openPlayerProfile"))) {
                        UUID clickedPlayerUUID = event.getRightClicked().getUniqueId();
                        Player clickedPlayer = Bukkit.getPlayer(clickedPlayerUUID);
                        Database database = ValoorProfiles.getInstance().getDatabaseManager().getDatabase();
                        // When the stored value for the clicked player equals their UUID string,
                        // ignoring case, the clicker gets the "profile-check-player-toggled" lines
                        // instead of the menu.
                        if (database.getPlayer(clickedPlayerUUID).equalsIgnoreCase(String.valueOf(clickedPlayerUUID))) {
                            // Each line is colour-translated, then %player% becomes the clicked
                            // player's name, and only after that does PlaceholderAPI fill
                            // placeholders for the clicker.
                            for (String playerToggled : ColorUtil.translateToHexColorCodes(messagesConfig.getStringList("profile-check-player-toggled"))) {
                                player.sendMessage(PlaceholderAPI.setPlaceholders(player, playerToggled.replace("%player%", clickedPlayer.getName())));
                            }
                            return;
                        }
                        PlayerMenuUtility playerMenuUtility = ValoorProfiles.getPlayerMenuUtility(player);
                        // MenuListener reads this target for %targetPlayer%.
                        playerMenuUtility.setOfflinePlayer(Bukkit.getOfflinePlayer(clickedPlayerUUID));
                        // The target must be set before this line so that the menu and later
                        // clicks in it see the clicked player.
                        new PlayerProfileMenu(playerMenuUtility).open();
                        // "Sounds.open.sound" must name a Sound constant, or Sound.valueOf throws
                        // IllegalArgumentException.
                        player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.open.sound")), config.getInt("Sounds.open.volume"), config.getInt("Sounds.open.pitch"));
                    } else {
                        for (String clickNoPermission : ColorUtil.translateToHexColorCodes(messagesConfig.getStringList("click-no-permission"))) {
                            player.sendMessage(PlaceholderAPI.setPlaceholders(player, clickNoPermission));
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        // A player who leaves is a new Player object on rejoining, so the old menu state is dropped.
        ValoorProfiles.removePlayerMenuUtility(event.getPlayer());
    }
}
