// Stand-in for the Minecraft server: kinds of inventory and of their slots (a part of them).
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, PLAYER;

    public enum SlotType { RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL }
}
