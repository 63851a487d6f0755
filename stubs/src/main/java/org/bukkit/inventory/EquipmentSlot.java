// Stand-in for the Bukkit API (stubs/): the slots a player wears or holds items in.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
