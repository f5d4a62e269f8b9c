package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

/**
 * Stand-in for Forge's NetworkHooks: opening a screen plays both halves in one process. The server
 * makes the menu and the player holds it; the client reads the data written for it, rebuilds the
 * menu through its registered type and shows the screen bound to that type.
 */
public final class NetworkHooks {
    private static int nextContainerId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        int containerId = ++nextContainerId;
        player.f_36096_ = provider.m_7208_(containerId, player.m_150109_(), player);
        FriendlyByteBuf data = new FriendlyByteBuf();
        extraDataWriter.accept(data);
        MenuScreens.create(player.f_36096_.menuType, containerId, player.m_150109_(), provider.m_5446_(), data);
    }
}
