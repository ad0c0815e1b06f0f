// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.client;

// The part of a game tick that has passed since the last one
public final class DeltaTracker {
    private float gameTimeDeltaTicks;

    public float getGameTimeDeltaTicks() {
        return gameTimeDeltaTicks;
    }
}
