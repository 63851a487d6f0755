// Stand-in for the Bukkit API (stubs/): what an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
