/*
 * A container with DragonChestAccess.CHEST_SIZE slots. It counts as usable by a player only while
 * the dragon from the supplier passes its own state checks, is tamed for that player, carries a
 * chest, and is within a squared distance of 64 of the player.
 */
package com.dradenex.dragonmounts_chest_storage.menu;

import com.dradenex.dragonmounts_chest_storage.DragonChestAccess;
import com.github.kay9.dragonmounts.dragon.TameableDragon;

import java.util.function.Supplier;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;

public final class DragonChestContainer extends SimpleContainer
{
	/**
	 * This is a squared distance, so 64 means a radius of 8. The equipment container and the menu
	 * use the same limit.
	 */
	static final double MAX_DISTANCE_SQR = 64.0;

	private final Supplier<TameableDragon> dragonSupplier;

	public DragonChestContainer(Supplier<TameableDragon> dragonSupplier)
	{
		super(DragonChestAccess.CHEST_SIZE);
		this.dragonSupplier = dragonSupplier;
	}

	@Override
	public boolean m_6542_(Player player)
	{
		// The dragon is fetched from the supplier again on every check rather than stored in a
		// field.
		var dragon = this.dragonSupplier.get();
		return dragon.m_6084_()
			&& !dragon.m_213877_()
			&& dragon.isTamedFor(player)
			&& ((DragonChestAccess)dragon).dragonmounts_chest_storage$hasChest()
			&& player.m_20280_(dragon) <= MAX_DISTANCE_SQR;
	}
}
