/*
 * Client-only setup that binds the dragon inventory menu type to DragonInventoryScreen, so opening
 * that menu on the client shows this screen. It subscribes on the mod bus and only on the client
 * dist.
 */
package com.dradenex.dragonmounts_chest_storage.client;

import com.dradenex.dragonmounts_chest_storage.DragonMountsChestStorage;
import com.dradenex.dragonmounts_chest_storage.menu.DragonChestMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = DragonMountsChestStorage.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class DragonMountsChestStorageClient {
    private DragonMountsChestStorageClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the binding to the main thread instead of running it during parallel
        // setup. DRAGON_INVENTORY.get() is only called when that queued work runs.
        event.enqueueWork(() -> MenuScreens.m_96206_(DragonChestMenus.DRAGON_INVENTORY.get(), (menu, playerInventory, title) -> new DragonInventoryScreen(menu, playerInventory, title)));
    }
}
