/*
 * Mod entry point: when the loader builds it, it takes the mod event bus from the loading context
 * and hands it to DragonChestMenus.MENUS, so the menu entries there register with the loader.
 */
package com.dradenex.dragonmounts_chest_storage;

import com.dradenex.dragonmounts_chest_storage.menu.DragonChestMenus;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DragonMountsChestStorage.MOD_ID)
public final class DragonMountsChestStorage
{
    public static final String MOD_ID = "dragonmounts_chest_storage";

    public DragonMountsChestStorage()
    {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        DragonChestMenus.MENUS.register(modBus);
    }
}
