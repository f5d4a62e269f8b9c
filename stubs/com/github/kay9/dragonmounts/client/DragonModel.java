package com.github.kay9.dragonmounts.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/** Stand-in for the dragon mod's DragonModel: only its body part, one box. */
public class DragonModel {
    public final ModelPart body;

    public DragonModel() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("body", CubeListBuilder.m_171558_().m_171488_(-12, 0, -16, 24, 24, 64, new CubeDeformation(0)),
            new PartPose(0, 4, 8, 0, 0, 0));
        body = LayerDefinition.m_171565_(mesh, 256, 256).m_171564_().m_171324_("body");
    }
}
