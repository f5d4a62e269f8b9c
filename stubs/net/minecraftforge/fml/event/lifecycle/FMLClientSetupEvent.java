package net.minecraftforge.fml.event.lifecycle;

/** Stand-in for Forge's FMLClientSetupEvent: its work runs at once, on the loading thread. */
public class FMLClientSetupEvent {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
