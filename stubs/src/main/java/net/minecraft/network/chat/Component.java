// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

// Literal text, or a translation key with its arguments read from the loaded language
public final class Component implements FormattedText {
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    /**
     * Formatting uses String.format here, so specifiers such as %d also work, while the game's
     * translation parser accepts only %s, %n$s and %%.
     */
    private Component(String text, boolean translatable, Object... args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component nullToEmpty(String text) {
        return text == null ? empty() : literal(text);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, true, args);
    }

    @Override
    public String getString() {
        if (!translatable) return text;
        Object[] strings = new Object[args.length];
        for (int i = 0; i < args.length; i++) strings[i] = args[i] instanceof Component c ? c.getString() : args[i];
        String format = Language.getInstance().getOrDefault(text);
        try {
            return String.format(format, strings);
        } catch (java.util.IllegalFormatException e) {
            return format;
        }
    }

    public FormattedCharSequence getVisualOrderText() {
        return Language.getInstance().getVisualOrder(this);
    }

    @Override
    public String toString() {
        return getString();
    }
}
