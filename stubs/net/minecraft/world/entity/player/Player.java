package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player: an inventory, abilities, sneaking and the open menu. */
public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public boolean sneaking;
    public AbstractContainerMenu f_36096_;

    public Player(Level level) {
        super(level);
    }

    @Override
    protected void m_8097_() {
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_36341_() {
        return sneaking;
    }

    /**
     * The main hand is always slot 0 and the off hand always empty, while Minecraft uses the
     * selected and offhand slots.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(0) : ItemStack.f_41583_;
    }
}
