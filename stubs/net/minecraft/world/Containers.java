package net.minecraft.world;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Containers: drops stacks into the level. */
public final class Containers {
    public static void m_18998_(Level level, Entity at, Container container) {
        for (int i = 0; i < container.m_6643_(); i++)
            m_18992_(level, at.m_20185_(), at.m_20186_(), at.m_20189_(), container.m_8020_(i));
    }

    /**
     * Records the whole stack in level.drops, while Minecraft spawns item entities in random-sized
     * parts.
     */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (!stack.m_41619_())
            level.drops.add(stack.split(stack.m_41613_()));
    }
}
