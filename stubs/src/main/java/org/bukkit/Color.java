// Stand-in for the Minecraft server: an RGB colour for firework effects.
package org.bukkit;

public final class Color {

    public static final Color YELLOW = new Color(0xFFFF00);
    public static final Color AQUA = new Color(0x00FFFF);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }
}
