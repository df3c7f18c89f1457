// Stand-in for the Minecraft server: kinds of entity (a part of them).
package org.bukkit.entity;

public enum EntityType {
    FIREWORK, ARMOR_STAND, PLAYER
}
