package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's HasCustomInventoryScreen: what the inventory key opens while riding. */
public interface HasCustomInventoryScreen {
    void m_213583_(Player player);
}
