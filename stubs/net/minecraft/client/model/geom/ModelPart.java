package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for Minecraft's ModelPart: boxes (min and max corners, in pixels) under a pose, and named children. */
public final class ModelPart {
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = cubes;
        this.children = children;
        this.pose = pose;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null)
            throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_85837_(pose.x() / 16, pose.y() / 16, pose.z() / 16);
        poseStack.m_252781_(new Quaternionf().rotationZYX(pose.zRot(), pose.yRot(), pose.xRot()));
    }

    /** Hands the eight transformed corners of each box to the consumer. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        m_104299_(poseStack);
        // The four colour arguments go unused; Minecraft's ModelPart passes colour, texture
        // coordinates and normals with each vertex.
        for (float[] cube : cubes)
            for (int corner = 0; corner < 8; corner++) {
                var point = poseStack.last().transformPosition(new Vector3f(cube[(corner & 1) != 0 ? 3 : 0], cube[(corner & 2) != 0 ? 4 : 1], cube[(corner & 4) != 0 ? 5 : 2]).div(16));
                consumer.vertex(point.x, point.y, point.z, light, overlay);
            }
        for (ModelPart child : children.values())
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
