package net.minecraft.client.renderer.entity;

/** Stand-in for Minecraft's EntityRendererProvider: its Context is what a renderer is built with. */
public interface EntityRendererProvider {
    final class Context {
    }
}
