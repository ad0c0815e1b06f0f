// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

// Rows of itemHeight from the list's top, centred, scrolled with the wheel
public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractWidget {
    /**
     * The row width is fixed in this stub; in Minecraft it comes from getRowWidth, 220 by default,
     * which subclasses may override.
     */
    private static final int ROW_WIDTH = 220;
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> entries = new ArrayList<>();
    private double scrollAmount;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    protected int addEntry(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    private int rowLeft() {
        return getX() + (width - ROW_WIDTH) / 2;
    }

    private int rowTop(int index) {
        return getY() - (int) scrollAmount + index * itemHeight;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < entries.size(); i++) {
            Entry<E> entry = entries.get(i);
            entry.x = rowLeft();
            entry.y = rowTop(i);
            if (entry.y + itemHeight > getY() && entry.y < getY() + height) {
                boolean hovered = isMouseOver(mouseX, mouseY) && mouseY >= entry.y && mouseY < entry.y + itemHeight;
                entry.extractContent(graphics, mouseX, mouseY, hovered, delta);
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!isMouseOver(event.x(), event.y())) return false;
        int index = (int) Math.floor((event.y() - getY() + scrollAmount) / itemHeight);
        if (index >= 0 && index < entries.size()) entries.get(index).mouseClicked(event, doubleClick);
        return true;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        double maxScroll = Math.max(0, entries.size() * itemHeight - height);
        scrollAmount = Math.clamp(scrollAmount - scrollY * itemHeight / 2.0, 0.0, maxScroll);
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float delta);

        /**
         * Always null in this stub, so focus navigation never enters an entry; Minecraft's entries
         * move focus among their children.
         */
        public ComponentPath nextFocusPath(FocusNavigationEvent navigation) {
            return null;
        }

        public abstract List<? extends GuiEventListener> children();

        public abstract List<? extends NarratableEntry> narratables();
    }
}
