// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

// A registry entry, known by its key
public record Holder<T>(ResourceKey<T> key) {
    public Optional<ResourceKey<T>> unwrapKey() {
        // The key is always present here, where a direct holder in Minecraft has none.
        return Optional.of(key);
    }
}
