// Stand-in for the Minecraft server: an NBT value, or a compound of named values, shared by the NBT classes of every revision.
package stubs;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class NbtData {

    /** The value of a single tag; null for a compound. */
    private final Object value;
    /** The named values of a compound: numbers, or nested compounds. */
    final Map<String, Object> values = new LinkedHashMap<>();

    protected NbtData(Object value) {
        this.value = value;
    }

    protected void put(String key, NbtData tag) {
        values.put(key, tag.value == null ? tag : tag.value);
    }

    public void setByte(String key, byte value) {
        values.put(key, value);
    }

    public void setInt(String key, int value) {
        values.put(key, value);
    }

    /** False when absent or zero. */
    public boolean getBoolean(String key) {
        return getInt(key) != 0;
    }

    /** 0 when absent or not a number. */
    public int getInt(String key) {
        Object found = values.get(key);
        return found instanceof Number ? ((Number) found).intValue() : 0;
    }
}
