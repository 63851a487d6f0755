// Stand-in for PlaceholderAPI (stubs/): resolves %player_name% and leaves every other placeholder as
// it is, as a real server does with no expansion installed.
package me.clip.placeholderapi;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class PlaceholderAPI {
    public static String setPlaceholders(OfflinePlayer player, String text) {
        Player online = player == null ? null : player.getPlayer();
        return online == null ? text : text.replace("%player_name%", online.getName());
    }
}
