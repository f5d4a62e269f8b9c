/*
 * Attaches the chest render layer to each dragon renderer as it is built.
 */
package com.dradenex.dragonmounts_chest_storage.mixin.client;

import com.dradenex.dragonmounts_chest_storage.client.DragonChestLayer;
import com.github.kay9.dragonmounts.client.DragonRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = DragonRenderer.class, remap = false)
public abstract class DragonRendererChestLayerMixin
{
    /**
     * Running at the constructor tail adds the layer, which is given this renderer, once the
     * renderer is set up.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void dragonmounts_chest_storage$addChestLayer(
        EntityRendererProvider.Context context,
        CallbackInfo ci)
    {
        DragonRenderer renderer = (DragonRenderer)(Object)this;
        renderer.m_115326_(new DragonChestLayer(renderer));
    }
}
