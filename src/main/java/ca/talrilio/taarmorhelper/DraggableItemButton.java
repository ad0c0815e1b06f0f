/*
 * Fixes DraggableButton to a 16×16 size and texture, and saves the whole config on each mouse
 * release, so a finished drag is persisted.
 */
package ca.talrilio.taarmorhelper;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;

public class DraggableItemButton extends DraggableButton{
    public DraggableItemButton(Vector2 configVector, Screen screen, Identifier textureId) {
        // The grid size is read once, at construction.
        super(configVector, screen, new Vector2(16, 16), ArmorHelper.config.gridSize, new Vector2(16, 16), textureId);
    }

    @Override
    public void onMouseRelease(double mouseX, double mouseY) {
        super.onMouseRelease(mouseX, mouseY);
        ArmorHelper.config.saveConfig();
    }
}
