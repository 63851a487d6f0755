// Stand-in for the Bukkit API (stubs/): a thing in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.World;

public interface Entity {
    World getWorld();

    UUID getUniqueId();
}
