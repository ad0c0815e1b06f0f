/*
 * Drives the HUD editor with mouse commands and checks what it draws and what it saves to the
 * config file. Each test starts a fresh game, opens the editor with Game.EDITOR and usually closes
 * it with Game.DONE, then reads back the saved properties or the printed frames and screen lines.
 * Positions throughout follow one mapping: a saved x is drawn at 411 minus x, and y is unchanged.
 */
package ca.talrilio.taarmorhelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class EditorTest {
    /**
     * Each click moves the grid size one step along its cycle; the default is 8.
     */
    static final String GRID = "click 285 160";
    /**
     * Two modded slots: A at x 0 is drawn at 411, and C at x 40 is drawn at 371.
     */
    static final String TWO_SLOTS = "mod_slots=[{\"nbtPath\":\"a.b\",\"position\":{\"x\":0,\"y\":0},\"display\":\"A\"},"
            + "{\"nbtPath\":\"c.d\",\"position\":{\"x\":40,\"y\":0},\"display\":\"C\"}]";

    @Test
    void aDraggedIconSnapsToTheGridIsSavedOnReleaseAndDoneCloses() throws Exception {
        Game game = new Game();
        // The press lands on the main hand icon, and the drag and release move it to about
        // 300,100.
        String out = game.play(Game.EDITOR, "click 400 20", "drag 350 60", "drag 300 100", "release 300 100", "screen");

        // Dropped near 300,100, the icon snaps to 291,96; 411 minus 291 gives the saved x of 120,
        // and both 120 and 96 are multiples of the default grid of 8.
        assertTrue(out.contains("DraggableItemButton 291 96 16x16"), out);
        assertEquals("120,96", game.settings().getProperty("mainHand"));
        // A second play in the same folder shows Done leaving no screen open.
        assertTrue(game.play(Game.EDITOR, Game.DONE, "screen").contains("screen: none"));
    }

    @Test
    void theGridButtonCycles16Then1AndIconsSnapToEach() throws Exception {
        Game game = new Game();
        // The offhand is placed after the first grid click and the helmet after the second, so
        // each uses a different grid size.
        game.play(Game.EDITOR, GRID, "click 370 20", "drag 300 130", "release 300 130",
                GRID, "click 400 45", "drag 300 160", "release 300 160", GRID);

        Properties settings = game.settings();
        // 112 and 128 are both multiples of 16.
        assertEquals("112,128", settings.getProperty("offhand"));
        // 119 is a multiple of neither 8 nor 16, so the helmet was placed in single-pixel steps.
        assertEquals("119,152", settings.getProperty("helmet"));
        assertEquals("1", settings.getProperty("gridSize"));
        game.play(Game.EDITOR, GRID, Game.DONE);
        // From 1, the next step of the cycle returns to 8.
        assertEquals("8", game.settings().getProperty("gridSize"));
    }

    @Test
    void eachLeverTogglesItsSettingAndShowsItsTip() throws Exception {
        Game game = new Game();
        // The clicks toggle four settings, and the move hovers one lever so that the next frame
        // shows its tip.
        String out = game.play(Game.EDITOR, "click 95 70", "click 118 70", "click 140 70", "click 95 115", "release 95 115", "move 100 75", "frame", Game.DONE);

        assertTrue(Game.lastFrame(out).contains("text \"Invert the text\""), out);
        Properties settings = game.settings();
        assertEquals("false", settings.getProperty("textColorInverted"));
        assertEquals("true", settings.getProperty("percentageDurability"));
        assertEquals("false", settings.getProperty("drawTextOutline"));
        assertEquals("false", settings.getProperty("barToTextColor"));
    }

    @Test
    void slidersAndTheWheelSetTheTextColourAndTheWheelWraps() throws Exception {
        Game game = new Game();
        // The wheel moves the offset by 0.05 per notch and wraps at 1: from 0.0, -1 gives 0.95,
        // and +2 then gives 1.05, which wraps to 0.05.
        String out = game.play(Game.EDITOR, "scroll 300 118 -1", "screen", "scroll 300 118 2", "screen",
                "click 302 130", "click 330 140", Game.DONE);

        assertTrue(out.contains("\"Offset: 0.95\""), out);
        assertTrue(out.contains("\"Offset: 0.05\""), out);
        // The two clicks afterwards leave the text colour at 0.5,5.0, against the default of
        // 0.0,3.0.
        assertEquals("0.5,5.0", game.settings().getProperty("textColor"));
    }

    @Test
    void thresholdHandlesDragAndRedStaysBelowOrange() throws Exception {
        Game game = new Game();
        // Dragging the left handle to the right sets the red threshold to 14.
        game.play(Game.EDITOR, "click 172 173", "drag 250 173", "release 250 173", Game.DONE);
        assertEquals("14", game.settings().getProperty("redDurabilityWarningThreshold"));

        // Dragging the orange handle down to 10 pushes red to 9, so red stays below orange.
        game.play(Game.EDITOR, "click 192 173", "drag 184 173", "release 184 173", Game.DONE);
        assertEquals("10", game.settings().getProperty("orangeDurabilityWarningThreshold"));
        assertEquals("9", game.settings().getProperty("redDurabilityWarningThreshold"));
    }

    @Test
    void droppingTheIconsOnTheirZonesSetsThePlacementAndAMissTurnsItOff() throws Exception {
        Game game = new Game();
        String out = game.play(Game.EDITOR,
                "click 170 115", "drag 200 80", "release 200 80", "frame",
                "click 195 75", "drag 175 100", "release 175 100", "frame",
                "click 170 95", "drag 50 50", "release 50 50",
                "click 210 88", "drag 225 130", "release 225 130", "frame",
                "click 220 125", "drag 212 90", "release 212 90", "frame",
                "click 207 85", "drag 50 200", "release 50 200", "frame", Game.DONE);

        // Frames 0 and 1 show the enchantment icons at two different zones, and frame 2, after a
        // miss, shows none. Frame 2 also shows the total moved to a large zone, frame 3 shows it
        // at a small one, and frame 4, after a miss, shows it gone.
        List<String> frames = Game.frames(out);
        assertTrue(frames.get(0).contains("blit minecraft:textures/font/mending.png 181 74 "), frames.get(0));
        assertTrue(frames.get(1).contains("blit minecraft:textures/font/mending.png 169 86 "), frames.get(1));
        assertFalse(frames.get(2).contains("textures/font/"), frames.get(2));
        assertTrue(frames.get(2).contains("text \"3\" 225 122 scale 4 "), frames.get(2));
        assertTrue(frames.get(3).contains("text \"3\" 209 86 scale 1.50 color ffffffff"), frames.get(3));
        assertFalse(frames.get(4).contains("\"3\""), frames.get(4));
        // A drop that misses every zone saves the placement as off.
        assertEquals("off", game.settings().getProperty("displayEnchants"));
        assertEquals("off", game.settings().getProperty("displayItemTotal"));
    }

    @Test
    void resetPutsTheDefaultsBack() throws Exception {
        Game game = new Game().settings("helmet=100,100", "textColor=0.5,2.0", TWO_SLOTS);
        // The reset click comes after an icon is moved and a lever toggled, so it must undo both.
        game.play(Game.EDITOR, "click 400 20", "drag 300 100", "release 300 100", "click 118 70", "click 300 160", Game.DONE);

        Properties settings = game.settings();
        assertEquals("16,16", settings.getProperty("mainHand"));
        assertEquals("16,40", settings.getProperty("helmet"));
        assertEquals("0.0,3.0", settings.getProperty("textColor"));
        assertEquals("false", settings.getProperty("percentageDurability"));
        // No saved slot keeps C's x of 40 after the reset.
        assertFalse(settings.getProperty("mod_slots").contains("40"), settings.getProperty("mod_slots"));
    }

    @Test
    void anArmedModdedSlotIsDeletedWithALeftClick() throws Exception {
        Game game = new Game().settings(TWO_SLOTS);
        // The click with a trailing 1 arms the slot at 411,0, and the plain click then deletes it.
        String out = game.play(Game.EDITOR, "click 415 5 1", "click 415 5", "screen", Game.DONE);

        // Only C remains, still drawn at 371.
        assertEquals(1, out.split("ModdedDraggableItemButton").length - 1, out);
        assertTrue(out.contains("ModdedDraggableItemButton 371 0"), out);
        assertFalse(game.settings().getProperty("mod_slots").contains("a.b"));
    }

    @Test
    void aSecondRightClickCancelsAndArmingAnotherDisarmsTheFirst() throws Exception {
        Game game = new Game().settings(TWO_SLOTS);
        // A is armed, then C, then C again, which leaves nothing armed, so the final plain click
        // deletes nothing.
        String out = game.play(Game.EDITOR, "click 415 5 1", "frame", "click 375 5 1", "frame", "click 375 5 1", "frame",
                "click 415 5", Game.DONE);

        String delete = "blit taarmorhelper:textures/gui/sprites/tah/delete.png ";
        List<String> frames = Game.frames(out);
        // The delete sprite is drawn only over the slot that is armed.
        assertTrue(frames.get(0).contains(delete + "411 0") && !frames.get(0).contains(delete + "371 0"), frames.get(0));
        assertTrue(frames.get(1).contains(delete + "371 0") && !frames.get(1).contains(delete + "411 0"), frames.get(1));
        assertFalse(frames.get(2).contains(delete), frames.get(2));
        assertTrue(game.settings().getProperty("mod_slots").contains("a.b"));
    }
}
