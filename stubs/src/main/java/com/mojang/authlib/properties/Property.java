// Stand-in for Mojang's authlib (stubs/): a named value of a profile.
package com.mojang.authlib.properties;

public record Property(String name, String value) {
}
