/*
 * Runs one whole session from main, and its steps depend on their order. It loads the mod, gives
 * the player the item in inventory slot 0 and five bread in slot 9, and sneak-uses a tamed dragon.
 * That use opens the menu and screen that the next steps cast and read. It then shift-clicks slot
 * 29 into the dragon's storage, draws the screen to a PNG and records the chest vertices the
 * renderer emits. Last, it saves and reloads the dragon and kills it to list the drops.
 */
package net.minecraftforge.fml.loading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import com.dradenex.dragonmounts_chest_storage.DragonChestAccess;
import com.dradenex.dragonmounts_chest_storage.client.DragonInventoryScreen;
import com.github.kay9.dragonmounts.client.DragonRenderer;
import com.github.kay9.dragonmounts.dragon.TameableDragon;
import com.github.kay9.dragonmounts.dragon.breed.DragonBreed;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

/** The example: the host's part of a short session with the mod. */
public final class Example {
    public static void main(String[] args) throws Exception {
        FMLModContainer.load();
        Level level = new Level(false);
        ServerPlayer owner = new ServerPlayer(level);
        owner.m_150109_().m_6836_(0, new ItemStack(Items.f_42009_, 2));
        owner.m_150109_().m_6836_(9, new ItemStack(new Item("bread", 64), 5));
        TameableDragon dragon = new TameableDragon(level);
        var chest = (DragonChestAccess)dragon;
        dragon.tame(owner);
        dragon.setBreed(new DragonBreed(0x3A7F2C, 0xE0C060));
        dragon.setPos(2, 0, 0);

        owner.sneaking = true;
        System.out.println("sneak-use with a chest: " + dragon.m_6071_(owner, InteractionHand.MAIN_HAND));
        System.out.println("chest fitted: " + chest.dragonmounts_chest_storage$hasChest()
            + ", chests left in hand: " + owner.m_21120_(InteractionHand.MAIN_HAND));
        var screen = (DragonInventoryScreen)MenuScreens.screen;
        System.out.println("open menu: " + owner.f_36096_.getClass().getSimpleName() + " with " + owner.f_36096_.f_38839_.size()
            + " slots; screen: " + screen.getClass().getSimpleName() + " over a menu of the dragon " + screen.m_6262_().getDragon().m_19879_());

        owner.f_36096_.m_7648_(owner, 29);
        System.out.println("dragon storage after shift-clicking the bread: " + chest.dragonmounts_chest_storage$getChestInventory().m_8020_(0));

        GuiGraphics graphics = new GuiGraphics(320, 240);
        screen.m_6575_(320, 240);
        screen.m_88315_(graphics, 0, 0, 0);
        File png = new File("target/dragon-inventory.png");
        ImageIO.write(graphics.image, "png", png);
        System.out.println("screen drawn to " + png + " with the texts " + graphics.texts);

        List<String> faces = new ArrayList<>();
        new DragonRenderer(new EntityRendererProvider.Context()).render(dragon, 0, new PoseStack(),
            type -> (x, y, z, light, overlay) -> faces.add(String.format("%s (%.2f, %.2f, %.2f)", type.texture(), x, y, z)), 0xF000F0);
        System.out.println("chest faces drawn: " + faces.size() + " corners, from " + faces.get(0) + " to " + faces.get(faces.size() - 1));

        var tag = dragon.save();
        TameableDragon loaded = new TameableDragon(level);
        loaded.load(tag);
        System.out.println("saved " + tag + "; loaded dragon has a chest: " + ((DragonChestAccess)loaded).dragonmounts_chest_storage$hasChest()
            + ", storage slot 0: " + ((DragonChestAccess)loaded).dragonmounts_chest_storage$getChestInventory().m_8020_(0));

        dragon.die(new DamageSource("generic"));
        System.out.println("the dragon died and dropped " + level.drops + "; chest left: " + chest.dragonmounts_chest_storage$hasChest());
    }
}
