// Stand-in for the Minecraft server: the one world, which keeps the entities spawned in it.
package stubs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class StubWorld implements World {

    private final List<Entity> entities = new ArrayList<>();

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type == EntityType.FIREWORK ? new StubFirework(this) : new StubEntity(this, type.name());
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        return entities;
    }
}
