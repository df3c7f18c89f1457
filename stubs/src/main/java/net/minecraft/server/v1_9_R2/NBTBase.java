// Stand-in for the Minecraft server: an NBT tag of revision v1_9_R2.
package net.minecraft.server.v1_9_R2;

public abstract class NBTBase extends stubs.NbtData {

    protected NBTBase(Object value) {
        super(value);
    }
}
