package net.minecraftforge.fml.javafmlmod;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.loading.MixinAgent;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Stand-in for Forge's mod loading on a client: finds the classes beside META-INF/mods.toml (never
 * loading a mixin class), constructs the @Mod class with the mod bus, posts RegisterEvent on it,
 * subscribes the client's mod-bus @EventBusSubscriber handlers and posts FMLClientSetupEvent.
 */
public final class FMLModContainer {
    public static void load() throws Exception {
        List<Consumer<Object>> listeners = new ArrayList<>();
        IEventBus modBus = new IEventBus() {
            @Override
            public void addListener(Consumer<Object> listener) {
                listeners.add(listener);
            }

            @Override
            public void post(Object event) {
                List.copyOf(listeners).forEach(listener -> listener.accept(event));
            }
        };
        Path root = Path.of(FMLModContainer.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (var files = Files.walk(root)) {
            for (Path file : (Iterable<Path>)files::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                if (name.endsWith(".class") && MixinAgent.MIXIN_PACKAGES.stream().noneMatch(name::startsWith))
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, FMLModContainer.class.getClassLoader()));
            }
        }
        FMLJavaModLoadingContext.current = new FMLJavaModLoadingContext(modBus);
        for (Class<?> type : classes)
            if (type.isAnnotationPresent(Mod.class))
                type.getConstructor().newInstance();
        // Posted before any @EventBusSubscriber handler is subscribed, so only listeners the @Mod
        // constructor added see it, while Forge subscribes those classes right after construction,
        // before registration.
        modBus.post(new RegisterEvent());
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || subscriber.bus() != Mod.EventBusSubscriber.Bus.MOD || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                continue;
            for (Method handler : type.getMethods())
                if (handler.isAnnotationPresent(SubscribeEvent.class))
                    modBus.addListener(event -> {
                        if (handler.getParameterTypes()[0].isInstance(event))
                            invoke(handler, event);
                    });
        }
        modBus.post(new FMLClientSetupEvent());
    }

    private static void invoke(Method handler, Object event) {
        try {
            handler.invoke(null, event);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
