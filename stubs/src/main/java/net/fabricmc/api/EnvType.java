// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
