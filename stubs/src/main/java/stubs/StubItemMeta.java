// Stand-in for the Minecraft server: item meta; an empty name or lore counts as none.
package stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class StubItemMeta implements ItemMeta {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private boolean unbreakable;

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    /** A copy; null when there is none. */
    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        if (enchantment == null) {
            throw new IllegalArgumentException("Enchantment cannot be null");
        }
        // ignoreLevelRestriction is ignored, so any level is stored, whereas Bukkit returns false
        // and adds nothing for a level outside the enchantment's range unless that flag is true.
        return !Integer.valueOf(level).equals(enchants.put(enchantment, level));
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    @Override
    public boolean isUnbreakable() {
        return unbreakable;
    }

    @Override
    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    public boolean isEmpty() {
        return !hasDisplayName() && !hasLore() && enchants.isEmpty() && flags.isEmpty() && !unbreakable;
    }

    @Override
    public StubItemMeta clone() {
        try {
            StubItemMeta copy = (StubItemMeta) super.clone();
            copy.lore = getLore();
            copy.enchants = getEnchants();
            copy.flags = EnumSet.copyOf(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private List<Object> fields() {
        return Arrays.asList(hasDisplayName() ? displayName : null, hasLore() ? lore : null, enchants, flags, unbreakable);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && fields().equals(((StubItemMeta) other).fields());
    }

    @Override
    public int hashCode() {
        return Objects.hash(fields().toArray());
    }

    @Override
    public String toString() {
        return (hasDisplayName() ? " name=\"" + displayName + "\"" : "") + (hasLore() ? " lore=" + lore : "")
                + (hasEnchants() ? " enchants=" + enchants : "") + (flags.isEmpty() ? "" : " flags=" + flags)
                + (unbreakable ? " unbreakable" : "");
    }
}
