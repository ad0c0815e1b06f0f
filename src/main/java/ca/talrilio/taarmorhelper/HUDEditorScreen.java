/*
 * Provides an in-game editor for the armor HUD: a centered control panel over an optional
 * alignment grid, with draggable icons for each equipment slot and any modded slots, plus levers,
 * sliders and buttons that write straight into the shared ArmorHelper.config. init builds every
 * widget from the current config, so handlers that need a fresh layout call
 * minecraft.setScreen(this) to run init again. During rendering, widgets that detect a hover write
 * into the screen's shared tooltip fields, and onRender draws that single tooltip last and then
 * clears it. Closing saves the config and returns to the parent screen.
 */
package ca.talrilio.taarmorhelper;

import ca.talrilio.taarmorhelper.translation.CommonAbstractSliderButton;
import ca.talrilio.taarmorhelper.translation.CommonButton;
import ca.talrilio.taarmorhelper.translation.CommonContext;
import ca.talrilio.taarmorhelper.translation.CommonMartix;
import ca.talrilio.taarmorhelper.translation.CommonMethods;
import ca.talrilio.taarmorhelper.translation.CommonScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityEquipment;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

public class HUDEditorScreen extends CommonScreen {
    /**
     * One draggable icon per vanilla equipment slot, each built in init from its config position
     * so the HUD layout can be rearranged by dragging.
     */
    DraggableItemButton mainHand;
    DraggableItemButton offhand;
    DraggableItemButton helmet;
    DraggableItemButton chestplate;
    DraggableItemButton leggings;
    DraggableItemButton boots;
    /**
     * Tracks which drop target, if any, is being dragged toward; onRender draws green outlines for
     * it.
     */
    DropZones currentDropZone = DropZones.none;
    /**
     * Panel size in pixels; getGuiPosition centers a box of this size, and drawBg draws this
     * region of the 256x256 editor texture.
     */
    Vector2 guiSize = new Vector2(256, 118);
    /**
     * Top-left of the centered panel; init sets it before building widgets, and onRender sets it
     * again each frame.
     */
    Vector2 guiPosition;
    /**
     * Offset of the colour controls inside the panel: the rainbow strip sits at this offset, and
     * the two sliders sit 12 and 24 pixels below it.
     */
    Vector2 colorSettingsOffset = new Vector2(185, 51);
    /**
     * Offset of the 4x-scaled sample item inside the panel; the drop zones and snap positions for
     * the enchant and item-total icons are measured from here.
     */
    Vector2 itemOffset = new Vector2(96, 25);
    Vector2 OnOffButtonSize = new Vector2(19, 22);
    /**
     * Rebuilt on every init so the explicit redraw loop in onRender matches the widgets currently
     * registered.
     */
    List<ModdedDraggableItemButton> modded_buttons = new ArrayList<>();
    public List<ModdedSlot> moddedSlotsBackup = new ArrayList<>();
    private final Screen parent;
    /**
     * Tooltip state shared with all widgets: a widget sets position, text and the flag while it
     * renders, and onRender consumes them at the end of the same frame.
     */
    private Vector2 currentTipPos;
    private String currentTipText;
    private boolean drawCurrentTip;

    /**
     * Keeps the screen that opened the editor so onClose can return to it.
     */
    protected HUDEditorScreen(Screen parent) {
        super(Component.nullToEmpty("HUD Editor"));

        this.parent = parent;
    }

