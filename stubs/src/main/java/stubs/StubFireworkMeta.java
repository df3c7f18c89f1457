// Stand-in for the Minecraft server: the meta of a firework, with its effects and power.
package stubs;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class StubFireworkMeta extends StubItemMeta implements FireworkMeta {

    private List<FireworkEffect> effects = new ArrayList<>();
    private int power = 1;

    @Override
    public void addEffect(FireworkEffect effect) {
        effects.add(effect);
    }

    @Override
    public void setPower(int power) {
        this.power = power;
    }

    @Override
    public StubFireworkMeta clone() {
        StubFireworkMeta copy = (StubFireworkMeta) super.clone();
        copy.effects = new ArrayList<>(effects);
        return copy;
    }
}
