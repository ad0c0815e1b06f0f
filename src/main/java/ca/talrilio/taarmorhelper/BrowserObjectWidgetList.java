/*
 * A scrolling list that shows each catalog entry from `ArmorHelper.objects` with its panel, icon,
 * title, wrapped description and a download-arrow button. Pressing the button appends a
 * `ModdedSlot` for the entry's path at (0,0) to the config and then disables the button. Entries
 * whose path is already in the config start with the button disabled.
 */
package ca.talrilio.taarmorhelper;

import ca.talrilio.taarmorhelper.translation.CommonButton;
import ca.talrilio.taarmorhelper.translation.CommonContext;
import ca.talrilio.taarmorhelper.translation.CommonMethods;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class BrowserObjectWidgetList extends ContainerObjectSelectionList<BrowserObjectWidgetList.Entry> {

    /**
     * Takes a snapshot of the catalog at construction; entries that arrive later appear only in a
     * newly built list.
     */
    public BrowserObjectWidgetList(Minecraft minecraftClient, int width, int height, int y, int itemHeight) {
        super(minecraftClient, width, height, y, itemHeight);
        for(int m = 0; m < ArmorHelper.objects.size(); ++m) {
            this.addEntry(new BrowserObjectEntry(ArmorHelper.objects.get(m)));
        }
    }

    @Environment(EnvType.CLIENT)
    public static abstract class Entry extends ContainerObjectSelectionList.Entry<Entry> {
    }

    @Environment(EnvType.CLIENT)
    public static class BrowserObjectEntry extends Entry {
        private final CommonButton button;
        private final BrowserObject obj;

        public BrowserObjectEntry(BrowserObject obj) {
            // The label is a down arrow underlined with the § formatting code. The click handler
            // reads the constructor parameter `obj`, so it does not depend on `this.obj`, which is
            // assigned after the button is created.
            button = new CommonButton(0, 0, 20, 20, Component.literal("§n"+"⬇")) {
                @Override
                public boolean onMouseClick(double mouseX, double mouseY, int button) {
                    // Adds a slot only while the button is active and disables it on every click,
                    // so one entry can add its path only once.
                    if(active) ArmorHelper.config.moddedSlots.add(new ModdedSlot(obj.nbtPath, new Vector2(0,0), obj.title));
                    active = false;
                    return super.onMouseClick(mouseX, mouseY, button);
                }
            };
            // Matching is by nbtPath against slots already in the config.
            for(ModdedSlot slot: ArmorHelper.config.moddedSlots) {
                if(obj.nbtPath.equals(slot.nbtPath)) {
                    button.active = false;
                    break;
                }
            }
            this.obj = obj;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor context, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            int x = this.getX();
            int y = this.getY();
            DrawBrowserObject(new CommonContext(context), obj, x+30, y);
            // The button is repositioned every frame, relative to the row, below the description.
            this.button.setPosition(x+30 + 6, y + 38);
            this.button.extractRenderState(context, mouseX, mouseY, tickDelta);
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean doubleClick) {
            // `children()` is empty, so clicks are forwarded straight to the button, and the
            // button's result is returned.
            return this.button.mouseClicked(mouseButtonEvent, doubleClick);
        }

        @Nullable
        @Override
        public ComponentPath nextFocusPath(FocusNavigationEvent navigation) {
            // Returning null keeps keyboard focus navigation out of the entry.
            return null;
        }

        @NotNull
        @Override
        public List<? extends GuiEventListener> children() {
            return Collections.emptyList();
        }

        @NotNull
        @Override
        public List<? extends NarratableEntry> narratables() {
            // Supplies a single narratable entry whose narration is empty.
            return ImmutableList.of(new NarratableEntry() {
                @Override
                public @NotNull NarrationPriority narrationPriority() {
                    return NarrationPriority.HOVERED;
                }

                @Override
                public void updateNarration(NarrationElementOutput builder) {

                }
            });
        }


        /**
         * Draws a 160x64 panel from a 256x256 sheet, the 16x16 icon at (+8,+8), the title at
         * (+28,+5) in white with a shadow (-1 is 0xFFFFFFFF), and the description wrapped to 121
         * pixels starting at (+31,+18).
         */
        public static void DrawBrowserObject(CommonContext context, BrowserObject obj, int x, int y) {
            CommonMethods.DrawTexture(context, Identifier.tryBuild("taarmorhelper", "textures/gui/sprites/tah/browser_object.png"), x, y, 0, 0, 160, 64, 256, 256);
            CommonMethods.DrawTexture(context, obj.textureId, x+8, y+8, 0, 0, 16, 16, 16, 16);
            context.drawString(Minecraft.getInstance().font, obj.title, x+28, y+5, -1, true);
            CommonMethods.DrawWrappedText(context, Minecraft.getInstance().font, obj.description, x+31, y+18, 121);
        }
    }
}
