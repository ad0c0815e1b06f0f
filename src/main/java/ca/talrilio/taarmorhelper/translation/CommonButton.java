/*
 * Wraps the game's button so drawing and input go through overridable onRender, onMouseClick,
 * onMouseRelease and onMouseDrag hooks that take plain coordinates instead of event objects. Each
 * framework callback unpacks its event and calls a hook. Each default hook rebuilds a
 * MouseButtonEvent and hands it to the parent Button, so an override that does not call super
 * skips the stock behaviour.
 */
package ca.talrilio.taarmorhelper.translation;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

public class CommonButton extends Button {
    public CommonButton(int x, int y, int width, int height, Component message) {
        // The press action does nothing, and Supplier::get leaves the default narration text
        // unchanged.
        super(x, y, width, height, message, (button) -> {}, Supplier::get);
    }

    public CommonButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress, Supplier::get);
    }

    public void extractContents(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        onRender(new CommonContext(context), mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        // Clicks outside the button's rectangle are rejected here before any hook runs, so
        // onMouseClick only sees hits.
        if(CommonMethods.isMouseIn(click.x(), click.y(), this.getX(), this.getY(), this.width, this.height)) {
            return onMouseClick(click.x(), click.y(), click.button());
        }

        return false;
    }

    @Override
    public void onRelease(MouseButtonEvent click) {
        onMouseRelease(click.x(), click.y());
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent click, double deltaX, double deltaY) {
        return onMouseDrag(click.x(), click.y(), click.button(), deltaX, deltaY);
    }

    public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
        extractDefaultSprite(context.getContext());
        extractDefaultLabel(context.getContext().textRendererForWidget(this, GuiGraphicsExtractor.HoveredTextEffects.NONE));
    }

    public boolean onMouseClick(double mouseX, double mouseY, int button) {
        return super.mouseClicked(new MouseButtonEvent(mouseX, mouseY, new MouseButtonInfo(button, 0)), false);
    }

    public void onMouseRelease(double mouseX, double mouseY) {
        // The release event is rebuilt with button code 1 and no modifiers, because this hook
        // receives no button number.
        super.onRelease(new MouseButtonEvent(mouseX, mouseY, new MouseButtonInfo(1, 0)));
    }

    public boolean onMouseDrag(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return super.mouseDragged(new MouseButtonEvent(mouseX, mouseY, new MouseButtonInfo(button, 0)), deltaX, deltaY);
    }
}
