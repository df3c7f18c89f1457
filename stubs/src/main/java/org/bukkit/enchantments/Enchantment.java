// Stand-in for the Minecraft server: enchantments by their 1.12 names (a part of them).
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Enchantments here hold only a name, unlike Bukkit's, which also report their maximum and start
 * levels and which items they fit.
 */
public abstract class Enchantment {

    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Named("PROTECTION_ENVIRONMENTAL");
    public static final Enchantment DAMAGE_ALL = new Named("DAMAGE_ALL");
    public static final Enchantment KNOCKBACK = new Named("KNOCKBACK");
    public static final Enchantment FIRE_ASPECT = new Named("FIRE_ASPECT");
    public static final Enchantment DIG_SPEED = new Named("DIG_SPEED");
    public static final Enchantment SILK_TOUCH = new Named("SILK_TOUCH");
    public static final Enchantment DURABILITY = new Named("DURABILITY");
    public static final Enchantment LOOT_BONUS_BLOCKS = new Named("LOOT_BONUS_BLOCKS");
    public static final Enchantment ARROW_INFINITE = new Named("ARROW_INFINITE");
    public static final Enchantment MENDING = new Named("MENDING");

    private final String name;

    protected Enchantment(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    /** Null when no enchantment has that name. */
    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    private static final class Named extends Enchantment {
        Named(String name) {
            super(name);
        }
    }
}
