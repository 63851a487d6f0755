/*
 * Suggests completions for the profile command: the first word from three fixed subcommands, a
 * second word after "check" (any case) from online player names, and any other position from
 * nothing. Both lists keep only entries that start with the last word typed, ignoring case.
 */
package ru.torviria.valoorprofiles.commands.tabcompleters;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Completes the subcommands for the first word, and online player names after "check".
 */
public class ProfileCommandTabCompleter implements TabCompleter {
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        Stream<String> options;
        if (args.length == 1) {
            options = Stream.of("reload", "check", "toggle");
        } else if (args.length == 2 && args[0].equalsIgnoreCase("check")) {
            options = Bukkit.getOnlinePlayers().stream().map(Player::getName);
        } else {
            return List.of();
        }
        // A trailing space gives an empty last word, which every option starts with, so all of
        // them are offered; for "check B" only Bob matches.
        String typed = args[args.length - 1].toLowerCase();
        return options.filter(option -> option.toLowerCase().startsWith(typed)).collect(Collectors.toList());
    }
}
