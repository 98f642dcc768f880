// Stand-in for Forge's common-setup event, posted on the mod bus once all mods are loaded.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {

    /** Runs the work on the calling thread, which stands for the main thread here. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
