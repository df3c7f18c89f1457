// Stand-in for the Minecraft server: an NBT tag of revision v1_12_R1.
package net.minecraft.server.v1_12_R1;

public abstract class NBTBase extends stubs.NbtData {

    protected NBTBase(Object value) {
        super(value);
    }
}
