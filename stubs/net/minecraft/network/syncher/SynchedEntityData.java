package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's SynchedEntityData: an entity's defined values, by accessor id. */
public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> values = new HashMap<>();

    /**
     * Ignores the owner and takes ids from one global counter, while Minecraft counts ids per
     * entity class.
     */
    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, Class<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (values.putIfAbsent(accessor.id(), value) != null)
            throw new IllegalArgumentException("Duplicate id value for " + accessor.id());
    }

    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        return accessor.type().cast(values.get(accessor.id()));
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id()))
            throw new IllegalArgumentException("Unknown data id " + accessor.id());
        values.put(accessor.id(), accessor.type().cast(value));
    }
}
