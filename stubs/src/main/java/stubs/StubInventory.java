// Stand-in for the Minecraft server: an inventory with a title; storage is the part that adding and removing use.
package stubs;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StubInventory implements Inventory {

    protected final ItemStack[] items;
    private final String title;
    private final int storage;

    public StubInventory(int size, String title, int storage) {
        this.items = new ItemStack[size];
        this.title = title;
        this.storage = storage;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    /** Stores a copy; null or AIR empties the slot. */
    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(items, getSize());
    }

    @Override
    public int firstEmpty() {
        for (int slot = 0; slot < storage; slot++) {
            if (items[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int index = 0; index < added.length; index++) {
            ItemStack item = added[index];
            // A null element throws NullPointerException here, where Bukkit rejects it with
            // IllegalArgumentException; the cap is the item's own stack size, without the
            // inventory's maximum stack size that Bukkit also applies.
            int max = item.getMaxStackSize();
            int left = item.getAmount();
            for (int slot = 0; slot < storage && left > 0; slot++) {
                if (items[slot] != null && items[slot].isSimilar(item) && items[slot].getAmount() < max) {
                    int moved = Math.min(left, max - items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() + moved);
                    left -= moved;
                }
            }
            for (int slot = 0; slot < storage && left > 0; slot++) {
                if (items[slot] == null) {
                    items[slot] = item.clone();
                    items[slot].setAmount(Math.min(left, max));
                    left -= items[slot].getAmount();
                }
            }
            if (left > 0) {
                leftOver.put(index, withAmount(item, left));
            }
        }
        return leftOver;
    }

    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... removed) {
        HashMap<Integer, ItemStack> notFound = new HashMap<>();
        for (int index = 0; index < removed.length; index++) {
            // A null element throws NullPointerException here, where Bukkit rejects it with
            // IllegalArgumentException.
            ItemStack item = removed[index];
            int left = item.getAmount();
            for (int slot = 0; slot < storage && left > 0; slot++) {
                if (items[slot] != null && items[slot].isSimilar(item)) {
                    int taken = Math.min(left, items[slot].getAmount());
                    items[slot].setAmount(items[slot].getAmount() - taken);
                    left -= taken;
                    if (items[slot].getAmount() == 0) {
                        items[slot] = null;
                    }
                }
            }
            if (left > 0) {
                notFound.put(index, withAmount(item, left));
            }
        }
        return notFound;
    }

    private static ItemStack withAmount(ItemStack item, int amount) {
        ItemStack copy = item.clone();
        copy.setAmount(amount);
        return copy;
    }
}
