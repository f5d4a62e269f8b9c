/*
 * Registers the dragon inventory menu type in a deferred register under the mod id. The client
 * builds each menu through DragonInventoryMenu.fromNetwork, using the extra data the server sends.
 */
package com.dradenex.dragonmounts_chest_storage.menu;

import com.dradenex.dragonmounts_chest_storage.DragonMountsChestStorage;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DragonChestMenus
{
	public static final DeferredRegister<MenuType<?>> MENUS =
		DeferredRegister.create(ForgeRegistries.MENU_TYPES, DragonMountsChestStorage.MOD_ID);
	public static final RegistryObject<MenuType<DragonInventoryMenu>> DRAGON_INVENTORY =
		MENUS.register("dragon_inventory", () -> IForgeMenuType.create(DragonInventoryMenu::fromNetwork));

	/**
	 * The class only holds static registry fields, so it is never instantiated.
	 */
	private DragonChestMenus()
	{
	}
}
