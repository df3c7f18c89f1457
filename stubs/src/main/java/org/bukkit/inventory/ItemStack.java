// Stand-in for the Minecraft server: a stack of items of one type, with its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import stubs.StubItemMeta;

public class ItemStack implements Cloneable {

    private final Material type;
    /**
     * Final here, so there is no setDurability as in Bukkit; a damaged stack must be built with
     * its damage through the constructor.
     */
    private final short durability;
    private int amount;
    /** Null only for AIR. */
    private StubItemMeta meta;

    @Deprecated
    public ItemStack(int type) {
        this(type, 1);
    }

    @Deprecated
    public ItemStack(int type, int amount) {
        this(type, amount, (short) 0);
    }

    @Deprecated
    public ItemStack(int type, int amount, short damage) {
        this(Material.getMaterial(type), amount, damage);
    }

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        if (type == null) {
            throw new IllegalArgumentException("Material cannot be null");
        }
        this.type = type;
        this.amount = amount;
        this.durability = damage;
        this.meta = type == Material.AIR ? null : new StubItemMeta();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    /** A copy; null for AIR. */
    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    /** Stores a copy; null clears the meta. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (meta == null) {
            return false;
        }
        meta = itemMeta == null ? new StubItemMeta() : ((StubItemMeta) itemMeta).clone();
        return true;
    }

    /** True only when the meta holds something. */
    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /** Type, durability and meta, not the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && durability == other.durability && Objects.equals(meta, other.meta);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // The text differs from Bukkit's, which reads like ItemStack{STONE x 1} and leaves out the
        // durability.
        return type + ":" + durability + " x" + amount + (hasItemMeta() ? meta.toString() : "");
    }
}
