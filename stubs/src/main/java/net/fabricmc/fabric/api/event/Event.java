// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

// The handlers registered for one event, in the order they were registered
public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();

    public void register(T handler) {
        handlers.add(handler);
    }

    public List<T> handlers() {
        return List.copyOf(handlers);
    }
}
