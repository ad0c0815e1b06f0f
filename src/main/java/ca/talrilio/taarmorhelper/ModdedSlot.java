/*
 * A user-added slot. nbtPath identifies it, position is its saved place and display holds its
 * hover title.
 */
package ca.talrilio.taarmorhelper;

public class ModdedSlot {
    public ModdedSlot(String nbtPath, Vector2 position, String title) {
        this.nbtPath = nbtPath;
        this.position = position;
        this.display = title;
    }

    public String nbtPath;
    public Vector2 position;
    public String display;
}
