/*
 * Adapts the game's slider widget so subclasses draw through a CommonContext wrapper. The
 * framework's render hook wraps the raw graphics object and forwards it to onRender, whose default
 * simply runs the parent slider's own drawing.
 */
package ca.talrilio.taarmorhelper.translation;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public abstract class CommonAbstractSliderButton extends AbstractSliderButton {
    public CommonAbstractSliderButton(int x, int y, int width, int height, Component message, double initialValue) {
        super(x, y, width, height, message, initialValue);
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        onRender(new CommonContext(context), mouseX, mouseY, delta);
    }

    /**
     * Override to customise drawing, and call super to keep the stock slider look.
     */
    public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
        super.extractWidgetRenderState(context.getContext(), mouseX, mouseY, delta);
    }
}
