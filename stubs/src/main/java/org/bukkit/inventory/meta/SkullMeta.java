// Stand-in for the Bukkit API (stubs/): a head's meta, showing a player's head or a textures value.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class SkullMeta extends ItemMeta {
    private OfflinePlayer owningPlayer;
    private GameProfile profile;

    public void setOwningPlayer(OfflinePlayer owningPlayer) {
        this.owningPlayer = owningPlayer;
    }

    /** Private, as in a real server's meta class, where plug-ins reach it by reflection. */
    private void setProfile(GameProfile profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        Player owner = owningPlayer == null ? null : owningPlayer.getPlayer();
        Property textures = profile == null ? null : profile.getProperties().get("textures");
        return super.toString() + (owner == null ? "" : " head=" + owner.getName())
                + (textures == null ? "" : " textures=" + textures.value());
    }
}
