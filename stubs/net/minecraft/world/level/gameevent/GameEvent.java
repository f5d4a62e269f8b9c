package net.minecraft.world.level.gameevent;

/** Stand-in for Minecraft's GameEvent: the game event the code sends. */
public record GameEvent(String name) {
    public static final GameEvent f_157811_ = new GameEvent("equip");
}
