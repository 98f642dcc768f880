// Stand-in for Forge's event posted when a data-pack reload has rebound the tags.
package net.minecraftforge.event;

import net.minecraft.core.RegistryAccess;
import net.minecraftforge.eventbus.api.Event;

public class TagsUpdatedEvent extends Event {

    private final RegistryAccess registryAccess;

    public TagsUpdatedEvent(RegistryAccess registryAccess) {
        this.registryAccess = registryAccess;
    }

    public RegistryAccess getRegistryAccess() {
        return registryAccess;
    }
}
