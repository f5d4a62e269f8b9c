/*
 * Adds an optional chest to dragons. A synced flag records whether a chest is fitted, and a
 * per-dragon container holds its items. Sneak-interacting with the install item, or sneaking
 * empty-handed once a chest is fitted, sets the flag if needed and opens the inventory through the
 * shared server-only opener. The custom inventory screen entry point also uses that opener. Save,
 * load and drop hooks persist or spill the flag and items, and further head injections keep a
 * ridden but unsaddled dragon from steering or taking off.
 */
package com.dradenex.dragonmounts_chest_storage.mixin;

import com.dradenex.dragonmounts_chest_storage.DragonChestAccess;
import com.dradenex.dragonmounts_chest_storage.menu.DragonChestContainer;
import com.dradenex.dragonmounts_chest_storage.menu.DragonInventoryMenuProvider;
import com.github.kay9.dragonmounts.dragon.TameableDragon;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.network.NetworkHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TameableDragon.class, remap = false)
public abstract class TameableDragonChestStorageMixin
    implements DragonChestAccess, HasCustomInventoryScreen
{
    /**
     * The flag key is always written to saves; the item key is written only while a chest is
     * fitted.
     */
    @Unique
    private static final String dragonmounts_chest_storage$NBT_HAS_CHEST = "DragonChest";
    @Unique
    private static final String dragonmounts_chest_storage$NBT_CHEST_ITEMS = "DragonChestItems";

    /**
     * Registered against the dragon class so the flag reaches clients; its default is supplied in
     * the defineSynchedData hook below.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> dragonmounts_chest_storage$DATA_HAS_CHEST =
        SynchedEntityData.m_135353_(TameableDragon.class, EntityDataSerializers.f_135035_);

    /**
     * Each dragon owns one container, built with a supplier of the dragon rather than the dragon
     * itself.
     */
    @Unique
    private final SimpleContainer dragonmounts_chest_storage$chestInventory =
        new DragonChestContainer(() -> (TameableDragon)(Object)this);

    @Override
    public boolean dragonmounts_chest_storage$hasChest()
    {
        TameableDragon dragon = (TameableDragon)(Object)this;
        // Reads the synced value, so it answers on the client as well as the server.
        return dragon.m_20088_().m_135370_(dragonmounts_chest_storage$DATA_HAS_CHEST);
    }

    @Override
    public void dragonmounts_chest_storage$setHasChest(boolean hasChest)
    {
        TameableDragon dragon = (TameableDragon)(Object)this;
        dragon.m_20088_().m_135381_(dragonmounts_chest_storage$DATA_HAS_CHEST, hasChest);
    }

    @Override
    public SimpleContainer dragonmounts_chest_storage$getChestInventory()
    {
        return dragonmounts_chest_storage$chestInventory;
    }

    @Override
    public void m_213583_(Player player)
    {
        TameableDragon dragon = (TameableDragon)(Object)this;
        // Opening is refused on the client side, for players the dragon is not tamed for, and while
        // the dragon carries riders unless this player is one of them.
        if (dragon.m_9236_().m_5776_()
            || !dragon.isTamedFor(player)
            || (dragon.m_20160_() && !dragon.m_20363_(player)))
        {
            return;
        }

        dragonmounts_chest_storage$openDragonInventory(player, dragon);
    }

    @Inject(method = {"defineSynchedData", "m_8097_"}, at = @At("TAIL"), require = 1)
    private void dragonmounts_chest_storage$defineSynchedData(CallbackInfo ci)
    {
        TameableDragon dragon = (TameableDragon)(Object)this;
        dragon.m_20088_().m_135372_(dragonmounts_chest_storage$DATA_HAS_CHEST, false);
    }

    @Inject(method = {"addAdditionalSaveData", "m_7380_"}, at = @At("TAIL"), require = 1)
    private void dragonmounts_chest_storage$addAdditionalSaveData(CompoundTag tag, CallbackInfo ci)
    {
        // Items are saved only with a chest, so a chestless dragon's save has no item key.
        tag.m_128379_(dragonmounts_chest_storage$NBT_HAS_CHEST, dragonmounts_chest_storage$hasChest());
        if (dragonmounts_chest_storage$hasChest())
        {
            tag.m_128365_(dragonmounts_chest_storage$NBT_CHEST_ITEMS, dragonmounts_chest_storage$chestInventory.m_7927_());
        }
    }

    @Inject(method = {"readAdditionalSaveData", "m_7378_"}, at = @At("TAIL"), require = 1)
    private void dragonmounts_chest_storage$readAdditionalSaveData(CompoundTag tag, CallbackInfo ci)
    {
        // A missing key reads as false, so saves without it load chestless.
        boolean hasChest = tag.m_128471_(dragonmounts_chest_storage$NBT_HAS_CHEST);
        dragonmounts_chest_storage$setHasChest(hasChest);
        // Clearing first means a reload never merges old contents with saved ones; items return
        // only when the flag is set and the key holds a list of compounds.
        dragonmounts_chest_storage$chestInventory.m_6211_();
        // 9 = list tag, 10 = compound tag elements
        if (hasChest && tag.m_128425_(dragonmounts_chest_storage$NBT_CHEST_ITEMS, 9))
        {
            dragonmounts_chest_storage$chestInventory.m_7797_(tag.m_128437_(dragonmounts_chest_storage$NBT_CHEST_ITEMS, 10));
        }
    }

    @Inject(method = {"dropEquipment", "m_7472_"}, at = @At("TAIL"), require = 1)
    private void dragonmounts_chest_storage$dropEquipment(
        DamageSource damageSource,
        int lootingModifier,
        boolean recentlyHit,
        CallbackInfo ci)
    {
        // Runs after the dragon's own equipment drop and changes nothing for a chestless dragon.
        if (!dragonmounts_chest_storage$hasChest())
        {
            return;
        }

        TameableDragon dragon = (TameableDragon)(Object)this;
        // Only the server spawns drops: one install item for the chest itself, then the
        // container's stacks at the dragon.
        if (!dragon.m_9236_().m_5776_())
        {
            dragon.m_19998_(Items.f_42009_);
            Containers.m_18998_(dragon.m_9236_(), dragon, dragonmounts_chest_storage$chestInventory);
        }

        // Clearing and unsetting on both sides stop a later save or interaction from seeing a
        // chest already dropped.
        dragonmounts_chest_storage$chestInventory.m_6211_();
        dragonmounts_chest_storage$setHasChest(false);
    }

    @Inject(method = {"mobInteract", "m_6071_"}, at = @At("HEAD"), cancellable = true, require = 1)
    private void dragonmounts_chest_storage$mobInteract(
        Player player,
        InteractionHand hand,
        CallbackInfoReturnable<InteractionResult> cir)
    {
        TameableDragon dragon = (TameableDragon)(Object)this;
        // Sneaking with the install item installs or opens; sneaking empty-handed opens only with
        // a chest fitted; anything else falls through to the dragon's own handler.
        ItemStack stack = player.m_21120_(hand);

        boolean hasChest = dragonmounts_chest_storage$hasChest();
        boolean secondaryUse = player.m_36341_();
        boolean shouldInstallOrOpen = secondaryUse && stack.m_150930_(Items.f_42009_);
        boolean shouldOpenEmptyHanded = secondaryUse && stack.m_41619_() && hasChest;
        if (!shouldInstallOrOpen && !shouldOpenEmptyHanded)
        {
            return;
        }

        // Players the dragon is not tamed for also fall through to the original handler.
        if (!dragon.isTamedFor(player))
        {
            return;
        }

        if (!dragon.m_9236_().m_5776_())
        {
            // With a chest already fitted the held item is kept and the screen simply opens.
            if (shouldInstallOrOpen && !hasChest)
            {
                dragonmounts_chest_storage$setHasChest(true);
                // The stack shrinks by one unless the player builds instantly, as in creative.
                if (!player.m_150110_().f_35937_)
                {
                    stack.m_41774_(1);
                }

                dragon.m_5496_(SoundEvents.f_11811_, 1.0F, 1.0F);
                dragon.m_146852_(GameEvent.f_157811_, player);
            }

            dragonmounts_chest_storage$openDragonInventory(player, dragon);
        }

        // The result depends on whether the level is client-side, and setting it cancels the
        // dragon's own interaction on both sides.
        cir.setReturnValue(InteractionResult.m_19078_(dragon.m_9236_().m_5776_()));
    }

    // An unsaddled dragon has no controlling rider
    @Inject(method = {"getControllingPassenger", "m_6688_"}, at = @At("HEAD"), cancellable = true, require = 1)
    private void dragonmounts_chest_storage$getControllingPassenger(CallbackInfoReturnable<LivingEntity> cir)
    {
        TameableDragon dragon = (TameableDragon)(Object)this;
        // Returning null early skips the original lookup, so passengers can sit on an unsaddled
        // dragon without steering it.
        if (!dragon.m_6254_())
        {
            cir.setReturnValue(null);
        }
    }

    @Inject(method = "shouldFly", at = @At("HEAD"), cancellable = true, require = 1)
    private void dragonmounts_chest_storage$shouldFly(CallbackInfoReturnable<Boolean> cir)
    {
        TameableDragon dragon = (TameableDragon)(Object)this;
        // When the dragon is ridden but unsaddled, the case in which getControllingPassenger
        // returns null, it is kept from flying.
        if (dragon.m_20160_() && !dragon.m_6254_())
        {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "liftOff", at = @At("HEAD"), cancellable = true, require = 1)
    private void dragonmounts_chest_storage$liftOff(CallbackInfo ci)
    {
        TameableDragon dragon = (TameableDragon)(Object)this;
        // Matches the shouldFly check so takeoff is blocked by this path too.
        if (dragon.m_20160_() && !dragon.m_6254_())
        {
            ci.cancel();
        }
    }

    @Unique
    private static void dragonmounts_chest_storage$openDragonInventory(Player player, TameableDragon dragon)
    {
        // Calls from the client side do nothing; the provider also writes the extra opening data
        // sent with the screen.
        if (player instanceof ServerPlayer serverPlayer)
        {
            DragonInventoryMenuProvider menuProvider = new DragonInventoryMenuProvider(dragon);
            NetworkHooks.openScreen(serverPlayer, menuProvider, menuProvider::writeScreenOpeningData);
        }
    }
}
