package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's CompoundTag: named values; type 9 is a list, 10 a compound. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void m_128365_(String key, Tag tag) {
        values.put(key, tag);
    }

    public boolean m_128425_(String key, int type) {
        return type == typeOf(values.get(key));
    }

    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || typeOf(list.get(0)) == elementType) ? list : new ListTag();
    }

    /**
     * Any other value counts as type 1 here, while Minecraft gives each tag kind its own id, such
     * as 3 for an int.
     */
    private static int typeOf(Object value) {
        return value instanceof ListTag ? 9 : value instanceof CompoundTag ? 10 : value == null ? 0 : 1;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
