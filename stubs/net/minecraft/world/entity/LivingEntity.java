package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LivingEntity: it dies, and on the server drops its loot. */
public abstract class LivingEntity extends Entity {
    private boolean dead;

    protected LivingEntity(Level level) {
        super(level);
    }

    public void die(DamageSource source) {
        dead = true;
        if (!m_9236_().m_5776_())
            m_7472_(source, 0, true);
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !dead;
    }
}
