package com.mojang.blaze3d.vertex;

/** Stand-in for Minecraft's VertexConsumer: takes each vertex of what is drawn. */
public interface VertexConsumer {
    void vertex(float x, float y, float z, int light, int overlay);
}
