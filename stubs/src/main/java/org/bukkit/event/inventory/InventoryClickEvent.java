// Stand-in for the Bukkit API (stubs/): a player with a menu open clicks a slot, of the menu or of
// their own inventory. The raw slot numbers the menu's slots first, then the player's; the slot is
// the index in the clicked inventory. Unless a listener cancels it, the player takes the item.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent {
    private final InventoryView view;
    private final int slot;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int slot, int rawSlot) {
        this.view = view;
        this.slot = slot;
        this.rawSlot = rawSlot;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public int getSlot() {
        return slot;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
