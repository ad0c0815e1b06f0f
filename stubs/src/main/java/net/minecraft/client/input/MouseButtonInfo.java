// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) {
}
