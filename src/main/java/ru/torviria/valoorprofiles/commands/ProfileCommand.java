/*
 * Runs the valoorprofiles command for players only. With no arguments it sends the configured help
 * lines. With reload, check or toggle as the first argument it hands off to a new subcommand
 * object and returns that object's result, and with any other first argument it sends the usage
 * lines. Messages are color-translated before PlaceholderAPI fills in placeholders for the sending
 * player.
 */
package ru.torviria.valoorprofiles.commands;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import ru.torviria.valoorprofiles.ValoorProfiles;
import ru.torviria.valoorprofiles.commands.subcommands.CheckSubCommand;
import ru.torviria.valoorprofiles.commands.subcommands.ReloadSubCommand;
import ru.torviria.valoorprofiles.commands.subcommands.ToggleSubCommand;
import ru.torviria.valoorprofiles.utils.ColorUtil;

public class ProfileCommand implements CommandExecutor {
    /**
     * Taken anew on every command, since a reload replaces the manager's config object.
     */
    FileConfiguration messagesConfig = ValoorProfiles.getInstance().messagesFileManager.getMessagesConfig();

    @Deprecated
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        messagesConfig = ValoorProfiles.getInstance().messagesFileManager.getMessagesConfig();
        if (sender instanceof Player) {
            // For an online Player this yields the same player object, which is used both as the
            // recipient and as the placeholder context.
            Player player = ((Player) sender).getPlayer();
            if (args.length < 1) {
                List<String> helpMessageStringList = ColorUtil.translateToHexColorCodes(
                        messagesConfig.getStringList("profile-help")
                );

                for (String helpMessageString : helpMessageStringList) {
                    player.sendMessage(PlaceholderAPI.setPlaceholders(player, helpMessageString));
                }
                return true;
            } else {
                // Matching is exact and case-sensitive, so for example Reload goes to the default
                // branch.
                switch (args[0]) {
                    case "reload" -> {
                        // A new subcommand object per call means its fields read the plugin's
                        // configs at this moment, after any earlier reload.
                        return new ReloadSubCommand().reloadSubCommand(sender);
                    }
                    case "check" -> {
                        return new CheckSubCommand().checkSubCommand(sender, args);
                    }
                    case "toggle" -> {
                        return new ToggleSubCommand().toggleSubCommand(sender);
                    }
                    // After the lines are sent, control falls out of the switch to return false,
                    // which also makes Bukkit print the command's usage text from plugin.yml.
                    default -> {
                        List<String> incorrectCommandUsageStringList = ColorUtil.translateToHexColorCodes(
                                messagesConfig.getStringList("incorrect-command-usage")
                        );

                        for (String incorrectCommandUsageString : incorrectCommandUsageStringList) {
                            player.sendMessage(PlaceholderAPI.setPlaceholders(player, incorrectCommandUsageString));
                        }
                    }
                }
            }
        }
        // Reached by the console and other non-player senders, which get no message of their own.
        return false;
    }
}
