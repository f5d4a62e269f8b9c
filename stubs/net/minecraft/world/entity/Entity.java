package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

/** Stand-in for Minecraft's Entity: an id in a level, a position, passengers, synched data and saving. */
public abstract class Entity {
    private static int nextId;
    protected final List<Entity> passengers = new ArrayList<>();
    private final int id = ++nextId;
    private final Level level;
    private final SynchedEntityData entityData = new SynchedEntityData();
    private double x, y, z;
    private boolean removed;

    protected Entity(Level level) {
        this.level = level;
        // Joins the level as it is built, while Minecraft adds an entity to a level separately.
        level.entities.put(id, this);
        m_8097_();
    }

    protected abstract void m_8097_();

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    /**
     * Writes only the subclass's data, none of the position and other base fields Minecraft saves.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_7378_(tag);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void startRiding(Entity vehicle) {
        vehicle.passengers.add(this);
    }

    public void discard() {
        removed = true;
    }

    public int m_19879_() {
        return id;
    }

    public Level m_9236_() {
        return level;
    }

    public SynchedEntityData m_20088_() {
        return entityData;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20280_(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    public boolean m_20363_(Entity passenger) {
        return passengers.contains(passenger);
    }

    public LivingEntity m_6688_() {
        return null;
    }

    /**
     * Records the stack in level.drops, while Minecraft spawns an item entity.
     */
    public void m_19998_(Item item) {
        level.drops.add(new ItemStack(item));
    }

    public void m_5496_(ResourceLocation sound, float volume, float pitch) {
        level.events.add(sound);
    }

    public void m_146852_(GameEvent gameEvent, Entity source) {
        level.events.add(gameEvent);
    }
}
