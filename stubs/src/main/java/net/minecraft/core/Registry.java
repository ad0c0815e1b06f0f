// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

// One of the level's registries; any entry named in data is taken as one of it
public final class Registry<T> {
    private final ResourceKey<Registry<T>> key;

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    public Holder<T> getOrThrow(ResourceKey<T> entry) {
        if (!entry.registry().equals(key.identifier()))
            throw new IllegalStateException("Missing key in " + key.identifier() + ": " + entry.identifier());
        return new Holder<>(entry);
    }
}
