/*
 * A toggle widget drawn as a centred bar with a handle sprite on top of it: the handle sits at the
 * top edge when `value` is true and at the bottom edge when it is false. Clicking flips `value`
 * through `SetValue`, which calls the subclass's `applyValue` only when the value actually
 * changes. Hover state selects a different row of the handle sprite sheet.
 */
package ca.talrilio.taarmorhelper;

import ca.talrilio.taarmorhelper.translation.CommonButton;
import ca.talrilio.taarmorhelper.translation.CommonContext;
import ca.talrilio.taarmorhelper.translation.CommonMethods;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractLeverButton extends CommonButton {
    public final int handleU;
    public final int handleV;
    public final int handleHeight;
    public final Identifier handleTexture;
    public final int barWidth;
    public final int barHeight;
    public final Identifier barTexture;
    public final int textureWidth;
    public final int textureHeight;
    public boolean value;
    public final String tip;


    public AbstractLeverButton(int x, int y, int width, int height, int handleU, int handleV, int handleHeight, Identifier handleTexture, int barWidth, int barHeight, Identifier barTexture, int textureWidth, int textureHeight, boolean base, String tip) {
        super(x, y, width, height, Component.nullToEmpty(""));
        this.handleU = handleU;
        this.handleV = handleV;
        this.handleHeight = handleHeight;
        this.handleTexture = handleTexture;
        this.barWidth = barWidth;
        this.barHeight = barHeight;
        this.barTexture = barTexture;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.value = base;
        this.tip = tip;
    }

    @Override
    public void onRender(CommonContext context, int mouseX, int mouseY, float delta) {
        // Centres the bar inside the widget bounds; for example width 20 and barWidth 6 give an
        // offset of (20-6)/2 = 7.
        int barPosX = getX() + (width-barWidth)/2;
        int barPosY = getY() + (height-barHeight)/2;
        CommonMethods.Draw3x3Button(context,barTexture,barPosX,barPosY,barWidth,barHeight);
        // The handle sheet holds four stacked rows of height handleHeight starting at handleV: row
        // 0 is on, row 1 is on and hovered, row 2 is off, row 3 is off and hovered.
        if(value) {
            if(CommonMethods.isMouseIn(mouseX,mouseY,getX(),getY(),width,height)) {
                CommonMethods.DrawTexture(context,handleTexture,getX(),getY(),handleU,handleV+handleHeight,width,handleHeight,textureWidth,textureHeight);
            } else {
                CommonMethods.DrawTexture(context,handleTexture,getX(),getY(),handleU,handleV,width,handleHeight,textureWidth,textureHeight);
            }
        } else {
            if(CommonMethods.isMouseIn(mouseX,mouseY,getX(),getY(),width,height)) {
                // In the off state the handle is anchored to the bottom edge, at
                // getY()+height-handleHeight.
                CommonMethods.DrawTexture(context,handleTexture,getX(),getY()+height-handleHeight,handleU,handleV+handleHeight*3,width,handleHeight,textureWidth,textureHeight);
            } else {
                CommonMethods.DrawTexture(context,handleTexture,getX(),getY()+height-handleHeight,handleU,handleV+handleHeight*2,width,handleHeight,textureWidth,textureHeight);
            }
        }
    }

    public abstract void applyValue();

    /**
     * Left empty, so the lever adds nothing to narration.
     */
    public void updateWidgetNarration(NarrationElementOutput builder) {}

    @Override
    public boolean onMouseClick(double mouseX, double mouseY, int button) {
        // The value is toggled before the base click handling runs.
        SetValue(!value);
        return super.onMouseClick(mouseX, mouseY, button);
    }

    public void SetValue(boolean value) {
        // Setting the current value again does nothing. The constructor assigns `value` directly,
        // so `applyValue` is not run for the starting state.
        if(this.value != value) {
            this.value = value;
            applyValue();
        }
    }
}
