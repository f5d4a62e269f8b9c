package net.minecraft.world.damagesource;

/** Stand-in for Minecraft's DamageSource: what killed an entity. */
public record DamageSource(String msgId) {
}
