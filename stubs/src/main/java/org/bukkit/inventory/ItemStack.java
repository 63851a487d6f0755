// Stand-in for the Bukkit API (stubs/): a number of items of one type, with a name, lore and the like.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    /** A head's meta is a SkullMeta. */
    public ItemMeta getItemMeta() {
        if (meta == null) {
            meta = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
        }
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta == null ? "" : meta.toString());
    }
}
