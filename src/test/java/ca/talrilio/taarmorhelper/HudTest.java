/*
 * Checks what the HUD draws in a frame for worn items, held items and modded-slot items. hud plays
 * setup commands in a fresh game, requests a frame and returns only the last printed one, so each
 * assertion reads the draws of a single frame. Settings are written beforehand with Game.settings,
 * and each modded slot gives a path into the player's data that leads to its item. Screen x is 411
 * minus the saved x throughout, so the default helmet x of 16 puts the helmet at 395.
 */
package ca.talrilio.taarmorhelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HudTest {
    // max 363, damage 340: 23 left, 6%
    static final String HELMET = "equip head {\"id\":\"minecraft:diamond_helmet\",\"components\":{\"minecraft:max_damage\":363,\"minecraft:damage\":340,"
            + "\"minecraft:enchantments\":{\"minecraft:protection\":4,\"minecraft:unbreaking\":3}}}";
    /**
     * Five torches held plus ten in inventory slot 3 make an item total of 15.
     */
    static final String TORCHES = "equip mainhand {\"id\":\"minecraft:torch\",\"count\":5}\ngive 3 {\"id\":\"minecraft:torch\",\"count\":10}";

    static String hud(Game game, String... commands) throws Exception {
        // The setup goes in as one newline-joined string, which play treats the same as separate
        // arguments.
        return Game.lastFrame(game.play(String.join("\n", commands), "frame 60"));
    }

    @Test
    void heldAndWornItemsAreDrawnWithTheirDurabilityEnchantmentsAndTotal() throws Exception {
        String frame = hud(new Game(), HELMET, TORCHES, "cooldown minecraft:torch 0.5");

        assertTrue(frame.contains("item minecraft:diamond_helmet 395 40 "), frame);
        // With the default colouring, 23 left of 363 is drawn in red-orange, and the bar at 397,53
        // uses the same colour.
        assertTrue(frame.contains("text \"23/363\" 394 56 scale 0.50 color ffff2000"), frame);
        assertTrue(frame.contains("fill 397 53 398 54 scale 1 color ffff2000"), frame);
        // The default thresholds give the helmet's 6% the orange warning.
        assertTrue(frame.contains("blit taarmorhelper:textures/gui/sprites/tah/warning.png 395 40 5x5 uv 0,0 of 5x5 scale 1 color ffff7f00"), frame);
        // In side placement the enchantment icons stack to the left of the item, three pixels
        // apart.
        assertTrue(frame.contains("blit minecraft:textures/font/protection.png 392 40 "), frame);
        assertTrue(frame.contains("blit minecraft:textures/font/unbreaking.png 392 43 "), frame);
        assertTrue(frame.contains("item minecraft:torch 395 16 "), frame);
        // The total of 15 is drawn small beside the held stack, whose own count of 5 is still
        // drawn below it.
        assertTrue(frame.contains("text \"15\" 401 16 scale 0.38 color ffffffff"), frame);
        assertTrue(frame.contains("text \"5\" 406 25 "), frame);
        // The half-spent cooldown fills the lower 8 of the icon's 16 rows, from y 24 to 32.
        assertTrue(frame.contains("fill 395 24 411 32 "), frame);
    }

    @Test
    void moddedSlotItemIsFoundInThePlayersData() throws Exception {
        Game game = new Game().settings("mod_slots=[{\"nbtPath\":\"accessories.back.item\",\"position\":{\"x\":16,\"y\":140},\"display\":\"Back\"}]");
        // The slot path accessories.back.item is followed through nested compounds to reach the
        // elytra.
        String frame = hud(game, "data {\"accessories\":{\"back\":{\"item\":{\"id\":\"minecraft:elytra\",\"count\":1}}}}");

        assertTrue(frame.contains("item minecraft:elytra 395 140 "), frame);
        // An undamaged elytra shows its full durability as 432/432.
        assertTrue(frame.contains("text \"432/432\" 393 156 "), frame);
    }

    @Test
    void durabilityTextIsLeftOverMaxOrAPercentageColouredWithOrWithoutInversion() throws Exception {
        String fresh = "equip head {\"id\":\"minecraft:iron_helmet\",\"components\":{\"minecraft:max_damage\":64}}";

        // By default a fresh helmet shows left over max, in green.
        assertTrue(hud(new Game(), fresh).contains("text \"64/64\" 396 56 scale 0.50 color ff00ff00"));
        String percent = hud(new Game().settings("percentageDurability=true", "textColorInverted=false", "drawTextOutline=false"), fresh);
        // Percentage mode with inversion off shows 100% in red.
        assertTrue(percent.contains("text \"100%\" 397 56 scale 0.50 color ffff0000"), percent);
        // Exactly one copy is expected: with the outline off, the text is drawn only once.
        assertEquals(1, percent.split("\"100%\"").length - 1, percent);
    }

    @Test
    void barIsInTheTextColourOnlyWithBarToTextColor() throws Exception {
        String text = "text \"23/363\" 394 56 scale 0.50 color ff20ff00";

        // With inversion off the helmet's text turns green, and by default the bar takes the text
        // colour.
        String inText = hud(new Game().settings("textColorInverted=false"), HELMET);
        assertTrue(inText.contains("fill 397 53 398 54 scale 1 color ff20ff00") && inText.contains(text), inText);
        // With barToTextColor false the bar keeps its own colour, while the text stays green.
        String own = hud(new Game().settings("textColorInverted=false", "barToTextColor=false"), HELMET);
        assertTrue(own.contains("fill 397 53 398 54 scale 1 color ffff2000") && own.contains(text), own);
    }

    @Test
    void warningsFollowTheThresholdsAndZeroTurnsOneOff() throws Exception {
        // 6%, 2% and 50% left
        String items = HELMET + "\nequip chest {\"id\":\"minecraft:iron_chestplate\",\"components\":{\"minecraft:max_damage\":100,\"minecraft:damage\":98}}"
                + "\nequip legs {\"id\":\"minecraft:iron_leggings\",\"components\":{\"minecraft:max_damage\":100,\"minecraft:damage\":50}}";
        String orange = "blit taarmorhelper:textures/gui/sprites/tah/warning.png 395 %d 5x5 uv 0,0 of 5x5 scale 1 color ffff7f00";

        String both = hud(new Game(), items);
        assertTrue(both.contains(orange.formatted(40)), both);
        // The chestplate's red warning is accepted at either y 64 or y 63.
        assertTrue(both.contains("warning.png 395 64 5x5 uv 0,0 of 5x5 scale 1 color ffff0000") || both.contains("warning.png 395 63 5x5 uv 0,0 of 5x5 scale 1 color ffff0000"), both);
        // The leggings, at 50%, get no warning.
        assertFalse(both.contains("warning.png 395 88"), both);

        String noRed = hud(new Game().settings("redDurabilityWarningThreshold=0"), items);
        // With red set to 0, the chestplate at 2% falls back to the orange warning.
        assertTrue(noRed.contains(orange.formatted(64)), noRed);
        assertFalse(noRed.contains("ffff0000"), noRed);

        String none = hud(new Game().settings("orangeDurabilityWarningThreshold=0"), items);
        // With orange at 0, no warning is drawn at all, red included.
        assertFalse(none.contains("warning"), none);
    }

    @Test
    void enchantmentsGoOnTopBesideOrNowhereAndTheTotalOnTopOnTheSideOrNowhere() throws Exception {
        String top = hud(new Game().settings("displayEnchants=top", "displayItemTotal=side"), HELMET, TORCHES);
        // Top placement puts the icons in a row above the item, three pixels apart.
        assertTrue(top.contains("blit minecraft:textures/font/protection.png 395 37 "), top);
        assertTrue(top.contains("blit minecraft:textures/font/unbreaking.png 398 37 "), top);
        // With the total on the side, 15 is drawn at full scale and the stack count is hidden.
        assertTrue(top.contains("text \"15\" 400 25 scale 1 color ffffffff shadow"), top);
        assertFalse(top.contains("\"5\""), top);

        String off = hud(new Game().settings("displayEnchants=off", "displayItemTotal=off"), HELMET, TORCHES);
        assertFalse(off.contains("textures/font/"), off);
        assertFalse(off.contains("\"15\""), off);
        // With the total off, the stack's own count of 5 is drawn again.
        assertTrue(off.contains("text \"5\" 406 25 "), off);
    }

    @Test
    void eachPathFormFindsItsItemAndAPathThatFindsNothingDrawsNothing() throws Exception {
        // Slots at x 36, 56 and 76 are drawn at 375, 355 and 335.
        Game game = new Game().settings("mod_slots=[" + slot("belt[1]", 36) + "," + slot("Inventory[Slot==HeldSlot]", 56) + ","
                + slot("pouch[pouchIndex]", 76) + "," + slot("missing.thing", 96) + "," + slot("belt[5]", 116) + "]");
        // substring(1) drops the item's opening brace, so Slot joins the same compound as id and
        // count.
        String frame = hud(game, "data {\"belt\":[" + item("stick") + "," + item("bone") + "],\"HeldSlot\":7,"
                + "\"Inventory\":[{\"Slot\":0," + item("apple").substring(1) + ",{\"Slot\":7," + item("compass").substring(1) + "],"
                + "\"pouch\":[" + item("arrow") + "," + item("flint") + "," + item("clock") + "],\"pouchIndex\":2}");

        // belt[1] is the second element of the list, the bone.
        assertTrue(frame.contains("item minecraft:bone 375 140 "), frame);
        // Slot==HeldSlot picks the Inventory entry whose Slot equals HeldSlot, 7, which is the
        // compass.
        assertTrue(frame.contains("item minecraft:compass 355 140 "), frame);
        // pouch[pouchIndex] takes its index, 2, from pouchIndex and finds the clock.
        assertTrue(frame.contains("item minecraft:clock 335 140 "), frame);
        // missing.thing and belt[5], past the end of a two-item list, draw nothing, so exactly
        // three items appear.
        assertEquals(3, frame.split("\n  item ").length - 1, frame);
    }

    static String slot(String path, int x) {
        // Every slot sits at y 140 and uses its path as its display name.
        return "{\"nbtPath\":\"" + path + "\",\"position\":{\"x\":" + x + ",\"y\":140},\"display\":\"" + path + "\"}";
    }

    static String item(String id) {
        return "{\"id\":\"minecraft:" + id + "\",\"count\":1}";
    }
}