    @Override
    protected void init() {
        // Must come before any widget is built, because every panel widget is positioned relative
        // to guiPosition.
        this.guiPosition = getGuiPosition();
        Minecraft minecraft = Minecraft.getInstance();

        // init runs again whenever a handler calls setScreen(this), so both lists are cleared to
        // avoid duplicate modded buttons from the previous layout.
        modded_buttons.clear();
        moddedSlotsBackup.clear();

        mainHand = new DraggableItemButton(ArmorHelper.config.mainHand, this, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/sword.png"));
        offhand = new DraggableItemButton(ArmorHelper.config.offhand, this, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/shield.png"));
        helmet = new DraggableItemButton(ArmorHelper.config.helmet, this, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/helmet.png"));
        chestplate = new DraggableItemButton(ArmorHelper.config.chestplate, this, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/chestplate.png"));
        leggings = new DraggableItemButton(ArmorHelper.config.leggings, this, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/leggings.png"));
        boots = new DraggableItemButton(ArmorHelper.config.boots, this, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/boots.png"));

        addRenderableWidget(mainHand);
        addRenderableWidget(offhand);
        addRenderableWidget(helmet);
        addRenderableWidget(chestplate);
        addRenderableWidget(leggings);
        addRenderableWidget(boots);
        // Adds one draggable icon per configured modded slot, sharing one texture and carrying its
        // display and nbtPath values.
        for (ModdedSlot slot : ArmorHelper.config.moddedSlots) {
            ModdedDraggableItemButton dib = new ModdedDraggableItemButton(slot.position, this, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/mods.png"), slot.display, slot.nbtPath);
            modded_buttons.add(dib);
            addRenderableWidget(dib);
        }

        // Done button, 182 by 22, centered along the bottom edge; onRender leaves the same
        // rectangle, plus a 1-pixel margin, clear of grid lines.
        this.addRenderableWidget(new CommonButton((this.width - 182) / 2, this.height - 22, 182, 22, Component.translatable("gui.done"), button -> onClose()) {
            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                // Wraps the normal draw in a pushed pose with a small negative depth translation,
                // then pops so later widgets are unaffected.
                CommonMartix matrix = context.pose();
                matrix.push();
                matrix.translate(0, 0, -0.03F);
                super.onRender(context, mouseX, mouseY, delta);
                matrix.pop();
            }
        });
        // Lever toggling barToTextColor; its starting state is read from config once, and each
        // activation flips the stored boolean.
        this.addRenderableWidget(new AbstractLeverButton(this.guiPosition.x + 6, this.guiPosition.y+51, OnOffButtonSize.x, OnOffButtonSize.y, 57, guiSize.y, 8, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/editor.png"), 7, 14, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/bar.png"), 256, 256, ArmorHelper.config.barToTextColor, Component.translatable("taarmorhelper.hud.editor.tooltip.bar_to_text_color").getString()) {
            @Override
            public void applyValue() {
                ArmorHelper.config.barToTextColor = !ArmorHelper.config.barToTextColor;
            }

            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                super.onRender(context, mouseX, mouseY, delta);
                // Hover only publishes the tooltip into the screen's shared fields; the actual
                // drawing happens after all widgets, in the screen's onRender.
                if (!this.tip.isEmpty() && this.isHovered) {
                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + width, this.getY() + height / 2);
                    HUDEditorScreen.this.currentTipText = this.tip;
                    HUDEditorScreen.this.drawCurrentTip = true;
                }
            }
        });
        this.addRenderableWidget(new AbstractLeverButton(this.guiPosition.x + 52, this.guiPosition.y + 6, OnOffButtonSize.x, OnOffButtonSize.y, 38, guiSize.y, 8, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/editor.png"), 7, 14, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/bar.png"), 256, 256, ArmorHelper.config.drawTextOutline, Component.translatable("taarmorhelper.hud.editor.tooltip.draw_text_outline").getString()) {
            @Override
            public void applyValue() {
                ArmorHelper.config.drawTextOutline = !ArmorHelper.config.drawTextOutline;
            }
            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                super.onRender(context, mouseX, mouseY, delta);
                if (!this.tip.isEmpty() && this.isHovered) {
                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + width, this.getY() + height / 2);
                    HUDEditorScreen.this.currentTipText = this.tip;
                    HUDEditorScreen.this.drawCurrentTip = true;
                }
            }
        });
        this.addRenderableWidget(new AbstractLeverButton(this.guiPosition.x + 29, this.guiPosition.y + 6, OnOffButtonSize.x, OnOffButtonSize.y, 19, guiSize.y, 8, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/editor.png"), 7, 14, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/bar.png"), 256, 256, ArmorHelper.config.percentageDurability, Component.translatable("taarmorhelper.hud.editor.tooltip.percentage_durability").getString()) {
            @Override
            public void applyValue() {
                ArmorHelper.config.percentageDurability = !ArmorHelper.config.percentageDurability;
            }

            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                super.onRender(context, mouseX, mouseY, delta);
                if (!this.tip.isEmpty() && this.isHovered) {
                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + width, this.getY() + height / 2);
                    HUDEditorScreen.this.currentTipText = this.tip;
                    HUDEditorScreen.this.drawCurrentTip = true;
                }
            }
        });
        // The lever's starting state is the negation of textColorInverted, so "on" here means the
        // text colour is not inverted; applyValue still flips the stored flag directly.
        this.addRenderableWidget(new AbstractLeverButton(this.guiPosition.x + 6, this.guiPosition.y + 6, OnOffButtonSize.x, OnOffButtonSize.y, 0, guiSize.y, 8, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/editor.png"), 7, 14, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/bar.png"), 256, 256, !ArmorHelper.config.textColorInverted, Component.translatable("taarmorhelper.hud.editor.tooltip.text_inverted_color").getString()) {
            @Override
            public void applyValue() {
                ArmorHelper.config.textColorInverted = !ArmorHelper.config.textColorInverted;
            }

            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                super.onRender(context, mouseX, mouseY, delta);
                if (!this.tip.isEmpty() && this.isHovered) {
                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + width, this.getY() + height / 2);
                    HUDEditorScreen.this.currentTipText = this.tip;
                    HUDEditorScreen.this.drawCurrentTip = true;
                }
            }
        });
        // Offset slider, whose 0..1 position maps directly onto textColor.x.
        this.addRenderableWidget(new CommonAbstractSliderButton(this.guiPosition.x + colorSettingsOffset.x, this.guiPosition.y + colorSettingsOffset.y+12, 64, 12, Component.empty(), ArmorHelper.config.textColor.x) {
            {
                // Instance initializer runs once the slider is constructed, so the label shows the
                // current value before any interaction.
                updateMessage();
            }
            @Override
            public void updateMessage() {
                this.setMessage(Component.translatable("taarmorhelper.hud.durability_text_editor.offset", String.format(Locale.ROOT, "%.2f", ArmorHelper.config.textColor.x)));
            }

            @Override
            public void applyValue() {
                // Rounds to two decimals: a slider value of 0.456 becomes 45.6, rounds to 46, and
                // stores 0.46.
                ArmorHelper.config.textColor.x = Math.round(value * 100.0) / 100f;
                updateMessage();
            }

            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                CommonMartix matrix = context.pose();
                matrix.push();
                matrix.translate(0, 0, -0.03F);
                super.onRender(context, mouseX, mouseY, delta);
                matrix.pop();

                // Hover test covers only the 8-pixel handle, placed at value * (width - 8); for a
                // 64-wide slider at value 0.5 the handle spans x+28 to x+36.
                if (CommonMethods.isMouseIn(mouseX, mouseY, getX() + (int)(this.value * (this.width - 8)), this.getY(), 8, this.getHeight())) {
                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + (int)(this.value * (this.width - 8)) + 8, this.getY() + this.height / 2);
                    HUDEditorScreen.this.currentTipText = Component.translatable("taarmorhelper.hud.editor.tooltip.offset_slider").getString();
                    HUDEditorScreen.this.drawCurrentTip = true;
                }
            }
        });
        // Multiplier slider: textColor.y in the range 0.1 to 5.0 is mapped to 0..1 by (y - 0.1) /
        // 4.9, so 2.55 starts at 0.5.
        this.addRenderableWidget(new CommonAbstractSliderButton(this.guiPosition.x + colorSettingsOffset.x, this.guiPosition.y + colorSettingsOffset.y+24, 64, 12, Component.empty(), (ArmorHelper.config.textColor.y-0.1f)/4.9f) {
            {
                updateMessage();
            }
            @Override
            protected void updateMessage() {
                this.setMessage(Component.translatable("taarmorhelper.hud.durability_text_editor.multiplier", String.format(Locale.ROOT, "%.1f", ArmorHelper.config.textColor.y)));
            }

            @Override
            protected void applyValue() {
                // Inverse mapping, quantized to 0.1 steps: value 0.5 gives round(24.5) = 25, then
                // 2.5 + 0.1 = 2.6; value 0 gives 0.1 and value 1 gives 5.0.
                ArmorHelper.config.textColor.y = Math.round((float) value * 49) / 10f + 0.1f;
                updateMessage();
            }

            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                CommonMartix matrix = context.pose();
                matrix.push();
                matrix.translate(0, 0, -0.03F);
                super.onRender(context, mouseX, mouseY, delta);
                matrix.pop();

                if (CommonMethods.isMouseIn(mouseX, mouseY, getX() + (int)(this.value * (this.width - 8)), this.getY(), 8, this.getHeight())) {
                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + (int)(this.value * (this.width - 8)) + 8, this.getY() + this.height / 2);
                    HUDEditorScreen.this.currentTipText = Component.translatable("taarmorhelper.hud.editor.tooltip.multiplier_slider").getString();
                    HUDEditorScreen.this.drawCurrentTip = true;
                }
            }
        });
        // Opens the modded slot browser, passing this screen along as its parent.
        this.addRenderableWidget(new CommonButton(this.guiPosition.x + 226, this.guiPosition.y + 95, 12, 12, Component.empty(), button -> minecraft.setScreen(new ModdedSlotBrowserScreen(this))) {
            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                // Draws the hover or normal texture itself in place of the default button look,
                // and publishes a tooltip while hovered.
                if (this.isHovered) {
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/hovered_modded_slots_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);

                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + this.width, this.getY() + this.height / 2);
                    HUDEditorScreen.this.currentTipText = Component.translatable("taarmorhelper.hud.editor.tooltip.modded_slots").getString();
                    HUDEditorScreen.this.drawCurrentTip = true;
                } else {
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/modded_slots_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
                }
            }
        });

        // Reset button: restores config defaults and moves the vanilla slot icons to the default
        // positions.
        this.addRenderableWidget(new CommonButton(this.guiPosition.x + 211, this.guiPosition.y + 95, 12, 12, Component.empty(), button -> {
            ArmorHelper.config.reset();
            // Defaults store x as a distance from the right edge of a 16-pixel icon, so screen x
            // is width - x - 16; on a 480-wide screen, x 10 becomes 454.
            mainHand.setPosition(width - Config.default_mainHand.x - 16, Config.default_mainHand.y);
            offhand.setPosition(width - Config.default_offhand.x - 16, Config.default_offhand.y);
            helmet.setPosition(width - Config.default_helmet.x - 16, Config.default_helmet.y);
            chestplate.setPosition(width - Config.default_chestplate.x - 16, Config.default_chestplate.y);
            leggings.setPosition(width - Config.default_leggings.x - 16, Config.default_leggings.y);
            boots.setPosition(width - Config.default_boots.x - 16, Config.default_boots.y);

            for (ModdedDraggableItemButton btn : this.modded_buttons) {
                btn.setPosition(0, 0);
            }

            // Re-running init rebuilds every widget, including sliders, levers and modded slot
            // icons, from the reset config.
            minecraft.setScreen(this);
        }) {
            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                if (this.isHovered) {
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/hovered_reset_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);

                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + this.width, this.getY() + this.height / 2);
                    HUDEditorScreen.this.currentTipText = Component.translatable("taarmorhelper.hud.editor.tooltip.reset").getString();
                    HUDEditorScreen.this.drawCurrentTip = true;
                } else {
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/reset_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
                }
            }
        });
        this.addRenderableWidget(new CommonButton(this.guiPosition.x + 196, this.guiPosition.y + 95, 12, 12, Component.empty(), button -> {
            // Advances the grid size, then rebuilds the screen so the grid and this button's
            // texture match the new size.
            CommonMethods.CycleGridSize();
            button.setMessage(Component.translatable("taarmorhelper.hud.grid_size", String.format(Locale.ROOT, "%s", ArmorHelper.config.gridSize)));
            minecraft.setScreen(this);
        }) {
            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                // Texture chosen by grid size: 8 and 16 have their own icons, and every other
                // value, including 1 (grid off), uses the grid_1 texture.
                switch (ArmorHelper.config.gridSize) {
                    case 8 -> {
                        if (this.isHovered) {
                            CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/hovered_grid_8_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
                        } else {
                            CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/grid_8_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
                        }
                    }
                    case 16 -> {
                        if (this.isHovered) {
                            CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/hovered_grid_16_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
                        } else {
                            CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/grid_16_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
                        }
                    }
                    default -> {
                        if (this.isHovered) {
                            CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/hovered_grid_1_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
                        } else {
                            CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/grid_1_button.png"), this.getX(), this.getY(), 0, 0, this.width, this.height, this.width, this.height);
                        }
                    }
                }

                if (this.isHovered) {
                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + this.width, this.getY() + this.height / 2);
                    HUDEditorScreen.this.currentTipText = Component.translatable("taarmorhelper.hud.editor.tooltip.grid").getString();
                    HUDEditorScreen.this.drawCurrentTip = true;
                }
            }
        });

        // Threshold bar, 104 by 5 pixels, holding two 5-pixel markers for the orange and red
        // durability warning percentages, each from 0 to 50.
        this.addRenderableWidget(new CommonButton(this.guiPosition.x + 76, this.guiPosition.y + 110, 104, 5, Component.empty(), button -> {}) {
            // 0 means no marker is held, 1 means the orange marker and 2 means the red marker; set
            // on click, used while dragging, cleared on release.
            int selectedId = 0;
            final int iconSize = 5;
            final int valMax = 50;

            @Override
            public boolean onMouseClick(double mouseX, double mouseY, int button) {
                // Pixels per percent are (104 - 5) / 50 = 1.98, so a threshold of 25 puts the
                // orange marker 49 pixels in.
                int orangePos = (int)((float)(this.width - iconSize) / valMax * ArmorHelper.config.orangeDurabilityWarningThreshold);
                // The red marker is clamped to no further right than orange, so it can never be
                // drawn past it.
                int redPos = Math.clamp((int)((float)(this.width - iconSize) / valMax * ArmorHelper.config.redDurabilityWarningThreshold), 0, orangePos);
                int posY = this.getY() + (this.height - iconSize) / 2;
                // Orange is tested first, so when the markers overlap a click grabs orange.
                if (CommonMethods.isMouseIn(mouseX, mouseY, this.getX() + orangePos, posY, iconSize, iconSize)) {
                    this.selectedId = 1;
                } else if (CommonMethods.isMouseIn(mouseX, mouseY, this.getX() + redPos, posY, iconSize, iconSize)) {
                    this.selectedId = 2;
                } else {
                    this.selectedId = 0;
                }
                return super.onMouseClick(mouseX, mouseY, button);
            }

            @Override
            public void onMouseRelease(double mouseX, double mouseY) {
                this.selectedId = 0;
            }

            @Override
            public boolean onMouseDrag(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
                if (this.selectedId != 0) {
                    // Subtracts half the icon so the pointer sits over the marker's center: a
                    // pointer at x+52 gives 49.5 / 1.98 = 25 percent.
                    double mousePosX = mouseX - iconSize/2.0d;
                    int newPos = (int)((mousePosX - this.getX()) / ((float)(this.width - iconSize) / valMax));
                    if (this.selectedId == 1) {
                        ArmorHelper.config.orangeDurabilityWarningThreshold = Math.clamp(newPos, 0, 50);
                        // Moving orange also pulls red down to at most orange - 1, so red always
                        // stays strictly below orange unless both are 0.
                        ArmorHelper.config.redDurabilityWarningThreshold = Math.clamp(ArmorHelper.config.redDurabilityWarningThreshold, 0, Math.max(0, ArmorHelper.config.orangeDurabilityWarningThreshold - 1));
                    } else if (this.selectedId == 2) {
                        // Red is limited to 0 through orange - 1; when orange is 0 the upper bound
                        // is held at 0 by max, which keeps the clamp range valid.
                        ArmorHelper.config.redDurabilityWarningThreshold = Math.clamp(newPos, 0, Math.max(0, ArmorHelper.config.orangeDurabilityWarningThreshold - 1));
                    }
                }
                return super.onMouseDrag(mouseX, mouseY, button, deltaX, deltaY);
            }

            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                int orangePos = (int)((float)(this.width - iconSize) / valMax * ArmorHelper.config.orangeDurabilityWarningThreshold);
                int redPos = Math.clamp((int)((float)(this.width - iconSize) / valMax * ArmorHelper.config.redDurabilityWarningThreshold), 0, orangePos);
                int posY = this.getY() + (this.height - iconSize) / 2;

                boolean isMouseOnOrange = CommonMethods.isMouseIn(mouseX, mouseY, this.getX() + orangePos, posY, iconSize, iconSize);
                boolean isMouseOnRed = CommonMethods.isMouseIn(mouseX, mouseY, this.getX() + redPos, posY, iconSize, iconSize);

                // A marker is outlined when hovered while nothing is dragging, or while it is the
                // one being dragged; orange wins when both qualify.
                boolean shouldDrawOrangeOutline = isMouseOnOrange && !HUDEditorScreen.this.isDragging() || (HUDEditorScreen.this.isDragging() && this.selectedId == 1);
                boolean shouldDrawRedOutline = isMouseOnRed && !HUDEditorScreen.this.isDragging() || (HUDEditorScreen.this.isDragging() && this.selectedId == 2);

                CommonMartix matrix = context.pose();
                matrix.push();

                if (shouldDrawOrangeOutline) {
                    // The outline comes from drawing the icon in white at four 1-pixel offsets,
                    // which the coloured icon drawn later covers, leaving a white rim.
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + orangePos + 1, posY, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFFFFFF);
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + orangePos, posY + 1, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFFFFFF);
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + orangePos - 1, posY, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFFFFFF);
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + orangePos, posY - 1, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFFFFFF);

                    matrix.push();
                    // The percentage label is centered above the marker and drawn at half scale,
                    // so the text bounds are centered on the translated origin.
                    matrix.translate(this.getX() + orangePos + iconSize / 2f, posY - iconSize + 1);
                    matrix.scale(0.5f, 0.5f);
                    Component orangeMessage = Component.translatable("taarmorhelper.hud.editor.percent", String.format(Locale.ROOT, "%s", ArmorHelper.config.orangeDurabilityWarningThreshold));
                    CommonMethods.DrawScrollableText(context, minecraft.font, orangeMessage, -minecraft.font.width(orangeMessage.getString()) / 2, -minecraft.font.lineHeight / 2, minecraft.font.width(orangeMessage.getString()) / 2, minecraft.font.lineHeight / 2, 0xFFFFFFFF);
                    matrix.pop();
                } else if (shouldDrawRedOutline) {
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + redPos + 1, posY, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFFFFFF);
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + redPos, posY + 1, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFFFFFF);
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + redPos - 1, posY, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFFFFFF);
                    CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + redPos, posY - 1, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFFFFFF);

                    matrix.push();
                    matrix.translate(this.getX() + redPos + iconSize / 2f, posY - iconSize + 1);
                    matrix.scale(0.5f, 0.5f);
                    Component redMessage = Component.translatable("taarmorhelper.hud.editor.percent", String.format(Locale.ROOT, "%s", ArmorHelper.config.redDurabilityWarningThreshold));
                    CommonMethods.DrawScrollableText(context, minecraft.font, redMessage, -minecraft.font.width(redMessage.getString()) / 2, -minecraft.font.lineHeight / 2, minecraft.font.width(redMessage.getString()) / 2, minecraft.font.lineHeight / 2, 0xFFFFFFFF);
                    matrix.pop();
                }

                // Red is drawn before orange so orange stays on top where the two overlap.
                CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + redPos, posY, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFF0000);
                CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/warning.png"), this.getX() + orangePos, posY, 0, 0, iconSize, iconSize, iconSize, iconSize, 0xFFFF7F00);

                // Marker tooltips show only while idle, so they do not appear during a drag.
                if (this.selectedId == 0 && !HUDEditorScreen.this.isDragging()) {
                    if (isMouseOnOrange) {
                        HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + orangePos + iconSize, posY + 2);
                        HUDEditorScreen.this.currentTipText = Component.translatable("taarmorhelper.hud.editor.tooltip.orange_threshold").getString();
                        HUDEditorScreen.this.drawCurrentTip = true;
                    } else if (isMouseOnRed) {
                        HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + redPos + iconSize, posY + 2);
                        HUDEditorScreen.this.currentTipText = Component.translatable("taarmorhelper.hud.editor.tooltip.red_threshold").getString();
                        HUDEditorScreen.this.drawCurrentTip = true;
                    }
                }
                matrix.pop();
            }
        });

        // Draggable icon that chooses where enchantments are shown; its resting spot comes from
        // the current displayEnchants setting.
        this.addRenderableWidget(new DraggableButton(getDisplayEnchantsPos(ArmorHelper.config.displayEnchants), this, new Vector2(16, 16), 1, new Vector2(16, 16), Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/display_enchant.png")) {
            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                CommonMartix matrix = context.pose();
                matrix.push();
                super.onRender(context, mouseX, mouseY, delta);
                matrix.pop();
                if (this.isHovered()) {
                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + this.width, this.getY() + this.height / 2);
                    HUDEditorScreen.this.currentTipText = Component.translatable("taarmorhelper.hud.editor.tooltip.enchantments").getString();
                    HUDEditorScreen.this.drawCurrentTip = true;
                }
            }

            @Override
            public boolean onMouseClick(double mouseX, double mouseY, int button) {
                // Setting the drop zone on click makes onRender outline the valid targets for the
                // whole drag.
                HUDEditorScreen.this.currentDropZone = DropZones.enchants;
                return super.onMouseClick(mouseX, mouseY, button);
            }

            @Override
            public void onMouseRelease(double mouseX, double mouseY) {
                HUDEditorScreen.this.currentDropZone = DropZones.none;
                // Top target is the 64 by 12 strip just above the 64-pixel sample item, matching
                // the green outline in onRender (panel 3 times scale 4 = 12).
                if (
                        HUDEditorScreen.this.isPosInside(
                                new Vector2((int) mouseX, (int) mouseY),
                                new Vector2(guiPosition.plus(itemOffset).x,guiPosition.plus(itemOffset).y - 12),
                                new Vector2(64, 12)
                        )
                ) {
                    ArmorHelper.config.displayEnchants = DisplayEnchants.top;
                } else if (
                        HUDEditorScreen.this.isPosInside(
                                new Vector2((int) mouseX, (int) mouseY),
                                new Vector2(guiPosition.plus(itemOffset).x - 12,guiPosition.plus(itemOffset).y),
                                new Vector2(12, 64)
                        )
                ) {
                    ArmorHelper.config.displayEnchants = DisplayEnchants.sides;
                } else {
                    // Dropping anywhere else turns the feature off and parks the icon at its off
                    // position in the panel.
                    ArmorHelper.config.displayEnchants = DisplayEnchants.off;
                }
                // Snaps the icon to the spot for the chosen setting, so it never rests where it
                // was released.
                this.setWantedPos(getDisplayEnchantsPos(ArmorHelper.config.displayEnchants));
                super.onMouseRelease(mouseX, mouseY);
            }
        });

        this.addRenderableWidget(new DraggableButton(getDisplayItemTotalPos(ArmorHelper.config.displayItemTotal), this, new Vector2(16, 16), 1, new Vector2(16, 16), Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/display_item_total.png")) {
            @Override
            public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
                CommonMartix matrix = context.pose();
                matrix.push();
                super.onRender(context, mouseX, mouseY, delta);
                matrix.pop();
                if (this.isHovered()) {
                    HUDEditorScreen.this.currentTipPos = new Vector2(this.getX() + this.width, this.getY() + this.height / 2);
                    HUDEditorScreen.this.currentTipText = Component.translatable("taarmorhelper.hud.editor.tooltip.item_total").getString();
                    HUDEditorScreen.this.drawCurrentTip = true;
                }
            }

            @Override
            public boolean onMouseClick(double mouseX, double mouseY, int button) {
                HUDEditorScreen.this.currentDropZone = DropZones.totalCount;
                return super.onMouseClick(mouseX, mouseY, button);
            }

            @Override
            public void onMouseRelease(double mouseX, double mouseY) {
                HUDEditorScreen.this.currentDropZone = DropZones.none;

                // Top target is a 16-pixel square starting 24 pixels in and 3 above the sample
                // item, matching the small outline drawn in onRender.
                if (
                        HUDEditorScreen.this.isPosInside(
                                new Vector2((int) mouseX, (int) mouseY),
                                new Vector2(guiPosition.plus(itemOffset).x + 24,guiPosition.plus(itemOffset).y - 3),
                                new Vector2(16, 16)
                        )
                ) {
                    ArmorHelper.config.displayItemTotal = DisplayItemTotal.top;
                } else if (
                        HUDEditorScreen.this.isPosInside(
                                new Vector2((int) mouseX, (int) mouseY),
                                new Vector2(guiPosition.plus(itemOffset).x + 32, guiPosition.plus(itemOffset).y + 32),
                                new Vector2(32, 32)
                        )
                ) {
                    ArmorHelper.config.displayItemTotal = DisplayItemTotal.side;
                } else {
                    ArmorHelper.config.displayItemTotal = DisplayItemTotal.off;
                }
                this.setWantedPos(getDisplayItemTotalPos(ArmorHelper.config.displayItemTotal));
                super.onMouseRelease(mouseX, mouseY);
            }
        });
    }

    /**
     * Overridden with an empty body, so no background pass runs before the editor draws.
     */
    @Override
    public void onRenderBackground(CommonContext context, int mouseX, int mouseY, float delta) {}

    @Override
    public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
        // Nothing is drawn without a loaded level; the sample inventory and items below are built
        // only while a world is present.
        if (minecraft == null || minecraft.level == null) return;

        // Re-centers every frame so the panel follows the current screen size.
        this.guiPosition = getGuiPosition();

        CommonMartix matrix = context.pose();

        int centerBoxPosX = guiPosition.x - 1;
        int centerBoxPosY = guiPosition.y - 1;
        int centerBoxEndX = centerBoxPosX + guiSize.x + 2;
        int centerBoxEndY = centerBoxPosY + guiSize.y + 2;

        // Grid lines skip the panel and the Done button, each padded by one pixel, so the lines do
        // not run under them.
        DrawGrid(context, new Square[]{
                new Square(new Vector2(centerBoxPosX, centerBoxPosY), new Vector2(centerBoxEndX, centerBoxEndY)),
                new Square(new Vector2((this.width - 182) / 2 - 1, this.height - 22 - 1), new Vector2((this.width + 182) / 2 + 1, this.height + 1))
        });

        // Grid size 1 means the grid is off; otherwise the two skipped areas get a border in the
        // grid colour.
        if (ArmorHelper.config.gridSize != 1) {
            CommonMethods.DrawBorder(context, centerBoxPosX, centerBoxPosY, guiSize.x + 2, guiSize.y + 2, ArmorHelper.GRID_COLOR);
            CommonMethods.DrawBorder(context, (this.width - 182) / 2 - 1, this.height - 22 - 1, 182 + 2, 22 + 2, ArmorHelper.GRID_COLOR);
        }

        drawBg(context, guiSize);

        matrix.push();
        ItemStack item = new ItemStack(Items.NETHERITE_CHESTPLATE);
        // Damages the sample item by a third of its maximum, rounded up (a maximum of 300 gives
        // 100), and adds two enchantments so the preview shows durability and enchantment
        // indicators.
        item.setDamageValue((int)Math.ceil(item.getMaxDamage()/3f));
        item.enchant(CommonMethods.GetEnchantment(Enchantments.MENDING), 1);
        item.enchant(CommonMethods.GetEnchantment(Enchantments.UNBREAKING), 2);
        int scale = 4;
        matrix.translate(guiPosition.plus(itemOffset).x, guiPosition.plus(itemOffset).y);
        matrix.scale(scale, scale);

        // Throwaway inventory with no owner; slots 0 to 2 hold the same sample stack, and it is
        // passed to RenderHudItem with the stack.
        Inventory inv = new Inventory(null, new EntityEquipment());
        for (int i = 0; i < 3; i++) inv.setItem(i, item);

        CommonMethods.RenderHudItem(context, minecraft.font, inv, item, 0, 0);
        matrix.pop();

        // Translated to the sample item but not scaled, so the drop-zone outlines multiply their
        // sizes by scale by hand to line up with the 4x item.
        matrix.push();
        matrix.translate(guiPosition.plus(itemOffset).x, guiPosition.plus(itemOffset).y);
        int itemSize = 16;

        if (this.currentDropZone == DropZones.enchants) {
            int panelSize = 3;
            CommonMethods.DrawBorder(context, 0, -panelSize * scale, itemSize * scale, panelSize * scale, 0xFF00FF00);
            CommonMethods.DrawBorder(context, -panelSize * scale, 0, panelSize * scale, itemSize * scale, 0xFF00FF00);
        } else if (this.currentDropZone == DropZones.totalCount) {
            int lineColor = 0xFF00FF00;
            int smallOneSize = 4;
            CommonMethods.DrawBorder(context, ((itemSize - smallOneSize) / 2) * scale, -3, smallOneSize * scale, smallOneSize * scale, lineColor);
            int bigOneSize = 8;
            CommonMethods.DrawBorder(context, (itemSize - bigOneSize) * scale, (itemSize - bigOneSize) * scale, bigOneSize * scale, bigOneSize * scale, lineColor);
        }

        matrix.pop();

        // super draws every registered widget, and those widgets fill the tooltip fields while
        // they draw; the slot icons are then drawn again so they end up above everything drawn by
        // super.
        super.onRender(context, mouseX, mouseY, delta);
        mainHand.onRender(context, mouseX, mouseY, delta);
        offhand.onRender(context, mouseX, mouseY, delta);
        helmet.onRender(context, mouseX, mouseY, delta);
        chestplate.onRender(context, mouseX, mouseY, delta);
        leggings.onRender(context, mouseX, mouseY, delta);
        boots.onRender(context, mouseX, mouseY, delta);

        for (ModdedDraggableItemButton button : modded_buttons) {
            button.onRender(context, mouseX, mouseY, delta);
        }

        // No tooltip while dragging; otherwise the tooltip is drawn last, so it is on top, and
        // then cleared so it needs a fresh hover next frame.
        if (isDragging()) drawCurrentTip = false;
        if (drawCurrentTip) {
            CommonMethods.DrawTooltip(context, font, currentTipText, currentTipPos.x, currentTipPos.y);
            drawCurrentTip = false;
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Only scroll events the widgets did not consume reach this check, and only when the
        // pointer is over the 64 by 12 rainbow strip.
        if (!super.mouseScrolled(mouseX, mouseY, scrollX, scrollY) && this.minecraft != null) {
            if (mouseX >= guiPosition.x + colorSettingsOffset.x && mouseX <= guiPosition.x + colorSettingsOffset.x + 64 && mouseY >= guiPosition.y + colorSettingsOffset.y && mouseY <= guiPosition.y + colorSettingsOffset.y + 12) {
                // Each notch moves by 0.05, rounded to two decimals, and the value wraps into
                // 0..1: 0.98 + 0.05 becomes 0.03, and 0.02 - 0.05 becomes 0.97.
                float newCol = Math.round((ArmorHelper.config.textColor.x + (float)scrollY / 20) * 100) / 100f;
                ArmorHelper.config.textColor.x = (newCol < 0 ? newCol + 1 : newCol) % 1;
                // Rebuilds the screen so the offset slider picks up the new value.
                minecraft.setScreen(this);
                return true;
            }
            return false;
        }
        return true;
    }
    /**
     * Vertical lines count from the right edge (width - i * size) and horizontal lines from the
     * top, offset by half a pixel; each line is split around the given boxes.
     */
    private void DrawGrid(CommonContext context, Square[] voidBoxes) {
        int color = ArmorHelper.GRID_COLOR;
        if (ArmorHelper.config.gridSize == 1) return;
        CommonMartix matrix = context.pose();
        matrix.push();
        matrix.translate(-0.5f, 0);
        // Uses <= so a line is drawn at both ends: a width of 480 with size 16 gives 31 lines,
        // from x 480 down to 0.
        for (int i = 0; i <= width/ArmorHelper.config.gridSize; i++) DrawSplittedVLine(context, voidBoxes, width - i*ArmorHelper.config.gridSize, 0, height, color);
        matrix.pop();

        matrix.push();
        matrix.translate(0, -0.5f);
        for (int i = 0; i <= height/ArmorHelper.config.gridSize; i++) DrawSplittedHLine(context, voidBoxes, 0, width, i*ArmorHelper.config.gridSize, color);
        matrix.pop();
    }

    /**
     * Draws a horizontal line from start to end, leaving gaps over boxes. It picks the leftmost
     * box that the line's y falls inside and that begins right of start, draws up to one pixel
     * before that box, then continues by recursion from the box's right edge.
     */
    public void DrawSplittedHLine(CommonContext context, Square[] voidBoxes, int start, int end, int lineYPos, int color) {
        int shift = 0;
        Square currentSquare = null;
        for (Square square : voidBoxes) {
            // The strict start.x > start test keeps a box from being picked again once the
            // recursion resumes at its end; y bounds are inclusive.
            if (lineYPos >= square.start.y && lineYPos <= square.end.y && square.start.x > start && (currentSquare == null || square.start.x < currentSquare.start.x)) {
                currentSquare = square;
            }
        }
        if (currentSquare == null) {
            // End is exclusive here, so the segment stops at end - 1.
            CommonMethods.DrawHLine(context, start + shift, end - 1 - shift, lineYPos, color);
        } else {
            CommonMethods.DrawHLine(context, start + shift, currentSquare.start.x - 1 - shift, lineYPos, color);
            // Example: a box spanning x 100 to 360 on a 512-wide line gives segments 0 to 99 and
            // 360 to 511.
            DrawSplittedHLine(context, voidBoxes, currentSquare.end.x, end, lineYPos, color);
        }
    }

    /**
     * Vertical counterpart: it finds the topmost box that the line's x falls inside and that
     * begins below start, draws down to that box's top, and recurses from its bottom.
     */
    public void DrawSplittedVLine(CommonContext context, Square[] voidBoxes, int lineXPos, int start, int end, int color) {
        int shift = 0;
        Square currentSquare = null;
        for (Square square : voidBoxes) {
            if (lineXPos >= square.start.x && lineXPos <= square.end.x && square.start.y > start && (currentSquare == null || square.start.y < currentSquare.start.y)) {
                currentSquare = square;
            }
        }
        if (currentSquare == null) {
            CommonMethods.DrawVLine(context, lineXPos, start - 1 + shift, end - shift, color);
        } else {
            CommonMethods.DrawVLine(context, lineXPos, start - 1 + shift, currentSquare.start.y - shift, color);
            DrawSplittedVLine(context, voidBoxes, lineXPos, currentSquare.end.y, end, color);
        }
    }

    /**
     * Screen position of the enchant icon for each setting, reflected as width - 16 - x in the
     * same way as the reset handler's defaults. On a 500-wide screen, "sides" gives x 204, which
     * becomes 280; "top" is centered over the item, so it maps to itself.
     */
    public Vector2 getDisplayEnchantsPos(DisplayEnchants pos) {
        Vector2 returnPos = switch (pos) {
            case top -> new Vector2(guiPosition.x + itemOffset.x + 32 - 8, guiPosition.y + itemOffset.y - 14);
            case sides -> new Vector2(guiPosition.x + itemOffset.x - 14, guiPosition.y + itemOffset.y + 32 - 8);
            case off -> new Vector2(guiPosition.x + 191, guiPosition.y + 31);
        };
        return new Vector2(width - 16 - returnPos.x, returnPos.y);
    }

    /**
     * Item-total icon positions follow the same reflection; "top" and "side" are centered on the
     * drop targets used in the release handler.
     */
    public Vector2 getDisplayItemTotalPos(DisplayItemTotal pos) {
        Vector2 returnPos = switch (pos) {
            case top -> new Vector2(guiPosition.plus(itemOffset).x + 32 - 8, guiPosition.plus(itemOffset).y - 3);
            case side -> new Vector2(guiPosition.plus(itemOffset).x + 64 - 16 - 8, guiPosition.plus(itemOffset).y + 64 - 16 - 8);
            case off -> new Vector2(guiPosition.x + 209, guiPosition.y + 31);
        };
        return new Vector2(width - 16 - returnPos.x, returnPos.y);
    }

    /**
     * Saves first, then returns to the parent. If saving throws, the error is logged and setScreen
     * is skipped, so the editor stays open.
     */
    public void onClose() {
        try {
            ArmorHelper.config.saveConfig();

            if (this.minecraft != null)
                minecraft.setScreen(parent);

        } catch (Exception e) {
            ArmorHelper.LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Returning false keeps the game running behind the editor.
     */
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Both edges are inclusive, so a 64-wide box at x accepts pointer x from x to x + 64.
     */
    private boolean isPosInside(Vector2 pos, Vector2 boundPos, Vector2 boundSize) {
        return pos.x >= boundPos.x && pos.y >= boundPos.y && pos.x <= boundPos.x + boundSize.x && pos.y <= boundPos.y + boundSize.y;
    }

    private void drawBg(CommonContext context, Vector2 size) {
        CommonMartix matrix = context.pose();
        Identifier textureId = Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/editor.png");

        // The rainbow goes down before the panel texture, so the texture is drawn over it and it
        // shows only where the texture leaves room.
        CommonMethods.DrawDurabilityRainbow(context, guiPosition.x + 6, guiPosition.y + 34, 19, 7, 0, 0);
        CommonMethods.DrawTexture(context, textureId, guiPosition.x, guiPosition.y, 0, 0, size.x, size.y, 256, 256);

        int outsidePixel = 14;
        int maxInPixel = 36;
        // Colour preview strip, 36 pixels inside a light-grey border 38 wide and 12 high, with an
        // elytra icon at each end.
        CommonMethods.DrawDurabilityRainbow(context, guiPosition.x + colorSettingsOffset.x, guiPosition.y + colorSettingsOffset.y + 1, maxInPixel, 10, outsidePixel, outsidePixel);
        CommonMethods.DrawBorder(context, guiPosition.x + colorSettingsOffset.x + outsidePixel - 1, guiPosition.y + colorSettingsOffset.y, maxInPixel + 2, 12, 0xFFD9D9D9);

        matrix.push();
        matrix.translate(guiPosition.x + colorSettingsOffset.x + outsidePixel - 13, guiPosition.y + colorSettingsOffset.y);
        // At 0.75 scale the 16-pixel item becomes 12 pixels, the same height as the strip's
        // border.
        matrix.scale(0.75f, 0.75f);
        CommonMethods.RenderItem(context, new ItemStack(Items.ELYTRA), 0, 0);
        matrix.pop();

        matrix.push();
        matrix.translate(guiPosition.x + colorSettingsOffset.x + outsidePixel + (maxInPixel+2) - 1, guiPosition.y + colorSettingsOffset.y);
        matrix.scale(0.75f, 0.75f);
        ItemStack stack = new ItemStack(Items.ELYTRA);
        // The right-hand elytra is fully damaged and the left is undamaged, marking the two ends
        // of the durability gradient.
        stack.setDamageValue(stack.getMaxDamage());
        CommonMethods.RenderItem(context, stack, 0, 0);
        matrix.pop();

        matrix.push();
        matrix.translate(guiPosition.x + 6 + 1.5f, guiPosition.y + 73 + 1.5f - 8);
        ItemStack stack2 = new ItemStack(Items.ELYTRA);
        // A half-damaged elytra previews the durability bar and text; the bar uses the computed
        // durability colour only when barToTextColor is on, and otherwise keeps the item's own bar
        // colour, so the lever's effect is visible here.
        stack2.setDamageValue(stack2.getMaxDamage()/2);
        int color = CommonMethods.GetItemDurabilityColor(stack2.getDamageValue(), stack2.getMaxDamage(), 3, 0.4f, true);
        CommonMethods.DrawItemBar(context, stack2, 0, 0, ArmorHelper.config.barToTextColor ? color : stack2.getBarColor());
        CommonMethods.DrawDurability(context, font, stack2, 8, 16, color);

        matrix.pop();
    }

    /**
     * Centers the panel with integer division: a 480 by 270 screen gives (112, 76).
     */
    private Vector2 getGuiPosition() {
        return new Vector2((this.width - this.guiSize.x) / 2, (this.height - this.guiSize.y) / 2);
    }
}
