package com.github.kay9.dragonmounts.dragon;

import com.github.kay9.dragonmounts.dragon.breed.DragonBreed;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Stand-in for the dragon mod's TameableDragon, with one plain rule each for its own interaction
 * (none), controlling passenger (the first rider), flight (while ridden) and lift-off (airborne).
 */
public class TameableDragon extends LivingEntity {
    private static final EntityDataAccessor<Boolean> DATA_SADDLED = SynchedEntityData.m_135353_(TameableDragon.class, EntityDataSerializers.f_135035_);
    private Player owner;
    private DragonBreed breed;
    public boolean airborne, hatchling;

    public TameableDragon(Level level) {
        super(level);
    }

    @Override
    protected void m_8097_() {
        m_20088_().m_135372_(DATA_SADDLED, false);
    }

    /**
     * Only the owner field is set; Minecraft's TamableAnimal.tame also sets the tame flag and
     * owner id, which this stub does not keep.
     */
    public void tame(Player owner) {
        this.owner = owner;
    }

    public boolean isTamedFor(Player player) {
        return owner != null && owner == player;
    }

    public DragonBreed getBreed() {
        return breed;
    }

    public void setBreed(DragonBreed breed) {
        this.breed = breed;
    }

    public boolean m_6254_() {
        return m_20088_().m_135370_(DATA_SADDLED);
    }

    public boolean m_6741_() {
        return m_6084_() && !hatchling && owner != null;
    }

    public void setSaddled(boolean saddled) {
        m_20088_().m_135381_(DATA_SADDLED, saddled);
    }

    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public LivingEntity m_6688_() {
        return !passengers.isEmpty() && passengers.get(0) instanceof LivingEntity rider ? rider : null;
    }

    public boolean shouldFly() {
        return m_20160_();
    }

    public void liftOff() {
        airborne = true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("Saddle", m_6254_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        setSaddled(tag.m_128471_("Saddle"));
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        if (m_6254_())
            m_19998_(Items.f_42450_);
    }
}
