/*
 * Reloads config.yml, the messages file and the GUI file for a player who holds the permission
 * named by Permissions.reloadCommand, then reports success from the reloaded messages. A player
 * without that permission gets the no-permission lines.
 */
package ru.torviria.valoorprofiles.commands.subcommands;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ru.torviria.valoorprofiles.ValoorProfiles;
import ru.torviria.valoorprofiles.utils.ColorUtil;

public class ReloadSubCommand {

    ValoorProfiles instance = ValoorProfiles.getInstance();
    FileConfiguration messagesConfig = ValoorProfiles.getInstance().messagesFileManager.getMessagesConfig();
    FileConfiguration config = ValoorProfiles.getInstance().getConfig();

    @Deprecated
    public boolean reloadSubCommand(CommandSender sender) {
        if (sender instanceof Player) {
            Player player = ((Player) sender).getPlayer();

            // The node comes from the config captured before reloadConfig, so a node changed on
            // disk applies from the next command after this reload.
            if (player.hasPermission(config.getString("Permissions.reloadCommand"))) {
                instance.reloadConfig();
                instance.messagesFileManager.reloadMessagesConfig();
                instance.guiFileManager.reloadGUIConfig();
                // Fetched again after the reload so the success text comes from the manager's
                // current config instead of the one captured at construction.
                messagesConfig = instance.messagesFileManager.getMessagesConfig();

                List<String> reloadSuccessMessageStringList = ColorUtil.translateToHexColorCodes(
                        messagesConfig.getStringList("reload-success")
                );

                for (String reloadSuccessMessageString : reloadSuccessMessageStringList) {
                    player.sendMessage(PlaceholderAPI.setPlaceholders(player, reloadSuccessMessageString));
                }
                return true;
            } else {
                List<String> reloadNoPermissionMessageStringList = ColorUtil.translateToHexColorCodes(
                        messagesConfig.getStringList("reload-no-permission")
                );

                // The no-permission lines come from the config captured when ProfileCommand
                // created this object.
                for (String reloadNoPermissionMessageString : reloadNoPermissionMessageStringList) {
                    player.sendMessage(PlaceholderAPI.setPlaceholders(player, reloadNoPermissionMessageString));
                }
                return true;
            }
        }
        // Console and other non-player senders get false without any message.
        return false;
    }
}
