package net.minecraft.world.entity.player;

/** Stand-in for Minecraft's Abilities: instabuild is creative mode. */
public class Abilities {
    public boolean f_35937_;
}
