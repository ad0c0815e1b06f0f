// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final InputConstants.Type type;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.type = type;
        this.key = key;
    }

    // A press of this key counts once
    public boolean press(InputConstants.Type type, int key) {
        if (this.type != type || this.key != key) return false;
        clickCount++;
        return true;
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
    }
}
