// Stand-in for the Minecraft server: an entity of revision v1_13_R2.
package net.minecraft.server.v1_13_R2;

public class Entity extends stubs.NmsEntity {

    /** Writes the entity's data into tag. */
    public void c(NBTTagCompound tag) {
        write(tag);
    }
}
