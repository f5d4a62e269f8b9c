/*
 * Exercises the chest-storage mod on the woven dragon class, from fitting a chest and opening the
 * menu through saving, death drops, riding, rendering and the tinted screen. JUnit builds a new
 * instance for each test, so every test starts with fresh fields: a server-side level that records
 * game events and drops, a sneaking owner, and a dragon tamed to that owner. The mod itself is
 * loaded once for the whole class. The helpers build on one another: use puts a stack in the
 * owner's slot 0 and calls m_6071_, open sets the chest flag and uses an empty hand so a
 * DragonInventoryMenu becomes the owner's open menu, and draw opens the screen and renders it into
 * a fresh image. MenuScreens.screen is static, so a test reads whatever screen the last opening
 * left there.
 */
package com.dradenex.dragonmounts_chest_storage;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.dradenex.dragonmounts_chest_storage.client.DragonInventoryScreen;
import com.dradenex.dragonmounts_chest_storage.menu.DragonChestMenus;
import com.dradenex.dragonmounts_chest_storage.menu.DragonInventoryMenu;
import com.github.kay9.dragonmounts.client.DragonRenderer;
import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.github.kay9.dragonmounts.dragon.breed.DragonBreed;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.HasCustomInventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs of the mod, run on the dragon classes as the real Mixin wove them. */
class DragonChestStorageTest {
    /**
     * An ordinary item, neither saddle nor chest, for tests that need a stack no equipment slot
     * takes.
     */
    static final Item BREAD = new Item("bread", 64);
    /**
     * false gives a server-side level; the client case builds its own Level(true). Tests read this
     * level's events and drops lists.
     */
    Level level = new Level(false);
    ServerPlayer owner = new ServerPlayer(level);
    TameableDragon dragon = new TameableDragon(level);
    /**
     * The same object as dragon, seen through the interface the woven class implements; without
     * that interface this cast would throw ClassCastException.
     */
    DragonChestAccess chest = (DragonChestAccess)dragon;

    @BeforeAll
    static void loadMod() throws Exception {
        // Runs the mod's loading once; the registration and screen-binding tests rely on it, since
        // no test registers the menu type or binds its screen itself.
        FMLModContainer.load();
    }

    @BeforeEach
    void tame() {
        // Every test starts from an owner who sneaks, because sneak-use by the owner is what fits
        // a chest or opens the inventory; the refusal tests turn sneaking off or use another
        // player.
        dragon.tame(owner);
        owner.sneaking = true;
    }

    static TameableDragon tamedOn(Player owner) {
        TameableDragon dragon = new TameableDragon(owner.m_9236_());
        dragon.tame(owner);
        return dragon;
    }

    InteractionResult use(Player player, ItemStack held) {
        // The tests read slot 0 back through m_21120_(MAIN_HAND) as the held stack, so the stack
        // goes there before m_6071_ runs.
        player.m_150109_().m_6836_(0, held);
        return dragon.m_6071_(player, InteractionHand.MAIN_HAND);
    }

    DragonInventoryMenu open() {
        // Sets the flag directly rather than fitting a chest, because an empty-handed sneak-use on
        // a dragon without a chest gives PASS and opens nothing.
        chest.dragonmounts_chest_storage$setHasChest(true);
        use(owner, ItemStack.f_41583_);
        return (DragonInventoryMenu)owner.f_36096_;
    }

    GuiGraphics draw() {
        ((HasCustomInventoryScreen)dragon).m_213583_(owner);
        GuiGraphics graphics = new GuiGraphics(232, 222);
        // m_6575_ stores the 232 by 222 size and then runs m_7856_, so any centring of the panel
        // is worked out from that size before rendering.
        MenuScreens.screen.m_6575_(232, 222);
        MenuScreens.screen.m_88315_(graphics, 0, 0, 0);
        return graphics;
    }

    @Test
    void loadingRegistersTheMenuType() {
        assertSame(DragonChestMenus.DRAGON_INVENTORY.get(),
            ForgeRegistries.MENU_TYPES.get(new ResourceLocation(DragonMountsChestStorage.MOD_ID, "dragon_inventory")));
    }

