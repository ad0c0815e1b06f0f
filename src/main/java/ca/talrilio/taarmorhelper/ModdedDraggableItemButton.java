/*
 * A draggable button for a user-added slot that shows its title on hover and has a delete mode. A
 * right click toggles deletable on this button and clears it on every other modded button in the
 * HUDEditorScreen. A left click while deletable removes the config entry with the same nbtPath and
 * sets the screen again. Dragging, snapping and saving on release come from the parent classes.
 */
package ca.talrilio.taarmorhelper;

import ca.talrilio.taarmorhelper.translation.CommonContext;
import ca.talrilio.taarmorhelper.translation.CommonMethods;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ModdedDraggableItemButton extends DraggableItemButton {

    final String title;
    /**
     * The key used to find this button's entry in config.moddedSlots when it is deleted.
     */
    final String nbtPath;
    public boolean deletable;

    public ModdedDraggableItemButton(Vector2 configVector, Screen screen, Identifier textureId, String title, String nbtPath) {
        super(configVector, screen, textureId);
        this.title = title;
        this.nbtPath = nbtPath;
    }

    @Override
    public void onRender(CommonContext pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // In delete mode, the slot's own texture is replaced with the delete icon.
        if(!deletable)
            CommonMethods.DrawTexture(pGuiGraphics, textureId, getX(), getY(), 0, 0, width, height, 16, 16);
        else
            CommonMethods.DrawTexture(pGuiGraphics, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/delete.png"), getX(), getY(), 0, 0, width, height, 16, 16);

        if(isHovered()){
            String hoverText = title;
            if(deletable) {
                String topText = "Cancel (Right Click)";
                hoverText = "Delete (Left Click)";
                // The box for the top line is exactly as wide as topText and starts where the
                // hover text starts. The cancel hint therefore sits one row above, left-aligned
                // with it.
                CommonMethods.DrawScrollableText(
                        pGuiGraphics,
                        Minecraft.getInstance().font,
                        Component.nullToEmpty(topText),
                        getX() - Minecraft.getInstance().font.width(hoverText),
                        getY()-10,
                        getX() + (Minecraft.getInstance().font.width(topText) - Minecraft.getInstance().font.width(hoverText)),
                        getY(),
                        -1
                );
            }
            // The hover text box ends at the button's left edge and spans the button's height, so
            // the label appears just to the left of the icon.
            CommonMethods.DrawScrollableText(
                    pGuiGraphics,
                    Minecraft.getInstance().font,
                    Component.nullToEmpty(hoverText),
                    getX() - Minecraft.getInstance().font.width(hoverText),
                    getY(),
                    getX(),
                    getY() + (getHeight()),
                    -1
            );
        }
    }

    @Override
    public boolean onMouseClick(double pMouseX, double pMouseY, int pButton) {
        // Handles only clicks inside its own bounds while it is active and visible.
        if(this.active && this.visible && CommonMethods.isMouseIn(pMouseX, pMouseY, getX(), getY(), width, height)){
            if(pButton == 1) {
                // The cast requires screen to be a HUDEditorScreen; any other screen type throws
                // ClassCastException here.
                for (ModdedDraggableItemButton btn : ((HUDEditorScreen) screen).modded_buttons) {
                    if (btn != this) {
                        btn.deletable = false;
                    }
                }
                deletable = !deletable;
            } else if (pButton == 0 && deletable) {
                // Only the first entry with a matching nbtPath is removed. Breaking right after
                // the removal also stops the for-each before it can hit a
                // ConcurrentModificationException.
                for(ModdedSlot slot : ArmorHelper.config.moddedSlots) {
                    if(slot.nbtPath.equals(nbtPath)) {
                        ArmorHelper.config.moddedSlots.remove(slot);
                        break;
                    }
                }
                Minecraft client = Minecraft.getInstance();
                // Setting the current screen again makes Minecraft initialize it again.
                client.setScreen(screen);
            }
        }
        // Every click is still passed on to the parent, which sets dragging.
        return super.onMouseClick(pMouseX, pMouseY, pButton);
    }
}
