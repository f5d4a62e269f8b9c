package net.minecraft.network.syncher;

/** Stand-in for Minecraft's EntityDataAccessor: the id and value type of one synched entity value. */
public record EntityDataAccessor<T>(int id, Class<T> type) {
}
