/*
 * Builds the dragon inventory menu on the server for one dragon. It pairs a new equipment
 * container for the opening player with the dragon's own chest inventory. writeScreenOpeningData
 * writes the dragon's entity id, which fromNetwork reads back on the client, so the two must agree
 * on that encoding.
 */
package com.dradenex.dragonmounts_chest_storage.menu;

import com.dradenex.dragonmounts_chest_storage.DragonChestAccess;
import com.github.kay9.dragonmounts.dragon.TameableDragon;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class DragonInventoryMenuProvider implements MenuProvider
{
	private static final Component TITLE = Component.m_237115_(
		"container.dragonmounts_chest_storage.dragon_inventory");

	private final TameableDragon dragon;

	public DragonInventoryMenuProvider(TameableDragon dragon)
	{
		this.dragon = dragon;
	}

	@Override
	public Component m_5446_()
	{
		return TITLE;
	}

	@Override
	public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player)
	{
		return new DragonInventoryMenu(containerId, playerInventory, this.dragon,
			new DragonEquipmentContainer(this.dragon, player),
			((DragonChestAccess)this.dragon).dragonmounts_chest_storage$getChestInventory());
	}

	public void writeScreenOpeningData(FriendlyByteBuf buffer)
	{
		buffer.m_130130_(this.dragon.m_19879_());
	}
}
