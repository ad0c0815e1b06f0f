/*
 * A non-pausing screen showing a BrowserObjectWidgetList with a Done button. Closing it saves the
 * config and returns to the screen that opened it.
 */
package ca.talrilio.taarmorhelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ModdedSlotBrowserScreen extends Screen {

    private final Screen parent;

    protected ModdedSlotBrowserScreen(Screen parent){
        super(Component.nullToEmpty("Browser"));
        this.parent = parent;
    }

    protected void init() {
        this.addRenderableWidget(new BrowserObjectWidgetList(Minecraft.getInstance(), this.width, this.height - 50, 25, 68));
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, (button) -> {
            // The Done button goes through onClose, so it saves the same way closing the screen
            // does.
            this.onClose();
        }).bounds(this.width / 2 - 91, this.height - 22, 182, 22).build());
    }

    public void onClose() {
        try {
            ArmorHelper.config.saveConfig();
            // The config is saved before this null check, so it is written even when no client is
            // attached to go back to the parent.
            if(this.minecraft != null)
                this.minecraft.setScreen(parent);
        } catch (Exception e) {
            ArmorHelper.LOGGER.error(e.getMessage(), e);
        }
    }

    public boolean isPauseScreen() {
        return false;
    }
}
