package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's Inventory: 36 slots, 0-8 the hotbar, slot 0 in the main hand. */
public class Inventory extends SimpleContainer {
    public final Player f_35978_;

    public Inventory(Player player) {
        super(36);
        this.f_35978_ = player;
    }

    public boolean m_36054_(ItemStack stack) {
        add(stack);
        return stack.m_41619_();
    }
}
