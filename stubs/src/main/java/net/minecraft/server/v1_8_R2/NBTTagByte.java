// Stand-in for the Minecraft server: a one-byte NBT tag of revision v1_8_R2.
package net.minecraft.server.v1_8_R2;

public class NBTTagByte extends NBTBase {

    public NBTTagByte(byte value) {
        super(value);
    }
}
