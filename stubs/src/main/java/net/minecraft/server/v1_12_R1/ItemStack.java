// Stand-in for the Minecraft server: the item stack of revision v1_12_R1.
package net.minecraft.server.v1_12_R1;

public class ItemStack extends stubs.NmsItem {

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        super(item, new NBTTagCompound());
    }

    public NBTTagCompound getTag() {
        return (NBTTagCompound) tag();
    }

    public void setTag(NBTTagCompound tag) {
        tag(tag);
    }
}
