// Stand-in for the Minecraft server: a set of item slots.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    int getSize();

    /** The live stacks: changing one changes the inventory. */
    ItemStack[] getContents();

    /** The first empty storage slot, -1 when none is. */
    int firstEmpty();

    /** Fills similar stacks up to the stack size, then empty slots; returns what did not fit, by argument index. */
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    /** Takes each amount from similar stacks; returns what could not be taken, by argument index. */
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
