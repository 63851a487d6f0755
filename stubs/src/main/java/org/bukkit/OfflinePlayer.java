// Stand-in for the Bukkit API (stubs/): a player who may be offline.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    /** The player when online, else null. */
    Player getPlayer();
}
