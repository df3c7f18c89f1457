// Stand-in for the Minecraft server: the server's copy of a Bukkit item, shared by every revision; the tag carries "Unbreakable".
package stubs;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public abstract class NmsItem {

    private final ItemStack item;
    private NbtData tag;

    /** Copies item; an unbreakable item gets emptyTag with Unbreakable set, any other none. */
    protected NmsItem(ItemStack item, NbtData emptyTag) {
        this.item = item.clone();
        ItemMeta meta = item.getItemMeta();
        if (meta != null && meta.isUnbreakable()) {
            emptyTag.setByte("Unbreakable", (byte) 1);
            tag = emptyTag;
        }
    }

    public boolean hasTag() {
        return tag != null;
    }

    protected NbtData tag() {
        return tag;
    }

    protected void tag(NbtData tag) {
        this.tag = tag;
    }

    /** A Bukkit copy, unbreakable exactly when the tag says so. */
    public ItemStack toBukkit() {
        ItemStack copy = item.clone();
        ItemMeta meta = copy.getItemMeta();
        if (meta != null) {
            meta.setUnbreakable(tag != null && tag.getBoolean("Unbreakable"));
            copy.setItemMeta(meta);
        }
        return copy;
    }
}
