// Stand-in for the Minecraft server: the server side of an entity, shared by every revision; its data is a set of NBT values.
package stubs;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class NmsEntity {

    private final Map<String, Object> data = new LinkedHashMap<>();

    /** Writes the entity's data into tag. */
    protected void write(NbtData tag) {
        tag.values.putAll(data);
    }

    /** Reads the entity's data back from tag. */
    protected void read(NbtData tag) {
        data.putAll(tag.values);
    }
}
