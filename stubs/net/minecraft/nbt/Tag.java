package net.minecraft.nbt;

/** Stand-in for Minecraft's NBT Tag: any value a CompoundTag or ListTag holds. */
public interface Tag {
}
