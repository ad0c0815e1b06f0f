/*
 * Checks the first start in an empty folder: the mod loads and no screen is open until EDITOR
 * opens the HUD editor. The editor frame draws its texture with no missing textures, and a
 * complete default config file is written.
 */
package ca.talrilio.taarmorhelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theModStartsWithDefaultSettingsAndOOpensTheEditor() throws Exception {
        Game game = new Game();
        String out = game.play("screen", Game.EDITOR, "screen", "frame");

        assertTrue(out.contains("loaded mod taarmorhelper"), out);
        assertTrue(out.contains("screen: none"), out);
        assertTrue(out.contains("screen: ca.talrilio.taarmorhelper.HUDEditorScreen \"HUD Editor\""), out);
        String frame = Game.lastFrame(out);
        assertTrue(frame.contains("blit taarmorhelper:textures/gui/sprites/tah/editor.png 85 61"), frame);
        // No draw may fall back to a MISSING texture.
        assertFalse(frame.contains("MISSING"), frame);

        Properties settings = game.settings();
        assertEquals("8", settings.getProperty("gridSize"));
        assertEquals("16,16", settings.getProperty("mainHand"));
        assertEquals("0.0,3.0", settings.getProperty("textColor"));
        assertEquals("sides", settings.getProperty("displayEnchants"));
        assertEquals("[]", settings.getProperty("mod_slots"));
        // 17 keys: the sixteen plain settings that SettingsTest round-trips, plus mod_slots.
        assertEquals(17, settings.size());
    }
}
