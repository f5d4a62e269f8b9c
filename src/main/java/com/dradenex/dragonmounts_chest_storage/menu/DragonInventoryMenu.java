/*
 * Lays out the dragon inventory screen's 65 slots in a fixed order: saddle at 0, chest at 1,
 * dragon storage at 2 to 28, player main inventory at 29 to 55, and hotbar at 56 to 64. The server
 * builds the menu through DragonInventoryMenuProvider. The client builds it through fromNetwork,
 * which finds the dragon by the entity id read from the buffer. Storage slots work only while the
 * dragon carries a chest, and shift-clicking routes stacks between the dragon's slots and the
 * player's.
 */
package com.dradenex.dragonmounts_chest_storage.menu;

import com.dradenex.dragonmounts_chest_storage.DragonChestAccess;
import com.github.kay9.dragonmounts.dragon.TameableDragon;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class DragonInventoryMenu extends AbstractContainerMenu
{
	public static final int SADDLE_SLOT = 0;
	public static final int CHEST_SLOT = 1;
	public static final int DRAGON_STORAGE_START = 2;
	public static final int DRAGON_STORAGE_COUNT = 27;
	public static final int PLAYER_INVENTORY_START = 29;
	public static final int PLAYER_INVENTORY_COUNT = 27;
	public static final int PLAYER_HOTBAR_START = 56;
	public static final int PLAYER_HOTBAR_COUNT = 9;
	/**
	 * 2 + 27 + 27 + 9 = 65, one past the last hotbar index. It serves as the exclusive end when
	 * moving items into the player's slots.
	 */
	public static final int TOTAL_SLOTS = DRAGON_STORAGE_START + DRAGON_STORAGE_COUNT + PLAYER_INVENTORY_COUNT
		+ PLAYER_HOTBAR_COUNT;

	private static final int PLAYER_INVENTORY_X = 35;
	private static final int PLAYER_INVENTORY_Y = 140;
	private static final int PLAYER_HOTBAR_X = PLAYER_INVENTORY_X;
	/**
	 * The hotbar sits below three 18-pixel rows plus a 4-pixel gap: 140 + 54 + 4 = 198.
	 */
	private static final int PLAYER_HOTBAR_Y = PLAYER_INVENTORY_Y + (3 * 18) + 4;

	private final TameableDragon dragon;

	public DragonInventoryMenu(int containerId, Inventory playerInventory, TameableDragon dragon,
		Container equipmentContainer, Container chestContainer)
	{
		super(DragonChestMenus.DRAGON_INVENTORY.get(), containerId);
		this.m_38869_(equipmentContainer, DragonEquipmentContainer.SIZE);
		this.m_38869_(chestContainer, DRAGON_STORAGE_COUNT);
		this.dragon = dragon;

		// Slots get indices in the order they are added, so these calls must match the index
		// constants. The quick-move ranges depend on that order.
		this.m_38897_(new DragonSaddleSlot(equipmentContainer, 8, 20));
		this.m_38897_(new DragonChestSlot(equipmentContainer, 8, 48));
		this.addDragonStorageSlots(chestContainer);
		this.addPlayerInventorySlots(playerInventory);
	}

	public static DragonInventoryMenu fromNetwork(int containerId, Inventory playerInventory, FriendlyByteBuf buffer)
	{
		// Reads the id written by DragonInventoryMenuProvider.writeScreenOpeningData and looks it
		// up in the client player's level.
		int dragonId = buffer.m_130242_();
		var entity = playerInventory.f_35978_.m_9236_().m_6815_(dragonId);
		// If the id does not resolve to a chest-capable dragon, empty containers keep the slot
		// count at 65 so indices still line up. The dragon stays null, so the menu is never valid.
		if (!(entity instanceof TameableDragon dragon) || !(dragon instanceof DragonChestAccess dragonChestAccess))
			return new DragonInventoryMenu(containerId, playerInventory, null, new SimpleContainer(DragonEquipmentContainer.SIZE),
				new SimpleContainer(DRAGON_STORAGE_COUNT));

		return new DragonInventoryMenu(containerId, playerInventory, dragon,
			new DragonEquipmentContainer(dragon, playerInventory.f_35978_),
			dragonChestAccess.dragonmounts_chest_storage$getChestInventory());
	}

	public boolean hasDragonChest()
	{
		// Returns false when the dragon is null, which keeps a fallback menu's storage slots
		// inert.
		return this.dragon instanceof DragonChestAccess dragonChestAccess && dragonChestAccess.dragonmounts_chest_storage$hasChest();
	}

	public TameableDragon getDragon()
	{
		return this.dragon;
	}

	@Override
	public boolean m_6875_(Player player)
	{
		// Uses the same checks as DragonEquipmentContainer, with a null guard first so a fallback
		// menu fails.
		return this.dragon != null
			&& this.dragon.m_6084_()
			&& !this.dragon.m_213877_()
			&& this.dragon.isTamedFor(player)
			&& player.m_20280_(this.dragon) <= DragonChestContainer.MAX_DISTANCE_SQR;
	}

	@Override
	public ItemStack m_7648_(Player player, int index)
	{
		var result = ItemStack.f_41583_;
		// Moves the clicked stack in place and returns a copy of it as it was before the move, or
		// an empty stack when nothing moved.
		var slot = this.f_38839_.get(index);
		if (!slot.m_6657_())
			return result;

		var stack = slot.m_7993_();
		result = stack.m_41777_();

		// Stacks from the dragon's slots (0 to 28) go to the player's slots, 29 up to 65. They
		// fill from the hotbar end first because the move runs in reverse.
		if (index < PLAYER_INVENTORY_START)
		{
			if (!this.m_38903_(stack, PLAYER_INVENTORY_START, TOTAL_SLOTS, true))
				return ItemStack.f_41583_;
		}
		else if (stack.m_150930_(Items.f_42450_)
			&& !this.f_38839_.get(SADDLE_SLOT).m_6657_()
			&& this.f_38839_.get(SADDLE_SLOT).m_5857_(stack))
		{
			if (!this.m_38903_(stack, SADDLE_SLOT, CHEST_SLOT, false))
				return ItemStack.f_41583_;
		}
		else if (stack.m_150930_(Items.f_42009_)
			&& !this.f_38839_.get(CHEST_SLOT).m_6657_())
		{
			if (!this.m_38903_(stack, CHEST_SLOT, DRAGON_STORAGE_START, false))
				return ItemStack.f_41583_;
		}
		else if (this.hasDragonChest() && !this.m_38903_(stack, DRAGON_STORAGE_START,
			PLAYER_INVENTORY_START, false))
		{
			if (index < PLAYER_HOTBAR_START)
			{
				if (!this.m_38903_(stack, PLAYER_HOTBAR_START, TOTAL_SLOTS, false))
					return ItemStack.f_41583_;
			}
			else if (!this.m_38903_(stack, PLAYER_INVENTORY_START, PLAYER_HOTBAR_START, false))
			{
				return ItemStack.f_41583_;
			}
		}
		else if (!this.hasDragonChest())
		{
			if (index < PLAYER_HOTBAR_START)
			{
				if (!this.m_38903_(stack, PLAYER_HOTBAR_START, TOTAL_SLOTS, false))
					return ItemStack.f_41583_;
			}
			else if (!this.m_38903_(stack, PLAYER_INVENTORY_START, PLAYER_HOTBAR_START, false))
			{
				return ItemStack.f_41583_;
			}
		}

		// A source slot left empty is cleared. Otherwise it is only marked as changed.
		if (stack.m_41619_())
			slot.m_269060_(ItemStack.f_41583_);
		else
			slot.m_6654_();

		// An unchanged count means nothing moved, so the method returns empty to end the move.
		if (stack.m_41613_() == result.m_41613_())
			return ItemStack.f_41583_;

		slot.m_142406_(player, stack);
		return result;
	}

	private void addDragonStorageSlots(Container chestContainer)
	{
		for (int row = 0; row < 3; row++)
		{
			for (int column = 0; column < 9; column++)
			{
				// The storage index column + row * 9 runs from 0 to 26. For example, row 1, column
				// 2 is index 11, drawn at x 98, y 38.
				this.m_38897_(new DragonStorageSlot(chestContainer, column + row * 9, 62 + column * 18, 20 + row * 18));
			}
		}
	}

	private void addPlayerInventorySlots(Inventory playerInventory)
	{
		for (int row = 0; row < 3; row++)
		{
			for (int column = 0; column < 9; column++)
			{
				// Main inventory slots use player inventory indices 9 to 35. The hotbar's 0 to 8
				// are added afterwards.
				this.m_38897_(new Slot(playerInventory, column + row * 9 + 9,
					PLAYER_INVENTORY_X + column * 18, PLAYER_INVENTORY_Y + row * 18));
			}
		}

		for (int column = 0; column < 9; column++)
			this.m_38897_(new Slot(playerInventory, column, PLAYER_HOTBAR_X + column * 18, PLAYER_HOTBAR_Y));
	}

	/**
	 * Accepts a saddle only while the dragon exists, has no saddle, and m_6741_ holds for it. The
	 * limit of 1 means only a single item is placed.
	 */
	private final class DragonSaddleSlot extends Slot
	{
		private DragonSaddleSlot(Container container, int x, int y)
		{
			super(container, SADDLE_SLOT, x, y);
		}

		@Override
		public boolean m_5857_(ItemStack stack)
		{
			return DragonInventoryMenu.this.dragon != null
				&& stack.m_150930_(Items.f_42450_)
				&& !DragonInventoryMenu.this.dragon.m_6254_()
				&& DragonInventoryMenu.this.dragon.m_6741_();
		}

		@Override
		public int m_6641_()
		{
			return 1;
		}
	}

	/**
	 * Accepts one chest item only while the dragon has no chest. hasDragonChest also returns false
	 * for a null dragon, so a menu without a dragon still accepts a chest item here.
	 */
	private final class DragonChestSlot extends Slot
	{
		private DragonChestSlot(Container container, int x, int y)
		{
			super(container, CHEST_SLOT, x, y);
		}

		@Override
		public boolean m_5857_(ItemStack stack)
		{
			return stack.m_150930_(Items.f_42009_) && !DragonInventoryMenu.this.hasDragonChest();
		}

		@Override
		public int m_6641_()
		{
			return 1;
		}
	}

	/**
	 * While the dragon has no chest, these slots refuse placing and taking and are inactive. Their
	 * contents cannot be reached through the menu until a chest is fitted.
	 */
	private final class DragonStorageSlot extends Slot
	{
		private DragonStorageSlot(Container container, int slot, int x, int y)
		{
			super(container, slot, x, y);
		}

		@Override
		public boolean m_5857_(ItemStack stack)
		{
			return DragonInventoryMenu.this.hasDragonChest();
		}

		@Override
		public boolean m_8010_(Player player)
		{
			return DragonInventoryMenu.this.hasDragonChest();
		}

		@Override
		public boolean m_6659_()
		{
			return DragonInventoryMenu.this.hasDragonChest();
		}
	}
}
