package ru.torviria.valoorprofiles.gui;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

/**
 * Menu state of one viewer: the viewing player and the player whose profile is shown.
 */
public class PlayerMenuUtility {
    private final Player owner;
    private OfflinePlayer offlinePlayer;

    public PlayerMenuUtility(Player owner) {
        this.owner = owner;
    }

    public Player getOwner() {
        return owner;
    }

    public OfflinePlayer getOfflinePlayer() {
        return offlinePlayer;
    }

    public void setOfflinePlayer(OfflinePlayer offlinePlayer) {
        this.offlinePlayer = offlinePlayer;
    }
}
