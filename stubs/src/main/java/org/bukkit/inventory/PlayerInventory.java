// Stand-in for the Bukkit API (stubs/): what a player wears and holds.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;

public class PlayerInventory {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    /** An item of AIR empties the slot. */
    public void setItem(EquipmentSlot slot, ItemStack item) {
        if (item.getType() == Material.AIR) {
            equipment.remove(slot);
        } else {
            equipment.put(slot, item);
        }
    }

    /** As on a real server, an empty armour slot is null and an empty hand holds AIR. */
    public ItemStack getHelmet() {
        return equipment.get(EquipmentSlot.HEAD);
    }

    public ItemStack getChestplate() {
        return equipment.get(EquipmentSlot.CHEST);
    }

    public ItemStack getLeggings() {
        return equipment.get(EquipmentSlot.LEGS);
    }

    public ItemStack getBoots() {
        return equipment.get(EquipmentSlot.FEET);
    }

    public ItemStack getItemInMainHand() {
        return equipment.getOrDefault(EquipmentSlot.HAND, new ItemStack(Material.AIR, 0));
    }

    public ItemStack getItemInOffHand() {
        return equipment.getOrDefault(EquipmentSlot.OFF_HAND, new ItemStack(Material.AIR, 0));
    }
}
