package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's SoundEvents: the sound the code plays. */
public final class SoundEvents {
    public static final ResourceLocation f_11811_ = new ResourceLocation("minecraft", "entity.donkey.chest");
}
