// Stand-in for the Minecraft server: item and block types with their legacy ids and stack sizes (a part of them).
package org.bukkit;

public enum Material {
    AIR(0, 0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), LOG(17), GLASS(20), WOOL(35), GOLD_BLOCK(41),
    IRON_BLOCK(42), DIAMOND_BLOCK(57), WORKBENCH(58), STAINED_GLASS_PANE(160), ARROW(262), DIAMOND(264),
    IRON_INGOT(265), GOLD_INGOT(266), DIAMOND_SWORD(276, 1), DIAMOND_PICKAXE(278, 1), STICK(280), STRING(287),
    DIAMOND_HELMET(310, 1), INK_SACK(351), ENDER_PEARL(368, 16), EMERALD(388), FIREWORK(401), SHIELD(442, 1);

    private final int id;
    private final int maxStackSize;

    Material(int id) {
        this(id, 64);
    }

    Material(int id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }

    /** The constant of exactly that name, else null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }

    @Deprecated
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }
}
