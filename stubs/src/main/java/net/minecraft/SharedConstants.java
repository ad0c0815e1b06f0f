// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft;

public final class SharedConstants {
    /**
     * Fixed here, unlike Minecraft, which reports its running version.
     */
    private static final WorldVersion CURRENT_VERSION = new WorldVersion("26.1");

    public static WorldVersion getCurrentVersion() {
        return CURRENT_VERSION;
    }

    public record WorldVersion(String id) {
    }
}
