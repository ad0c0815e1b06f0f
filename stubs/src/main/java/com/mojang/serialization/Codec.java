// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
