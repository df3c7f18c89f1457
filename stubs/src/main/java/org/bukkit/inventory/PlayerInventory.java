// Stand-in for the Minecraft server: a player's storage, armour and off hand.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

    /** An AIR stack when empty, never null. */
    ItemStack getItemInOffHand();

    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();
}
