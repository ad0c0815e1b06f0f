/*
 * Adapts Screen's two drawing hooks to methods that take a CommonContext. Each extract call wraps
 * the raw GuiGraphicsExtractor in a fresh CommonContext and forwards it, and the default onRender
 * and onRenderBackground unwrap it again to run Screen's own drawing.
 */
package ca.talrilio.taarmorhelper.translation;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public abstract class CommonScreen extends Screen {
    protected CommonScreen(Component title) {
        super(title);
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        onRenderBackground(new CommonContext(context), mouseX, mouseY, delta);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        onRender(new CommonContext(context), mouseX, mouseY, delta);
    }

    /**
     * An override that still wants the standard background or widgets must call super, because
     * only these defaults reach Screen's versions.
     */
    public void onRenderBackground(CommonContext context, int mouseX, int mouseY, float delta) {
        super.extractBackground(context.getContext(), mouseX, mouseY, delta);
    }

    public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
        super.extractRenderState(context.getContext(), mouseX, mouseY, delta);
    }
}
