// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import net.minecraft.resources.ResourceKey;

// The registries of a level
public final class RegistryAccess {
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        return new Registry<>(key);
    }

    public <T> DynamicOps<T> createSerializationContext(DynamicOps<T> ops) {
        return ops;
    }
}
