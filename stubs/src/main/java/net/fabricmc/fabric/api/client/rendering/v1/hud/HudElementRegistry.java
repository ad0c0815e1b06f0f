// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    // Drawn every frame, first ones first
    public static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    public static void addFirst(Identifier id, HudElement element) {
        Map<Identifier, HudElement> rest = new LinkedHashMap<>(ELEMENTS);
        ELEMENTS.clear();
        ELEMENTS.put(id, element);
        ELEMENTS.putAll(rest);
    }
}
