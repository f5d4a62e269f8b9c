package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

/** Stand-in for Minecraft's ItemStack: a count of one item, saved as its name and count. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static ItemStack of(CompoundTag tag) {
        return new ItemStack(Item.BY_NAME.get((String)tag.get("id")), (Integer)tag.get("Count"));
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        // Stores the bare name and an Integer count, while Minecraft writes a namespaced id and a
        // byte count.
        tag.put("id", item.name);
        tag.put("Count", count);
        return tag;
    }

    public Item getItem() {
        // An empty stack gives null here, while Minecraft gives the air item.
        return m_41619_() ? null : item;
    }

    public int getMaxStackSize() {
        return item.maxStackSize;
    }

    public boolean m_150930_(Item other) {
        return !m_41619_() && item == other;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public ItemStack split(int amount) {
        ItemStack part = new ItemStack(item, Math.min(amount, m_41613_()));
        m_41774_(part.count);
        return part;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + item;
    }
}
