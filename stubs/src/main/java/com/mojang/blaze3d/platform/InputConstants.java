// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type {
        KEYSYM
    }
}
