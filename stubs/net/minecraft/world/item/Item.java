package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Item: a kind of item, its name and its stack limit. */
public class Item {
    static final Map<String, Item> BY_NAME = new HashMap<>();
    final String name;
    final int maxStackSize;

    public Item(String name, int maxStackSize) {
        this.name = name;
        this.maxStackSize = maxStackSize;
        BY_NAME.put(name, this);
    }

    @Override
    public String toString() {
        return name;
    }
}
