package net.minecraft.client.model.geom.builders;

/** Stand-in for Minecraft's CubeDeformation: how far a box grows on every side. */
public record CubeDeformation(float grow) {
}
