// Stand-in for the Minecraft server: a one-byte NBT tag of revision v1_11_R1.
package net.minecraft.server.v1_11_R1;

public class NBTTagByte extends NBTBase {

    public NBTTagByte(byte value) {
        super(value);
    }
}
