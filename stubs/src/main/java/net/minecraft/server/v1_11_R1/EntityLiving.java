// Stand-in for the Minecraft server: a living entity of revision v1_11_R1.
package net.minecraft.server.v1_11_R1;

public class EntityLiving extends Entity {

    /** Reads the entity's data back from tag. */
    public void a(NBTTagCompound tag) {
        read(tag);
    }
}
