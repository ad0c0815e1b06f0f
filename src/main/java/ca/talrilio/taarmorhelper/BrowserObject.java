/*
 * Holds one catalog entry: its title, icon texture, description text and the NBT path used when it
 * is added as a modded slot.
 */
package ca.talrilio.taarmorhelper;

import net.minecraft.resources.Identifier;

public class BrowserObject {
    String title;
    Identifier textureId;
    String description;
    String nbtPath;

    public BrowserObject(String title, Identifier textureId, String description, String nbtPath) {
        this.title = title;
        this.textureId = textureId;
        this.description = description;
        this.nbtPath = nbtPath;
    }
}
