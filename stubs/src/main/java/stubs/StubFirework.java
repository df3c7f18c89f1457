// Stand-in for the Minecraft server: a firework rocket, holding a copy of the meta it was given.
package stubs;

import org.bukkit.World;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class StubFirework extends StubEntity implements Firework {

    private StubFireworkMeta meta = new StubFireworkMeta();

    public StubFirework(World world) {
        super(world, "Firework");
    }

    @Override
    public FireworkMeta getFireworkMeta() {
        return meta.clone();
    }

    @Override
    public void setFireworkMeta(FireworkMeta fireworkMeta) {
        meta = ((StubFireworkMeta) fireworkMeta).clone();
    }
}
