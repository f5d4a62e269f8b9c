package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;

/** Stand-in for Forge's ForgeRegistries: the menu type registry. */
public final class ForgeRegistries {
    public static final Map<ResourceLocation, MenuType<?>> MENU_TYPES = new HashMap<>();
}
