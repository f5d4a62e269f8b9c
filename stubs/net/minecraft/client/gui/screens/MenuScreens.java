package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Stand-in for Minecraft's MenuScreens: the screen bound to each menu type, and the screen the client shows. */
public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?>> SCREENS = new HashMap<>();
    public static Screen screen;

    public static <M extends AbstractContainerMenu> void m_96206_(MenuType<M> type, ScreenConstructor<M> constructor) {
        SCREENS.put(type, constructor);
    }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> void create(MenuType<M> type, int containerId, Inventory playerInventory, Component title, FriendlyByteBuf data) {
        var constructor = (ScreenConstructor<M>)SCREENS.get(type);
        // Throws when no screen is bound; Minecraft's MenuScreens.create only logs a warning and
        // opens nothing.
        if (constructor == null)
            throw new IllegalStateException("No screen bound to the menu type");
        screen = constructor.create(type.create(containerId, playerInventory, data), playerInventory, title);
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu> {
        Screen create(M menu, Inventory playerInventory, Component title);
    }
}
