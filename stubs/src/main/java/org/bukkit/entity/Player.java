// Stand-in for the Minecraft server: a connected player.
package org.bukkit.entity;

public interface Player extends HumanEntity {
}
