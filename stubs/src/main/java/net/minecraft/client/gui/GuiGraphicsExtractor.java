// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

// Records each draw of a frame as one line, at its screen position after the pose
public class GuiGraphicsExtractor {
    // The classpath doesn't change while the game runs: each texture is looked up there once
    private static final Map<Identifier, Boolean> ON_CLASSPATH = new ConcurrentHashMap<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> draws = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    public List<String> draws() {
        return draws;
    }

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
        boolean known = Minecraft.getInstance().getTextureManager().getTexture(texture) != null
                || ON_CLASSPATH.computeIfAbsent(texture, id -> GuiGraphicsExtractor.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath()) != null);
        record((known ? "blit " : "blit MISSING ") + texture + " " + at(x, y) + " " + width + "x" + height
                + " uv " + number(u) + "," + number(v) + " of " + textureWidth + "x" + textureHeight + scaleAndColor(color));
    }

    public void sprite(String sprite, int x, int y, int width, int height) {
        record("sprite " + sprite + " " + at(x, y) + " " + width + "x" + height + scaleAndColor(-1));
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        record("text \"" + text.text() + "\" " + at(x, y) + scaleAndColor(color) + (shadow ? " shadow" : ""));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill " + at(x1, y1) + " " + at(x2, y2) + scaleAndColor(color));
    }

    public void horizontalLine(int x1, int x2, int y, int color) {
        record("hline " + at(x1, y) + " " + at(x2, y) + scaleAndColor(color));
    }

    public void verticalLine(int x, int y1, int y2, int color) {
        record("vline " + at(x, y1) + " " + at(x, y2) + scaleAndColor(color));
    }

    public void item(ItemStack stack, int x, int y) {
        record("item " + stack.getItem() + " " + at(x, y) + scaleAndColor(-1));
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        // Only recorded here, so later draws are neither clipped nor dropped, unlike the game,
        // whose scissor clips each later draw to the box until it is disabled.
        record("scissor " + at(x1, y1) + " " + at(x2, y2));
    }

    public void disableScissor() {
        record("scissor off");
    }

    // Widget labels are drawn straight into this frame
    public GuiGraphicsExtractor textRendererForWidget(AbstractWidget widget, HoveredTextEffects effects) {
        return this;
    }

    private void record(String draw) {
        draws.add(draw);
    }

    private String at(float x, float y) {
        Vector2f position = pose.transformPosition(x, y, new Vector2f());
        return number(position.x) + " " + number(position.y);
    }

    private String scaleAndColor(int color) {
        return " scale " + number(pose.m00()) + " color " + String.format(Locale.ROOT, "%08x", color);
    }

    private static String number(float value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    public enum HoveredTextEffects {
        NONE
    }
}
