// Stand-in for the Bukkit API (stubs/): a place in a world. A sound on the stand-in host is heard by
// the one player it is played to, so a location keeps nothing.
package org.bukkit;

public class Location {
}
