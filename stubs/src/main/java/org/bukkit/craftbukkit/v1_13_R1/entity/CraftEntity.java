// Stand-in for the Minecraft server: a Bukkit entity of revision v1_13_R1 over its server entity.
package org.bukkit.craftbukkit.v1_13_R1.entity;

import net.minecraft.server.v1_13_R1.Entity;

public class CraftEntity extends stubs.StubEntity {

    private final Entity entity;

    public CraftEntity(Entity entity) {
        super(null, entity.getClass().getSimpleName());
        this.entity = entity;
    }

    public Entity getHandle() {
        return entity;
    }
}
