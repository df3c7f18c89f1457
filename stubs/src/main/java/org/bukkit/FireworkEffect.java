// Stand-in for the Minecraft server: one burst of a firework.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class FireworkEffect {

    public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final Type type;

    private FireworkEffect(List<Color> colors, List<Color> fadeColors, Type type) {
        this.colors = colors;
        this.fadeColors = fadeColors;
        this.type = type;
    }

    public static FireworkEffect.Builder builder() {
        return new Builder();
    }

    /**
     * Unlike Bukkit's builder, which rejects a null colour, fade colour or type with an
     * IllegalArgumentException, this builder stores null as given.
     */
    public static final class Builder {

        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private Type type = Type.BALL;

        private Builder() {
        }

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder withFade(Color color) {
            fadeColors.add(color);
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("A firework effect needs a colour");
            }
            return new FireworkEffect(new ArrayList<>(colors), new ArrayList<>(fadeColors), type);
        }
    }
}
