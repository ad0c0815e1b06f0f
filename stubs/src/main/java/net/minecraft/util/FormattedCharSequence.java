// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.util;

// Text in the order it is drawn
public record FormattedCharSequence(String text) {
}
