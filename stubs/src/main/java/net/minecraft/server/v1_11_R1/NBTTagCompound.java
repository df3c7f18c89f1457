// Stand-in for the Minecraft server: a compound NBT tag of revision v1_11_R1.
package net.minecraft.server.v1_11_R1;

public class NBTTagCompound extends NBTBase {

    public NBTTagCompound() {
        super(null);
    }

    public void set(String key, NBTBase tag) {
        put(key, tag);
    }
}
