/*
 * Presents the dragon's saddle and chest as a two-slot container that stores no items of its own.
 * What each slot shows is derived from the dragon's saddle and chest flags, and every write
 * becomes a flag change. Removing the chest, clearing the container, or setting an empty stack in
 * the chest slot also moves the dragon's chest inventory into the stored player's inventory.
 * Whatever does not fit is dropped at the dragon's position.
 */
package com.dradenex.dragonmounts_chest_storage.menu;

import com.dradenex.dragonmounts_chest_storage.DragonChestAccess;
import com.github.kay9.dragonmounts.dragon.TameableDragon;

import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class DragonEquipmentContainer implements Container
{
	public static final int SLOT_SADDLE = 0;
	public static final int SLOT_CHEST = 1;
	public static final int SIZE = 2;

	private final TameableDragon dragon;
	/**
	 * This player receives the chest contents when the chest is taken off. It can differ from the
	 * player passed to the validity check.
	 */
	private final Player player;

	public DragonEquipmentContainer(TameableDragon dragon, Player player)
	{
		this.dragon = dragon;
		this.player = player;
	}

	@Override
	public int m_6643_()
	{
		return SIZE;
	}

	@Override
	public boolean m_7983_()
	{
		var dragonChestAccess = (DragonChestAccess)this.dragon;
		// Reports empty only when neither flag is set, which matches what the slot getter returns.
		return !this.dragon.m_6254_() && !dragonChestAccess.dragonmounts_chest_storage$hasChest();
	}

	@Override
	public ItemStack m_8020_(int slot)
	{
		// A new stack is built on every read, so changing the returned stack does not touch the
		// dragon.
		if (slot == SLOT_SADDLE && this.dragon.m_6254_())
			return new ItemStack(Items.f_42450_);

		if (slot == SLOT_CHEST && ((DragonChestAccess)this.dragon).dragonmounts_chest_storage$hasChest())
			return new ItemStack(Items.f_42009_);

		return ItemStack.f_41583_;
	}

	@Override
	public ItemStack m_7407_(int slot, int amount)
	{
		// An amount of zero or less removes nothing. Any positive amount removes the whole item,
		// because each slot holds at most one.
		if (amount <= 0)
			return ItemStack.f_41583_;

		if (slot == SLOT_SADDLE && this.dragon.m_6254_())
		{
			this.dragon.setSaddled(false);
			this.m_6596_();
			return new ItemStack(Items.f_42450_);
		}

		if (slot == SLOT_CHEST && ((DragonChestAccess)this.dragon).dragonmounts_chest_storage$hasChest())
		{
			var dragonChestAccess = (DragonChestAccess)this.dragon;
			// The flag is cleared before the transfer, so the dragon no longer counts as carrying
			// a chest while its contents are moved out.
			dragonChestAccess.dragonmounts_chest_storage$setHasChest(false);
			this.transferChestContentsToPlayer();
			this.m_6596_();
			return new ItemStack(Items.f_42009_);
		}

		return ItemStack.f_41583_;
	}

	@Override
	public ItemStack m_8016_(int slot)
	{
		// Each slot holds at most one item, so this is the same as removing one.
		return this.m_7407_(slot, 1);
	}

	@Override
	public void m_6836_(int slot, ItemStack stack)
	{
		if (slot == SLOT_SADDLE)
		{
			// An empty stack clears the flag and a matching item sets it. Any other item, or a
			// stack that already matches the current state, leaves the dragon unchanged.
			if (stack.m_41619_() && this.dragon.m_6254_())
				this.dragon.setSaddled(false);
			else if (stack.m_150930_(Items.f_42450_) && !this.dragon.m_6254_())
				this.dragon.setSaddled(true);
		}
		else if (slot == SLOT_CHEST)
		{
			var dragonChestAccess = (DragonChestAccess)this.dragon;
			if (stack.m_41619_() && dragonChestAccess.dragonmounts_chest_storage$hasChest())
			{
				dragonChestAccess.dragonmounts_chest_storage$setHasChest(false);
				this.transferChestContentsToPlayer();
			}
			else if (stack.m_150930_(Items.f_42009_) && !dragonChestAccess.dragonmounts_chest_storage$hasChest())
			{
				dragonChestAccess.dragonmounts_chest_storage$setHasChest(true);
			}
		}

		this.m_6596_();
	}

	@Override
	public boolean m_7013_(int slot, ItemStack stack)
	{
		if (slot == SLOT_SADDLE)
			return stack.m_150930_(Items.f_42450_) && !this.dragon.m_6254_() && this.dragon.m_6741_();
		return slot == SLOT_CHEST
			&& stack.m_150930_(Items.f_42009_)
			&& !((DragonChestAccess)this.dragon).dragonmounts_chest_storage$hasChest();
	}

	@Override
	public void m_6596_()
	{
	}

	@Override
	public boolean m_6542_(Player player)
	{
		// Unlike DragonChestContainer, this check does not require a chest, so the saddle can be
		// handled on a dragon without one.
		return this.dragon.m_6084_()
			&& !this.dragon.m_213877_()
			&& this.dragon.isTamedFor(player)
			&& player.m_20280_(this.dragon) <= DragonChestContainer.MAX_DISTANCE_SQR;
	}

	@Override
	public void m_6211_()
	{
		// Clearing removes both the saddle and the chest, and hands the chest contents to the
		// player.
		if (this.dragon.m_6254_())
			this.dragon.setSaddled(false);

		var dragonChestAccess = (DragonChestAccess)this.dragon;
		if (dragonChestAccess.dragonmounts_chest_storage$hasChest())
		{
			dragonChestAccess.dragonmounts_chest_storage$setHasChest(false);
			this.transferChestContentsToPlayer();
		}
	}

	private void transferChestContentsToPlayer()
	{
		// The chest inventory is only emptied on the server. On the client it is left untouched.
		if (this.dragon.m_9236_().m_5776_())
			return;

		var dragonChestAccess = (DragonChestAccess)this.dragon;
		// Each non-empty slot is moved on its own. For example, a slot of 64 items where the
		// player has room for 40 leaves 24, which are dropped.
		for (int i = 0; i < dragonChestAccess.dragonmounts_chest_storage$getChestInventory().m_6643_(); i++)
		{
			var storedStack = dragonChestAccess.dragonmounts_chest_storage$getChestInventory().m_8020_(i);
			if (storedStack.m_41619_())
				continue;

			// The stack is copied before its slot is cleared. Adding it to the player's inventory then
			// shrinks the copy by what it placed, and only the leftover is dropped.
			var remaining = storedStack.m_41777_();
			dragonChestAccess.dragonmounts_chest_storage$getChestInventory().m_6836_(i, ItemStack.f_41583_);
			this.player.m_150109_().m_36054_(remaining);

			if (!remaining.m_41619_())
				Containers.m_18992_(this.dragon.m_9236_(), this.dragon.m_20185_(), this.dragon.m_20186_(),
					this.dragon.m_20189_(), remaining);
		}
		// One change notice is sent for the whole chest inventory after every slot has been
		// emptied.
		dragonChestAccess.dragonmounts_chest_storage$getChestInventory().m_6596_();
	}
}
