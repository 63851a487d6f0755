/*
 * Colours text in two passes: each &#RRGGBB match becomes a Bungee hex colour, then the remaining
 * & codes become § codes. The list form does the same for each line.
 */
package ru.torviria.valoorprofiles.utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

/**
 * Turns "&#RRGGBB" into that hex colour and "&" codes into chat colours.
 */
public class ColorUtil {
    private static final Pattern HEX_PATTERN = Pattern.compile("&#([A-Fa-f0-9]{6})");

    public static String translateToHexColorCodes(String message) {
        Matcher matcher = HEX_PATTERN.matcher(message);
        StringBuilder buffer = new StringBuilder();
        while (matcher.find()) {
            // For example, &#12AB34 becomes §x§1§2§A§B§3§4. Exactly six hex digits are required,
            // so &#zzzzzz is left as typed.
            matcher.appendReplacement(buffer, ChatColor.of("#" + matcher.group(1)).toString());
        }
        return ChatColor.translateAlternateColorCodes('&', matcher.appendTail(buffer).toString());
    }

    public static List<String> translateToHexColorCodes(List<String> messages) {
        return messages.stream().map(ColorUtil::translateToHexColorCodes).collect(Collectors.toList());
    }
}
