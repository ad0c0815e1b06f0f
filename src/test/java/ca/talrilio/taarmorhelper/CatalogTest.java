/*
 * Checks the editor's catalog browser against a catalog JSON served over HTTP on the loopback
 * interface. playWithCatalog writes an icon and the catalog into the game folder, serves them for
 * one play, and points the game at the catalog through a system property. entry builds one catalog
 * member in JSON. The tests then read the printed frames and the saved mod_slots setting.
 */
package ca.talrilio.taarmorhelper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.SimpleFileServer;

import java.awt.image.BufferedImage;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class CatalogTest {
    /**
     * Waits, ticks, opens the editor, clicks at 315,160 and prints a frame; these tests read that
     * frame as the catalog browser's list.
     */
    static final String BROWSER = "wait 3000\ntick\n" + Game.EDITOR + "\nclick 315 160\nframe";

    // Serves the catalog from the game's folder on a free localhost port while the game plays
    static String playWithCatalog(Game game, String catalog, String... commands) throws Exception {
        Path served = Files.createDirectories(game.dir.resolve("served"));
        // A blank 16x16 PNG gives every ICON link a real image to fetch.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", served.resolve("icon.png").toFile());
        // Port 0 lets the system pick a free port, which is read back when building the address,
        // so runs do not clash over a fixed port.
        HttpServer server = SimpleFileServer.createFileServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0),
                served.toAbsolutePath(), SimpleFileServer.OutputLevel.NONE);
        server.start();
        try {
            String address = "http://localhost:" + server.getAddress().getPort() + "/";
            // Every ICON placeholder in the catalog becomes the served icon's full link.
            Files.writeString(served.resolve("entries.json"), catalog.replace("ICON", address + "icon.png"));
            // Game.play puts options before the main class, so this reaches the game as a system
            // property.
            return game.option("-Dtaarmorhelper.catalog=" + address + "entries.json").play(commands);
        } finally {
            // Runs even when play throws, so no server is left bound after a failed test.
            server.stop(0);
        }
    }

    static String entry(String title, String path, String version) {
        return "\"" + title + "\":{\"icon\":\"ICON\",\"description\":\"About " + title + "\",\"compatibleVersions\":{\"" + path + "\":[\"" + version + "\"]}}";
    }

    /**
     * The game reports version 26.1, so only Back Slot is compatible, and Old Slot, marked 1.20.1,
     * must not be listed.
     */
    static final String CATALOG = "{" + entry("Old Slot", "old§item", "1.20.1") + "," + entry("Back Slot", "acc§back<0>", "26.1") + "}";

    @Test
    void compatibleEntriesAreListedAndTheirSlotAddedFromTheBrowser() throws Exception {
        Game game = new Game();
        String out = playWithCatalog(game, CATALOG, BROWSER, "click 145 70", Game.DONE, "screen",
                Game.DONE, "data {\"acc\":{\"back\":[{\"id\":\"minecraft:elytra\",\"count\":1}]}}", "frame");

        String browser = Game.frames(out).getFirst();
        assertTrue(browser.contains("text \"Back Slot\""), browser);
        assertTrue(browser.contains("text \"About Back Slot\""), browser);
        assertFalse(browser.contains("Old Slot"), browser);
        // The icon is drawn under a generated id of 36 hex digits and dashes, not under its link.
        assertTrue(browser.matches("(?s).*blit taarmorhelper:[0-9a-f-]{36} 141 33 16x16.*"), browser);
        assertTrue(out.contains("ModdedDraggableItemButton 411 0"), out);
        // The catalog path acc§back<0> is saved in dotted form as acc.back[0], starting at
        // position 0,0.
        assertEquals("[{\"nbtPath\":\"acc.back[0]\",\"position\":{\"x\":0,\"y\":0},\"display\":\"Back Slot\"}]", game.settings().getProperty("mod_slots"));
        // Saved x 0 is drawn at 411, the same 411-minus-x placement the other tests see.
        assertTrue(Game.lastFrame(out).contains("item minecraft:elytra 411 0 "), out);
    }

    @Test
    void anEntryAlreadyAddedStartsInactiveAndAnInactiveButtonAddsNothing() throws Exception {
        Game game = new Game().settings("mod_slots=[{\"nbtPath\":\"acc.back[0]\",\"position\":{\"x\":8,\"y\":8},\"display\":\"Back Slot\"}]");
        String catalog = "{" + entry("Back Slot", "acc§back<0>", "26.1") + "," + entry("Belt", "belt<1>", "26.1") + "}";
        // Belt is clicked twice to show that a second click on an added entry adds nothing.
        String out = playWithCatalog(game, catalog, BROWSER, "click 145 70", "click 145 138", "click 145 138", Game.DONE);

        assertTrue(Game.lastFrame(out).contains("sprite widget/button_disabled 139 63 "), out);
        String slots = game.settings().getProperty("mod_slots");
        // Splitting on nbtPath and subtracting one counts the saved slots: the kept Back Slot plus
        // a single Belt.
        assertEquals(2, slots.split("nbtPath").length - 1, slots);
        assertTrue(slots.contains("belt[1]"), slots);
    }

    @Test
    void anAnswerThatIsNotACatalogLeavesTheListEmpty() throws Exception {
        // A JSON array has no named entries, so nothing can be listed.
        String out = playWithCatalog(new Game(), "[\"not\", \"a catalog\"]", BROWSER);

        String browser = Game.lastFrame(out);
        assertTrue(browser.contains("text \"Done\""), out);
        assertFalse(browser.contains("browser_object.png"), out);
    }
}
