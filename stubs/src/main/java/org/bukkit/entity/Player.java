// Stand-in for the Bukkit API (stubs/): an online player of the stand-in host. What the player
// receives (messages, sounds, menus) is printed with the player's name.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements Entity, CommandSender, OfflinePlayer {
    private final Server server;
    private final String name;
    private final UUID uniqueId;
    private final World world;
    private final Set<String> permissions = new HashSet<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private boolean sneaking;
    private InventoryView openView;

    public Player(Server server, String name, World world) {
        this.server = server;
        this.name = name;
        // As on a server in offline mode, the UUID comes from the name, so it is the same after a restart.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.world = world;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    public Location getLocation() {
        return new Location();
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    /** Ops hold every permission; others hold the nodes given to them. */
    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    /** Host: gives the player a permission node. */
    public void addPermission(String node) {
        permissions.add(node);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print(name, "hears " + sound + " (volume " + volume + ", pitch " + pitch + ")");
    }

    /** Opens the inventory, closing the one open before, and prints its title and filled slots. */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openView = new InventoryView(this, inventory);
        server.print(name, "sees menu \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print(name, "  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
        return openView;
    }

    /** The open menu's view, or null when none is open. */
    public InventoryView getOpenInventory() {
        return openView;
    }

    public void closeInventory() {
        if (openView != null) {
            InventoryView view = openView;
            openView = null;
            server.print(name, "closes the menu");
            server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        }
    }
}
