// Stand-in for the Minecraft server: storage 0-35, then boots, leggings, chestplate, helmet (36-39) and the off hand (40).
package stubs;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StubPlayerInventory extends StubInventory implements PlayerInventory {

    private final boolean offHand;

    /** Without an off hand (1.8), the contents are the 36 storage slots alone. */
    public StubPlayerInventory(boolean offHand) {
        super(41, "Player", 36);
        this.offHand = offHand;
    }

    @Override
    public int getSize() {
        return offHand ? 41 : 36;
    }

    @Override
    public ItemStack getItemInOffHand() {
        return items[40] == null ? new ItemStack(Material.AIR) : items[40];
    }

    @Override
    public ItemStack getHelmet() {
        return items[39];
    }

    @Override
    public ItemStack getChestplate() {
        return items[38];
    }

    @Override
    public ItemStack getLeggings() {
        return items[37];
    }

    @Override
    public ItemStack getBoots() {
        return items[36];
    }
}
