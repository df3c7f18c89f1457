// Stand-in for the Minecraft server: copies items between Bukkit and the server of revision v1_13_R2.
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import net.minecraft.server.v1_13_R2.ItemStack;

public class CraftItemStack {

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) {
        return new ItemStack(item);
    }

    public static org.bukkit.inventory.ItemStack asBukkitCopy(ItemStack item) {
        return item.toBukkit();
    }
}
