/*
 * Wraps a GuiGraphicsExtractor so drawing code can call a small fixed set of methods for textures,
 * text, fills, scissor, lines, items and transforms, each of which forwards to the wrapped object.
 * The text overloads chain together: a String becomes a FormattedCharSequence in display order,
 * overloads without a shadow flag pass true, and centred text shifts x before reaching the single
 * method that draws. getContext exposes the raw object for calls that have no wrapper.
 */
package ca.talrilio.taarmorhelper.translation;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class CommonContext {
    /**
     * Held for the wrapper's lifetime, and every method draws into this same object.
     */
    private final GuiGraphicsExtractor context;

    public CommonContext(GuiGraphicsExtractor context) {
        this.context = context;
    }

    public GuiGraphicsExtractor getContext() {
        return this.context;
    }

    /**
     * Always draws with the GUI_TEXTURED pipeline. u and v give the source offset within the
     * textureWidth by textureHeight image, and color tints the result.
     */
    public void blit(Identifier textureId, int x, int y, int u, int v, int width, int height, int textureWidth, int textureHeight, int color) {
        this.context.blit(RenderPipelines.GUI_TEXTURED, textureId, x, y, u, v, width, height, textureWidth, textureHeight, color);
    }

    /**
     * Returns a new wrapper on each call, but all of them share the underlying transform stack, so
     * a push and its matching pop may be made through different wrappers.
     */
    public CommonMartix pose() {
        return new CommonMartix(this.context.pose());
    }

    public void drawString(Font textRenderer, String text, int xPos, int yPos, int color) {
        drawString(textRenderer, text, xPos, yPos, color, true);
    }

    public void drawString(Font textRenderer, String text, int xPos, int yPos, int color, boolean shadow) {
        // Plain text is put into visual order through the current Language before it is drawn.
        drawString(textRenderer, Language.getInstance().getVisualOrder(FormattedText.of(text)), xPos, yPos, color, shadow);
    }

    public void drawString(Font textRenderer, FormattedCharSequence formattedCharSequence, int xPos, int yPos, int color) {
        drawString(textRenderer, formattedCharSequence, xPos, yPos, color, true);
    }

    public void drawString(Font textRenderer, FormattedCharSequence formattedCharSequence, int xPos, int yPos, int color, boolean shadow) {
        this.context.text(textRenderer, formattedCharSequence, xPos, yPos, color, shadow);
    }

    public void drawCenteredString(Font textRenderer, String text, int xPos, int yPos, int color) {
        drawCenteredString(textRenderer, text, xPos, yPos, color, true);
    }

    public void drawCenteredString(Font textRenderer, String text, int xPos, int yPos, int color, boolean shadow) {
        drawCenteredString(textRenderer, Language.getInstance().getVisualOrder(FormattedText.of(text)), xPos, yPos, color, shadow);
    }

    public void drawCenteredString(Font textRenderer, FormattedCharSequence formattedCharSequence, int xPos, int yPos, int color) {
        drawCenteredString(textRenderer, formattedCharSequence, xPos, yPos, color, true);
    }

    public void drawCenteredString(Font textRenderer, FormattedCharSequence formattedCharSequence, int xPos, int yPos, int color, boolean shadow) {
        // Centres the text on xPos by subtracting half its measured width with integer division: a
        // 41-pixel string at xPos 100 starts at 100 - 20 = 80.
        drawString(textRenderer, formattedCharSequence, xPos - textRenderer.width(formattedCharSequence) / 2, yPos, color, shadow);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        this.context.fill(x1, y1, x2, y2, color);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        this.context.enableScissor(x1, y1, x2, y2);
    }

    public void disableScissor() {
        this.context.disableScissor();
    }

    public void hLine(int startX, int endX, int yPos, int color) {
        this.context.horizontalLine(startX, endX, yPos, color);
    }

    public void vLine(int xPos, int startY, int endY, int color) {
        this.context.verticalLine(xPos, startY, endY, color);
    }

    public void renderItem(ItemStack stack, int xPos, int yPos) {
        this.context.item(stack, xPos, yPos);
    }
}
