/*
 * Checks that every setting survives a restart, and how values that cannot be used are handled.
 * Each test writes config lines, opens and closes the editor, then reads back the file as the game
 * left it.
 */
package ca.talrilio.taarmorhelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class SettingsTest {
    @Test
    void everySettingAndModdedSlotIsReadBackAtTheNextStart() throws Exception {
        String[] lines = {"percentageDurability=true", "gridSize=16", "displayEnchants=top", "textColor=0.25,1.5",
                "textColorInverted=false", "drawTextOutline=false", "barToTextColor=false", "displayItemTotal=side",
                "mainHand=32,48", "offhand=64,48", "helmet=1,2", "chestplate=3,4", "leggings=5,6", "boots=7,8",
                "orangeDurabilityWarningThreshold=30", "redDurabilityWarningThreshold=20",
                "mod_slots=[{\"nbtPath\":\"a.b\",\"position\":{\"x\":40,\"y\":50},\"display\":\"A B\"}]"};
        Game game = new Game().settings(lines);
        game.play(Game.EDITOR, Game.DONE);

        Properties settings = game.settings();
        for (String line : lines) {
            // The limit of 2 keeps any later = sign as part of the value.
            String[] keyValue = line.split("=", 2);
            assertEquals(keyValue[1], settings.getProperty(keyValue[0]), keyValue[0]);
        }
    }

    @Test
    void anOddGridSizeFallsBackThresholdsAreClampedAndAnUnreadableValueIsLogged() throws Exception {
        Game game = new Game().settings("gridSize=5", "orangeDurabilityWarningThreshold=70", "redDurabilityWarningThreshold=-3");
        game.play(Game.EDITOR, Game.DONE);
        Properties settings = game.settings();
        // A grid size of 5 falls back to 8.
        assertEquals("8", settings.getProperty("gridSize"));
        // An orange threshold of 70 is clamped to 50, and a red threshold of -3 is clamped to 0.
        assertEquals("50", settings.getProperty("orangeDurabilityWarningThreshold"));
        assertEquals("0", settings.getProperty("redDurabilityWarningThreshold"));

        String out = new Game().settings("gridSize=abc").play(Game.EDITOR, "screen");
        // The value abc is logged with the message from the failed number parse.
        assertTrue(out.contains("ERROR taarmorhelper - For input string: \"abc\""), out);
        // The editor still opens despite the unreadable value.
        assertTrue(out.contains("screen: ca.talrilio.taarmorhelper.HUDEditorScreen"), out);
    }
}
