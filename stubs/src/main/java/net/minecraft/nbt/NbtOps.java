// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    @Override
    public DataResult<Map<String, Tag>> getMapValues(Tag input) {
        // Keys come back as plain strings in a map, where the game's NbtOps gives string tags in a
        // stream of pairs.
        return input instanceof CompoundTag compound ? DataResult.success(compound.entries()) : DataResult.error("Not a map: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input != null && input.asString().isPresent() ? DataResult.success(input.asString().get()) : DataResult.error("Not a string: " + input);
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input != null && input.asNumber().isPresent() ? DataResult.success(input.asNumber().get()) : DataResult.error("Not a number: " + input);
    }
}
