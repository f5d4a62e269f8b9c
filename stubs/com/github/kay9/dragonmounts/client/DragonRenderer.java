package com.github.kay9.dragonmounts.client;

import java.util.ArrayList;
import java.util.List;

import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

/** Stand-in for the dragon mod's DragonRenderer: draws its layers; the dragon's own model is not drawn here. */
public class DragonRenderer implements RenderLayerParent<TameableDragon, DragonModel> {
    private final DragonModel model = new DragonModel();
    private final List<RenderLayer<TameableDragon, DragonModel>> layers = new ArrayList<>();

    public DragonRenderer(EntityRendererProvider.Context context) {
    }

    @Override
    public DragonModel m_7200_() {
        return model;
    }

    public boolean m_115326_(RenderLayer<TameableDragon, DragonModel> layer) {
        return layers.add(layer);
    }

    public void render(TameableDragon dragon, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        // Limb swing, age and head angles go to layers as zero; Minecraft's LivingEntityRenderer
        // works them out from the entity.
        for (var layer : layers)
            layer.m_6494_(poseStack, buffers, packedLight, dragon, 0, 0, partialTick, 0, 0, 0);
    }
}
