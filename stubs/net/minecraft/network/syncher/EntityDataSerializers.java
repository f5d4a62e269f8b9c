package net.minecraft.network.syncher;

/** Stand-in for Minecraft's EntityDataSerializers: here a serializer is the value's type. */
public final class EntityDataSerializers {
    public static final Class<Boolean> f_135035_ = Boolean.class;
}
