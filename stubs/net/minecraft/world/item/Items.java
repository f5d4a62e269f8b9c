package net.minecraft.world.item;

/** Stand-in for Minecraft's Items: the saddle and the chest. */
public final class Items {
    public static final Item f_42450_ = new Item("saddle", 1);
    public static final Item f_42009_ = new Item("chest", 64);
}
