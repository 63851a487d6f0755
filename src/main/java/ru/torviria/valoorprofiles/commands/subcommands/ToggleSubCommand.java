/*
 * Decides whether other players can check the sender's profile, using the same test as
 * CheckSubCommand: whether the sender's database entry equals their own UUID string. With the
 * permission named by Permissions.toggleCommand, a match leads to resetPlayer and
 * toggle-success-on, and no match leads to setPlayer and toggle-success-off. Without that
 * permission, only the no-permission lines are sent.
 */
package ru.torviria.valoorprofiles.commands.subcommands;

import java.util.List;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ru.torviria.valoorprofiles.ValoorProfiles;
import ru.torviria.valoorprofiles.database.type.Database;
import ru.torviria.valoorprofiles.utils.ColorUtil;

public class ToggleSubCommand {
    ValoorProfiles instance = ValoorProfiles.getInstance();
    FileConfiguration messagesConfig = ValoorProfiles.getInstance().messagesFileManager.getMessagesConfig();
    FileConfiguration config = ValoorProfiles.getInstance().getConfig();

    public boolean toggleSubCommand(CommandSender sender) {
        if (sender instanceof Player) {

            Database database = ValoorProfiles.getInstance().getDatabaseManager().getDatabase();

            Player player = ((Player) sender).getPlayer();
            UUID playerUUID = player.getUniqueId();

            if (player.hasPermission(config.getString("Permissions.toggleCommand"))) {
                // A match here is the state in which CheckSubCommand refuses to open this player's
                // profile.
                if (database.getPlayer(playerUUID).equalsIgnoreCase(String.valueOf(playerUUID))) {
                    // This branch reports toggle-success-on, so on names the state reached through
                    // resetPlayer.
                    database.resetPlayer(playerUUID);

                    List<String> toggleSuccessMessageStringList = ColorUtil.translateToHexColorCodes(
                            messagesConfig.getStringList("toggle-success-on")
                    );

                    for (String toggleSuccessMessageString : toggleSuccessMessageStringList) {
                        player.sendMessage(PlaceholderAPI.setPlaceholders(player, toggleSuccessMessageString));
                    }
                    return true;
                } else {
                    // setPlayer for the sender's UUID is paired with toggle-success-off, the state
                    // that CheckSubCommand's test is written to refuse.
                    database.setPlayer(playerUUID);

                    List<String> toggleSuccessMessageStringList = ColorUtil.translateToHexColorCodes(
                            messagesConfig.getStringList("toggle-success-off")
                    );

                    for (String toggleSuccessMessageString : toggleSuccessMessageStringList) {
                        player.sendMessage(PlaceholderAPI.setPlaceholders(player, toggleSuccessMessageString));
                    }
                    return true;
                }
            } else {
                List<String> toggleNoPermissionMessageStringList = ColorUtil.translateToHexColorCodes(
                        messagesConfig.getStringList("toggle-no-permission")
                );

                for (String toggleNoPermissionMessageString : toggleNoPermissionMessageStringList) {
                    player.sendMessage(PlaceholderAPI.setPlaceholders(player, toggleNoPermissionMessageString));
                }
                return true;
            }
        }
        // Console and other non-player senders get false without any message.
        return false;
    }
}