    @Test
    void clientSetupBindsTheScreen() {
        // Builds the menu from a buffer holding only the dragon's id, and a null title that the
        // assertion never reads.
        MenuScreens.create(DragonChestMenus.DRAGON_INVENTORY.get(), 1, owner.m_150109_(), null, new FriendlyByteBuf().m_130130_(dragon.m_19879_()));
        assertInstanceOf(DragonInventoryScreen.class, MenuScreens.screen);
    }

    @Test
    void sneakUsingAChestFitsItAndOpensTheInventory() {
        // Holding two chests, the sneak-use consumes one, sets the flag, records exactly two game
        // events (one of them f_157811_) and opens the dragon's menu at once.
        assertEquals(InteractionResult.CONSUME, use(owner, new ItemStack(Items.f_42009_, 2)));
        assertTrue(chest.dragonmounts_chest_storage$hasChest());
        assertEquals(1, owner.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        assertTrue(level.events.contains(GameEvent.f_157811_) && level.events.size() == 2);
        assertInstanceOf(DragonInventoryMenu.class, owner.f_36096_);
        use(owner, new ItemStack(Items.f_42009_, 2));
        assertEquals(2, owner.m_21120_(InteractionHand.MAIN_HAND).m_41613_(), "a fitted chest is not used up again");

        // With f_35937_ set on m_150110_ (creative, per the message), a fresh dragon from tamedOn
        // is needed: the field dragon already has a chest and would leave the count at 2 anyway.
        owner.m_150110_().f_35937_ = true;
        tamedOn(owner).m_6071_(owner, InteractionHand.MAIN_HAND);
        assertEquals(2, owner.m_21120_(InteractionHand.MAIN_HAND).m_41613_(), "creative uses none");
    }

    @Test
    void plainUsesStrangersRidersAndTheClientAreRefused() {
        owner.sneaking = false;
        assertEquals(InteractionResult.PASS, use(owner, new ItemStack(Items.f_42009_)));
        owner.sneaking = true;
        assertEquals(InteractionResult.PASS, use(owner, ItemStack.f_41583_), "empty hand without a chest");
        ServerPlayer stranger = new ServerPlayer(level);
        stranger.sneaking = true;
        assertEquals(InteractionResult.PASS, use(stranger, new ItemStack(Items.f_42009_)));
        ((HasCustomInventoryScreen)dragon).m_213583_(stranger);
        // With no chest fitted and another player riding, neither the stranger nor the owner gets
        // a menu from m_213583_.
        new ServerPlayer(level).startRiding(dragon);
        ((HasCustomInventoryScreen)dragon).m_213583_(owner);
        assertFalse(chest.dragonmounts_chest_storage$hasChest());
        assertNull(stranger.f_36096_);
        assertNull(owner.f_36096_);

        // On a client-side level the use still reports SUCCESS, yet no menu opens and the held
        // chest count stays at 1.
        ServerPlayer clientOwner = new ServerPlayer(new Level(true));
        clientOwner.sneaking = true;
        var clientDragon = tamedOn(clientOwner);
        ((HasCustomInventoryScreen)clientDragon).m_213583_(clientOwner);
        clientOwner.m_150109_().m_6836_(0, new ItemStack(Items.f_42009_));
        assertEquals(InteractionResult.SUCCESS, clientDragon.m_6071_(clientOwner, InteractionHand.MAIN_HAND));
        assertNull(clientOwner.f_36096_);
        assertEquals(1, clientOwner.m_21120_(InteractionHand.MAIN_HAND).m_41613_(), "the client changes nothing");
    }

    @Test
    void openingRebuildsTheMenuOnTheClientFromTheDragonsId() {
        var menu = open();
        var screen = (DragonInventoryScreen)MenuScreens.screen;
        // The screen's menu is a second one built from the buffer, not the server's menu, yet it
        // resolves the same dragon from the id.
        assertNotSame(menu, screen.m_6262_());
        assertSame(dragon, screen.m_6262_().getDragon());
        // Clearing the open menu first means the assertion below can pass only if opening while
        // riding the dragon works.
        owner.f_36096_ = null;
        owner.startRiding(dragon);
        ((HasCustomInventoryScreen)dragon).m_213583_(owner);
        assertInstanceOf(DragonInventoryMenu.class, owner.f_36096_);
    }

    @Test
    void fromNetworkWithAnIdThatIsNoDragonGivesAnInvalidMenu() {
        // The owner's id names a player, not a dragon; the menu still has TOTAL_SLOTS slots, but
        // m_6875_ is false for the owner.
        var menu = DragonInventoryMenu.fromNetwork(1, owner.m_150109_(), new FriendlyByteBuf().m_130130_(owner.m_19879_()));
        assertEquals(DragonInventoryMenu.TOTAL_SLOTS, menu.f_38839_.size());
        assertFalse(menu.m_6875_(owner));
    }

    @Test
    void theMenuSlotsTakeOnlyWhatTheDragonCanHold() {
        // Slot 0 takes the saddle, slot 1 the chest, slot 2 is the first storage slot; open() sets
        // the flag again right after this line.
        chest.dragonmounts_chest_storage$setHasChest(false);
        var menu = open();
        var saddle = new ItemStack(Items.f_42450_);
        assertTrue(menu.f_38839_.get(0).m_5857_(saddle));
        assertFalse(menu.f_38839_.get(1).m_5857_(new ItemStack(Items.f_42009_)), "a chest is fitted");
        // Clearing the flag after opening changes what the slots allow, so they check the dragon's
        // current state rather than one taken when the menu opened.
        chest.dragonmounts_chest_storage$setHasChest(false);
        assertFalse(menu.f_38839_.get(2).m_5857_(new ItemStack(BREAD)));
        assertFalse(menu.f_38839_.get(2).m_8010_(owner));
        assertTrue(menu.f_38839_.get(1).m_5857_(new ItemStack(Items.f_42009_)));
        dragon.setSaddled(true);
        assertFalse(menu.f_38839_.get(0).m_5857_(saddle));
        dragon.setSaddled(false);
        dragon.discard();
        assertFalse(menu.f_38839_.get(0).m_5857_(saddle), "not saddleable");
    }

    @Test
    void shiftClickRoutesSaddleChestAndOtherItems() {
        var menu = open();
        chest.dragonmounts_chest_storage$setHasChest(false);
        // Player slots 9, 10 and 11 hold a saddle, three chests and five bread; the results below
        // show menu indices 29, 30 and 31 are those same slots.
        owner.m_150109_().m_6836_(9, new ItemStack(Items.f_42450_));
        owner.m_150109_().m_6836_(10, new ItemStack(Items.f_42009_, 3));
        owner.m_150109_().m_6836_(11, new ItemStack(BREAD, 5));
        menu.m_7648_(owner, 29);
        menu.m_7648_(owner, 30);
        assertTrue(dragon.m_6254_());
        assertTrue(chest.dragonmounts_chest_storage$hasChest());
        assertEquals(2, owner.m_150109_().m_8020_(10).m_41613_());
        menu.m_7648_(owner, 31);
        assertEquals(5, chest.dragonmounts_chest_storage$getChestInventory().m_8020_(0).m_41613_());
        menu.m_7648_(owner, 2);
        assertEquals(5, owner.m_150109_().m_8020_(8).m_41613_(), "storage goes back to the last hotbar slot first");
        menu.m_7648_(owner, 0);
        // Making the dragon a hatchling turns TameableDragon.m_6741_ false, so the saddle
        // shift-clicked back from index 63 goes to storage instead of the saddle slot.
        dragon.hatchling = true;
        menu.m_7648_(owner, 63);
        assertEquals("1 saddle", chest.dragonmounts_chest_storage$getChestInventory().m_8020_(0).toString(), "an unsaddleable dragon stores it");
    }

    @Test
    void theMenuAndChestStayValidOnlyForTheAliveOwnerNearby() {
        var menu = open();
        var chestContainer = chest.dragonmounts_chest_storage$getChestInventory();
        assertTrue(menu.m_6875_(owner) && chestContainer.m_6542_(owner));
        assertFalse(menu.m_6875_(new ServerPlayer(level)) || chestContainer.m_6542_(new ServerPlayer(level)));
        // At x 8.1 the dragon already counts as too far for both the menu and the storage
        // container.
        dragon.setPos(8.1, 0, 0);
        assertFalse(menu.m_6875_(owner) || chestContainer.m_6542_(owner));
        dragon.setPos(0, 0, 0);
        dragon.discard();
        assertFalse(menu.m_6875_(owner) || chestContainer.m_6542_(owner));
    }

    @Test
    void takingEquipmentUnsaddlesAndEmptiesTheChestIntoThePlayer() {
        var menu = open();
        dragon.setSaddled(true);
        chest.dragonmounts_chest_storage$getChestInventory().m_6836_(4, new ItemStack(BREAD, 5));
        assertEquals("1 saddle", menu.f_38839_.get(0).container.m_7407_(0, 1).toString());
        // Shift-clicking the chest slot removes the chest and empties storage into the player: the
        // bread lands in slot 0 and the chest in slot 8.
        menu.m_7648_(owner, 1);
        assertFalse(dragon.m_6254_() || chest.dragonmounts_chest_storage$hasChest());
        assertTrue(chest.dragonmounts_chest_storage$getChestInventory().m_7983_());
        assertEquals("[5 bread, 1 chest]", List.of(owner.m_150109_().m_8020_(0), owner.m_150109_().m_8020_(8)).toString());
        menu.f_38839_.get(0).m_269060_(new ItemStack(Items.f_42450_));
        menu.f_38839_.get(1).m_269060_(new ItemStack(Items.f_42009_));
        assertTrue(dragon.m_6254_() && chest.dragonmounts_chest_storage$hasChest());
    }

    @Test
    void whatDoesNotFitThePlayerIsDroppedAtTheDragon() {
        var menu = open();
        // All 36 player slots are full of 64 chests, so nothing taken out of the dragon can fit.
        for (int i = 0; i < 36; i++)
            owner.m_150109_().m_6836_(i, new ItemStack(Items.f_42009_, 64));
        chest.dragonmounts_chest_storage$getChestInventory().m_6836_(0, new ItemStack(BREAD, 5));
        // Taking the chest out through the slot's container empties storage; the bread has nowhere
        // to go and is dropped, while the chest comes back from m_7407_ instead of being dropped.
        menu.f_38839_.get(1).container.m_7407_(1, 1);
        assertEquals("[5 bread]", level.drops.toString());
    }

    @Test
    void savingKeepsTheFlagAlwaysAndTheItemsOnlyWithAChest() {
        chest.dragonmounts_chest_storage$setHasChest(true);
        chest.dragonmounts_chest_storage$getChestInventory().m_6836_(3, new ItemStack(BREAD, 5));
        // loaded starts with a saddle in slot 0 so the test can show that load replaces what was
        // there.
        TameableDragon loaded = new TameableDragon(level);
        ((DragonChestAccess)loaded).dragonmounts_chest_storage$getChestInventory().m_6836_(0, new ItemStack(Items.f_42450_));
        loaded.load(dragon.save());
        assertTrue(((DragonChestAccess)loaded).dragonmounts_chest_storage$hasChest());
        // The bread saved from slot 3 comes back in slot 0, so load refills storage in order
        // rather than by the old slot numbers.
        assertEquals("5 bread", ((DragonChestAccess)loaded).dragonmounts_chest_storage$getChestInventory().m_8020_(0).toString());

        chest.dragonmounts_chest_storage$setHasChest(false);
        var tag = dragon.save();
        // Without a chest the flag is still written, as false, while the item list is left out;
        // loading that tag empties storage.
        assertEquals(false, tag.get("DragonChest"));
        assertNull(tag.get("DragonChestItems"));
        loaded.load(tag);
        assertTrue(((DragonChestAccess)loaded).dragonmounts_chest_storage$getChestInventory().m_7983_(), "loading clears old items");
    }

    @Test
    void deathDropsTheChestAndItsContents() {
        chest.dragonmounts_chest_storage$setHasChest(true);
        chest.dragonmounts_chest_storage$getChestInventory().m_6836_(7, new ItemStack(BREAD, 5));
        // Dying drops the chest and then its contents, in that order, clears the flag and empties
        // storage; the dragon is unsaddled, so no saddle drops.
        dragon.die(new DamageSource("test"));
        assertEquals("[1 chest, 5 bread]", level.drops.toString());
        assertFalse(chest.dragonmounts_chest_storage$hasChest());
        assertTrue(chest.dragonmounts_chest_storage$getChestInventory().m_7983_());
    }

    @Test
    void anUnsaddledDragonIsNotSteeredAndDoesNotFly() {
        // Unsaddled, the rider is not the controller, shouldFly is false and liftOff leaves
        // airborne unset, though TameableDragon's own methods would give the first rider, true and
        // true.
        owner.startRiding(dragon);
        assertNull(dragon.m_6688_());
        assertFalse(dragon.shouldFly());
        dragon.liftOff();
        assertFalse(dragon.airborne);
        dragon.setSaddled(true);
        assertSame(owner, dragon.m_6688_());
        assertTrue(dragon.shouldFly());
        dragon.liftOff();
        assertTrue(dragon.airborne);
    }

    @Test
    void theLayerDrawsTheChestOnBothFlanksOnlyWithAChest() {
        List<float[]> corners = new ArrayList<>();
        List<ResourceLocation> textures = new ArrayList<>();
        var renderer = new DragonRenderer(new EntityRendererProvider.Context());
        renderer.render(dragon, 0, new PoseStack(), type -> (x, y, z, light, overlay) -> corners.add(new float[] {x}), 0);
        assertTrue(corners.isEmpty());
        chest.dragonmounts_chest_storage$setHasChest(true);
        renderer.render(dragon, 0, new PoseStack(), type -> {
            textures.add(type.texture());
            return (x, y, z, light, overlay) -> corners.add(new float[] {x});
        }, 0);
        assertEquals("minecraft:textures/entity/chest/normal.png", textures.get(0).toString());
        // ModelPart hands over eight corners per box, so 16 corners past x = 0.5 and 16 past -0.5
        // are two whole boxes' worth on each flank.
        assertEquals(16, corners.stream().filter(corner -> corner[0] > 0.5).count());
        assertEquals(16, corners.stream().filter(corner -> corner[0] < -0.5).count());
    }

    @Test
    void theScreenIsTintedByTheBreedAndMarksEmptyEquipment() {
        dragon.setBreed(new DragonBreed(0x3A7F2C, 0xE0C060));
        chest.dragonmounts_chest_storage$setHasChest(true);
        var graphics = draw();
        // With a chest but no saddle the first text is S; with a saddle but no chest it is C, so
        // the letter marks the empty equipment slot.
        assertEquals(List.of("S", "Dragon Inventory", "Inventory", "Equipment"), graphics.texts);
        // Pixel 30,70 samples the panel and 66,24 the storage area; only the lowest byte, blue, of
        // the storage sample is compared later.
        int panel = graphics.image.getRGB(30, 70), storage = graphics.image.getRGB(66, 24);
        chest.dragonmounts_chest_storage$setHasChest(false);
        dragon.setSaddled(true);
        graphics = draw();
        assertEquals(List.of("C", "Dragon Inventory", "Inventory", "Equipment"), graphics.texts);
        assertTrue((graphics.image.getRGB(66, 24) & 0xFF) < (storage & 0xFF), "storage is darker without a chest");
        dragon.setBreed(new DragonBreed(0x2040C0, 0xC02020));
        assertNotEquals(panel, draw().image.getRGB(30, 70));
    }

    @Test
    void theScreenIsGreyWithoutABreed() {
        // A breed coloured 6B6B6B and C6C6C6 gives the same panel pixel as no breed at all, so a
        // missing breed draws with those two greys, at least at this pixel.
        dragon.setBreed(new DragonBreed(0x6B6B6B, 0xC6C6C6));
        int grey = draw().image.getRGB(30, 70);
        dragon.setBreed(null);
        assertEquals(grey, draw().image.getRGB(30, 70));
    }
}
