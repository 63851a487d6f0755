package ru.torviria.valoorprofiles.utils;

import org.bukkit.Bukkit;

import net.md_5.bungee.api.ChatColor;

/**
 * Writes the plugin's error lines to the server console.
 */
public class Logger {
    public static void error(String message) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[ValoorProfiles] " + message);
    }
}
