package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ServerPlayer: the player on the server side, for whom screens open. */
public class ServerPlayer extends Player {
    public ServerPlayer(Level level) {
        super(level);
    }
}
