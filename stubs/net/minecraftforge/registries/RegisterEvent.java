package net.minecraftforge.registries;

/** Stand-in for Forge's RegisterEvent: the loader posts it on the mod bus to fill the registries. */
public class RegisterEvent {
}
