package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for Forge's IEventBus: listeners, each handed every event posted. */
public interface IEventBus {
    void addListener(Consumer<Object> listener);

    void post(Object event);
}
