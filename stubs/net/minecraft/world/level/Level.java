package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's Level: its side, its entities by id, the stacks dropped and the sounds and game events played. */
public class Level {
    public final Map<Integer, Entity> entities = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<Object> events = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }
}
