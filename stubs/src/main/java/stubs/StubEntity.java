// Stand-in for the Minecraft server: an entity in the stand-in's one world.
package stubs;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;

public class StubEntity implements Entity {

    private final UUID uniqueId = UUID.randomUUID();
    private final World world;
    private final String name;

    public StubEntity(World world, String name) {
        this.world = world;
        this.name = name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location();
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public String getName() {
        return name;
    }

    /** Permissions nobody declared belong to operators. */
    @Override
    public boolean hasPermission(String permission) {
        // Declared defaults are ignored here: unlike Bukkit, a permission that defaults to true or
        // to not-op still follows isOp alone.
        return isOp();
    }

    @Override
    public boolean isOp() {
        return false;
    }
}
