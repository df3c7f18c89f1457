// Stand-in for the Minecraft server: whatever owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
