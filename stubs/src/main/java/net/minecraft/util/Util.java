// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.util;

public final class Util {
    public static long getMillis() {
        return System.nanoTime() / 1000000L;
    }
}
