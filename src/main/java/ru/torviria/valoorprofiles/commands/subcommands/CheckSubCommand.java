/*
 * Handles check with a player name: it finds an online player by that name and refuses when that
 * player's database entry equals their own UUID string. Otherwise it points the sender's
 * PlayerMenuUtility at the target, opens PlayerProfileMenu, plays the configured open sound and
 * sends the success lines. Every message replaces %player% with the name as typed, then fills
 * PlaceholderAPI placeholders for the sender. The config fields are captured when ProfileCommand
 * builds this object for each call.
 */
package ru.torviria.valoorprofiles.commands.subcommands;

import java.util.List;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ru.torviria.valoorprofiles.ValoorProfiles;
import ru.torviria.valoorprofiles.database.type.Database;
import ru.torviria.valoorprofiles.gui.PlayerMenuUtility;
import ru.torviria.valoorprofiles.gui.menu.PlayerProfileMenu;
import ru.torviria.valoorprofiles.utils.ColorUtil;

public class CheckSubCommand {
    ValoorProfiles instance = ValoorProfiles.getInstance();
    FileConfiguration messagesConfig = ValoorProfiles.getInstance().messagesFileManager.getMessagesConfig();
    FileConfiguration config = ValoorProfiles.getInstance().getConfig();

    @Deprecated
    public boolean checkSubCommand(CommandSender sender, String[] args) {
        if (sender instanceof Player) {

            Database database = ValoorProfiles.getInstance().getDatabaseManager().getDatabase();

            Player player = ((Player) sender).getPlayer();

            // With only check typed, args has length 1 and the method falls through to return
            // false.
            if (args.length >= 2) {
                String profilePlayerName = args[1];
                // Only online players are found; anyone offline gets the not-found message.
                Player profilePlayer = Bukkit.getPlayer(profilePlayerName);
                if (profilePlayer == null) {
                    List<String> checkProfileNotFoundMessageStringList = ColorUtil.translateToHexColorCodes(
                            messagesConfig.getStringList("profile-check-player-not-found")
                    );

                    for (String checkProfileNotFoundMessageString : checkProfileNotFoundMessageStringList) {
                        sender.sendMessage(PlaceholderAPI.setPlaceholders(player, checkProfileNotFoundMessageString.replace("%player%", profilePlayerName)));
                    }
                    return true;
                }

                UUID profilePlayerUUID = profilePlayer.getUniqueId();

                // ToggleSubCommand runs this same test on the sender's own UUID to choose between
                // resetPlayer and setPlayer; the comparison ignores case, so an upper-case stored
                // UUID still matches.
                if (database.getPlayer(profilePlayerUUID).equalsIgnoreCase(String.valueOf(profilePlayerUUID))) {
                    List<String> checkProfilePlayerToggledMessageStringList = ColorUtil.translateToHexColorCodes(
                            messagesConfig.getStringList("profile-check-player-toggled")
                    );

                    for (String checkProfilePlayerToggledMessageString : checkProfilePlayerToggledMessageStringList) {
                        sender.sendMessage(PlaceholderAPI.setPlaceholders(player, checkProfilePlayerToggledMessageString.replace("%player%", profilePlayerName)));
                    }
                    return true;
                }

                // The sender's utility, not the target's, carries the target, so the menu opened
                // for the sender shows that profile.
                PlayerMenuUtility playerMenuUtility = ValoorProfiles.getPlayerMenuUtility(player);

                playerMenuUtility.setOfflinePlayer(Bukkit.getOfflinePlayer(profilePlayerUUID));
                new PlayerProfileMenu(playerMenuUtility).open();
                // Sounds.open.sound must name a Sound constant for valueOf to accept it; volume
                // and pitch are read as whole numbers.
                player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.open.sound")), config.getInt("Sounds.open.volume"), config.getInt("Sounds.open.pitch"));

                List<String> checkProfileSuccessMessageStringList = ColorUtil.translateToHexColorCodes(
                        messagesConfig.getStringList("profile-check-success")
                );

                for (String checkProfileSuccessMessageString : checkProfileSuccessMessageStringList) {
                    sender.sendMessage(PlaceholderAPI.setPlaceholders(player, checkProfileSuccessMessageString.replace("%player%", profilePlayerName)));
                }
                return true;
            }
        }
        return false;
    }
}
