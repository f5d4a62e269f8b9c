package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's AbstractContainerMenu: a menu's type, id and slots, and moving stacks between them. */
public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size)
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /** Merges into stacks of the same item first, then into one empty slot, as far as each slot takes it. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++)
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.m_7993_();
                // Checks m_5857_ in the merging pass too, which Minecraft's merge into same-item
                // stacks does not.
                if (!slot.m_5857_(stack) || (pass == 0 ? !there.m_150930_(stack.getItem()) : !there.m_41619_()))
                    continue;
                int fit = Math.min(stack.m_41613_(), Math.min(slot.m_6641_(), stack.getMaxStackSize()) - there.m_41613_());
                if (fit <= 0)
                    continue;
                moved = true;
                if (pass == 1) {
                    slot.m_269060_(stack.split(fit));
                    return true;
                }
                there.setCount(there.m_41613_() + fit);
                stack.m_41774_(fit);
                slot.m_6654_();
            }
        return moved;
    }
}
