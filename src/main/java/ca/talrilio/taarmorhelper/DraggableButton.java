/*
 * A texture button for the HUD editor that can be dragged and snaps to a grid. Its position lives
 * in a config vector whose x counts from the right edge, so the on-screen x is screen.width -
 * config.x - size.x. While dragging, the button snaps, writes the result straight into the shared
 * config vector and updates wantedPos. Each render then eases the drawn position toward wantedPos.
 * A click starts dragging and a release ends it.
 */
package ca.talrilio.taarmorhelper;

import ca.talrilio.taarmorhelper.translation.CommonButton;
import ca.talrilio.taarmorhelper.translation.CommonContext;
import ca.talrilio.taarmorhelper.translation.CommonMethods;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class DraggableButton extends CommonButton {

    boolean dragging;

    /**
     * This is the target position in config form, with x from the right edge. At first it is the
     * same object as configVector, and dragging replaces it with a new Vector2.
     */
    Vector2 wantedPos;
    /**
     * The caller's vector, changed in place while dragging, so whatever owns it sees the new
     * position.
     */
    Vector2 configVector;
    Vector2 size;
    int gridSize;
    Vector2 textureSize;
    Screen screen;

    Identifier textureId;

    public DraggableButton(Vector2 configVector ,Screen screen, Vector2 size, int gridSize, Vector2 textureSize, Identifier textureId) {
        super(
                screen.width - configVector.x - size.x,
                (configVector.y),
                size.x,
                size.y,
                 Component.empty());

        this.wantedPos = configVector;
        this.dragging = false;
        this.configVector = configVector;
        this.size = size;
        this.gridSize = gridSize;
        this.textureSize = textureSize;
        this.screen = screen;
        this.textureId = textureId;
    }

    @Override
    public void onRender(CommonContext pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        // Turns the config-form target back into screen coordinates before comparing it with the
        // current position.
        Vector2 flippedPos = new Vector2(screen.width - wantedPos.x - size.x, wantedPos.y);

        if(!Vector2.equals(flippedPos, new Vector2(getX(), getY()))){
            // Once the target is 2 pixels away or closer, the button snaps to it. Otherwise it
            // moves half the remaining distance each frame, truncated to an int. For example,
            // moving x from 100 to 120 passes through 110, 115, 117 and 118, then snaps to 120.
            float distanceToWanted = (float)Math.sqrt((flippedPos.x - getX()) * (flippedPos.x - getX()) + (flippedPos.y - getY()) * (flippedPos.y - getY()));
            float lerpSpeed = 0.5f;
            setX(distanceToWanted <= 2 ? flippedPos.x : (int) lerp(getX(), flippedPos.x, lerpSpeed));
            setY(distanceToWanted <= 2 ? flippedPos.y : (int) lerp(getY(), flippedPos.y, lerpSpeed));
        }

        CommonMethods.DrawTexture(pGuiGraphics, textureId, getX(), getY(), 0, 0, width, height, textureSize.x, textureSize.y);
    }

    @Override
    public boolean onMouseClick(double pMouseX, double pMouseY, int pButton) {
        // Dragging is set for any button press that reaches this method, and only onMouseRelease
        // clears it.
        dragging = true;
        return super.onMouseClick(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean onMouseDrag(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        if(dragging) {
            // The offset lines the grid up with the right edge. With a width of 325 and a grid of
            // 8, the offset is 5. A mouse x of 100 gives 100-8-5 = 87, which snaps to 88, and
            // adding the offset gives 93. The config x is then 325-93-16 = 216, a multiple of 8.
            int offset = screen.width % gridSize;
            int halfXSize = size.x / 2;
            int halfYSize = size.y / 2;

            // The button is centered on the mouse before snapping. The y axis snaps from the top
            // with no offset.
            setPosWW(new Vector2(
                            snapOn(
                            (float)(pMouseX - halfXSize - offset),
                            gridSize) + offset,
                    snapOn(
                            (float)(pMouseY - halfYSize),
                            gridSize)
            ));
            // Writes the snapped screen position back to the config in right-edge form.
            configVector.x = screen.width - getX() - size.x;
            configVector.y = getY();
        }
        return super.onMouseDrag(pMouseX, pMouseY, pButton, pDragX, pDragY);
    }

    @Override
    public void onMouseRelease(double mouseX, double mouseY) {
        dragging = false;
    }

    public void setPosWW(Vector2 pos){
        setX(pos.x);
        setY(pos.y);
        Vector2 flippedPos = new Vector2(screen.width - pos.x - size.x, pos.y);
        setWantedPos(flippedPos);
    }

    public void setWantedPos(Vector2 pos){
        wantedPos = pos;
    }

    /**
     * Rounds to the nearest multiple of grid. For example, 87/8 = 10.875 rounds to 11, which gives
     * 88.
     */
    public int snapOn(float value, float grid){
        return (int)(Math.round(value / grid) * grid);
    }

    /**
     * A gap under 0.1 returns the target directly, so the value does not keep shrinking toward it
     * forever.
     */
    private float lerp(float current, float target, float speed) {
        float diff = target - current;
        if (Math.abs(diff) < 0.1f) {
            return target;
        }
        return current + diff * speed;
    }
}
