// Stand-in for the Minecraft server: the effects and power of a firework.
package org.bukkit.inventory.meta;

import org.bukkit.FireworkEffect;

public interface FireworkMeta extends ItemMeta {

    void addEffect(FireworkEffect effect);

    void setPower(int power);
}
