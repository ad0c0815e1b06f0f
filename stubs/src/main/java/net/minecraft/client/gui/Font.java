// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

// Every character 6 pixels wide; formatting codes take no room
public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        // Minecraft's own glyphs differ in width.
        return text.replaceAll("§.", "").length() * 6;
    }

    public int width(FormattedText text) {
        return width(text.getString());
    }

    public int width(FormattedCharSequence text) {
        return width(text.text());
    }
}
