package com.dradenex.dragonmounts_chest_storage;

import net.minecraft.world.SimpleContainer;

/**
 * Every dragon the render layer sees must implement this, because the layer casts dragons to it
 * without a check.
 */
public interface DragonChestAccess {
    int CHEST_SIZE = 27; // 3 rows of 9 slots, matching vanilla's single chest size.

    boolean dragonmounts_chest_storage$hasChest();

    void dragonmounts_chest_storage$setHasChest(boolean hasChest);

    SimpleContainer dragonmounts_chest_storage$getChestInventory();
}
