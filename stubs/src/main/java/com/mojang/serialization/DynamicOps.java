// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package com.mojang.serialization;

import java.util.Map;

// Reads values of one data format
public interface DynamicOps<T> {
    DataResult<Map<String, T>> getMapValues(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Number> getNumberValue(T input);
}
