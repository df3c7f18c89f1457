// Stand-in for the Minecraft server: a place in a world; the stand-in keeps no coordinates.
package org.bukkit;

public class Location {
}
