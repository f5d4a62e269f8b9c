package net.minecraft.client.renderer.entity;

/** Stand-in for Minecraft's RenderLayerParent: the renderer that owns the model. */
public interface RenderLayerParent<T, M> {
    M m_7200_();
}
