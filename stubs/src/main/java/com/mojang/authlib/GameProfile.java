// Stand-in for Mojang's authlib (stubs/): a player profile with its properties, such as a head's
// "textures". The id and name are not read on the stand-in host, so they are not kept.
package com.mojang.authlib;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.properties.Property;

public class GameProfile {
    private final Map<String, Property> properties = new LinkedHashMap<>();

    public GameProfile(UUID id, String name) {
    }

    public Map<String, Property> getProperties() {
        return properties;
    }
}
