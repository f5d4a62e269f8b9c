/*
 * Client render layer that draws a chest face on each flank of a tamed dragon whose chest flag is
 * set. The face mesh is built once per layer from two boxes textured with the vanilla single-chest
 * image. Each frame it is drawn twice, once per side, with mirrored offset and rotation applied
 * after the model's body part.
 */
package com.dradenex.dragonmounts_chest_storage.client;

import com.dradenex.dragonmounts_chest_storage.DragonChestAccess;
import com.github.kay9.dragonmounts.client.DragonModel;
import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class DragonChestLayer extends RenderLayer<TameableDragon, DragonModel> {
    private static final ResourceLocation CHEST_TEXTURE = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/chest/normal.png");
    /**
     * Grows both boxes by 0.02 on every side beyond their listed sizes.
     */
    private static final CubeDeformation FACE_EXPANSION = new CubeDeformation(0.02F);
    private final ModelPart chestFace;

    public DragonChestLayer(RenderLayerParent<TameableDragon, DragonModel> parent) {
        super(parent);
        // Built once here and reused for every dragon and every frame this layer draws.
        this.chestFace = createChestFace();
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, TameableDragon dragon,
                        float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The cast needs every dragon passed in to implement DragonChestAccess, or a
        // ClassCastException is thrown. A dragon without a chest draws nothing.
        if (!((DragonChestAccess) dragon).dragonmounts_chest_storage$hasChest()) {
            return;
        }

        var buffer = bufferSource.m_6299_(RenderType.m_110458_(CHEST_TEXTURE));
        var model = this.m_117386_();

        // Both sides share one buffer and the same light value; only the side flag changes the
        // offset and rotation.
        renderChestFace(model, poseStack, buffer, packedLight, true);
        renderChestFace(model, poseStack, buffer, packedLight, false);
    }

    private static ModelPart createChestFace() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // The first box is the 12x8x2 chest front centred on the origin, textured from (0,19). The
        // second is a 3x3x1 latch at (-1.5,-1,-1.25) that sticks out 0.25 past the front's -1 z
        // face, textured from (0,0).
        root.m_171599_("dragon_chest_face", CubeListBuilder.m_171558_()
                        .m_171514_(0, 19)
                        .m_171488_(-6.0F, -4.0F, -1.0F, 12.0F, 8.0F, 2.0F, FACE_EXPANSION)
                        .m_171514_(0, 0)
                        .m_171488_(-1.5F, -1.0F, -1.25F, 3.0F, 3.0F, 1.0F, FACE_EXPANSION),
                PartPose.f_171404_);
        // 64 by 64 is the texture size that the UV offsets above are read against.
        return LayerDefinition.m_171565_(mesh, 64, 64).m_171564_().m_171324_("dragon_chest_face");
    }

    private void renderChestFace(DragonModel model, PoseStack poseStack, VertexConsumer buffer, int packedLight, boolean leftSide) {
        poseStack.m_85836_();
        // The body part is applied before the offsets below, so the chest follows the body's
        // placement rather than the model origin.
        model.body.m_104299_(poseStack);
        // Left side is x +0.82 with a -90 degree turn and right side is x -0.82 with +90, so the
        // two faces mirror across the body. The y of 0.22 and z of 0.45 are shared by both sides.
        poseStack.m_85837_(leftSide ? 0.82D : -0.82D, 0.22D, 0.45D);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(leftSide ? -90.0F : 90.0F));
        poseStack.m_85841_(0.9F, 0.9F, 0.9F);
        this.chestFace.m_104306_(poseStack, buffer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
    }
}
