package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's SimpleContainer: holds stacks and writes them to and reads them from a ListTag. */
public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /** Fills stacks of the same item, then empty slots, and shrinks the stack by what fitted. */
    public void add(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < items.length && !stack.m_41619_(); i++)
                if (pass == 0 ? items[i].m_150930_(stack.getItem()) : items[i].m_41619_()) {
                    int fit = Math.min(stack.m_41613_(), stack.getMaxStackSize() - items[i].m_41613_());
                    if (pass == 1)
                        items[i] = new ItemStack(stack.getItem(), 0);
                    items[i].setCount(items[i].m_41613_() + fit);
                    stack.m_41774_(fit);
                }
        m_6596_();
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public boolean m_7983_() {
        return Arrays.stream(items).allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack taken = items[slot].split(amount);
        m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack taken = items[slot];
        items[slot] = ItemStack.f_41583_;
        return taken;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        m_6596_();
    }

    /**
     * Empty here, while Minecraft's notifies the container's listeners.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        Arrays.fill(items, ItemStack.f_41583_);
        m_6596_();
    }

    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (ItemStack stack : items)
            if (!stack.m_41619_())
                list.add(stack.save());
        return list;
    }

    public void m_7797_(ListTag list) {
        for (var tag : list)
            add(ItemStack.of((CompoundTag)tag));
    }
}
