/*
 * Runs the game as a separate Java process on the test classpath, in a folder of its own, and
 * feeds it commands on standard input. Tests add JVM options and config lines first, then call
 * play, which returns everything the process printed. frames and lastFrame cut that text into
 * per-frame lists of draws.
 */
package ca.talrilio.taarmorhelper;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

// The stand-in game with the mod, started from its fabric.mod.json in a process of its own,
// in a fresh folder under target/, and played with typed commands
final class Game {
    /**
     * A key press followed by one tick, after which the editor screen is open.
     */
    static final String EDITOR = "key O\ntick";
    /**
     * The click the tests use to close the editor.
     */
    static final String DONE = "click 200 225";

    /**
     * The config lives under config/ here, and CatalogTest also serves files from this folder.
     */
    final Path dir;
    private final List<String> options = new ArrayList<>();

    Game() throws IOException {
        Path games = Files.createDirectories(Path.of("target", "games"));
        // A new temporary folder for each Game keeps settings from leaking between tests.
        dir = Files.createTempDirectory(games, "game");
    }

    Game option(String option) {
        options.add(option);
        return this;
    }

    /**
     * Must be called before play, since the game reads the file when it starts.
     */
    Game settings(String... lines) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        Files.write(dir.resolve("config/taarmorhelper-common.toml"), List.of(lines));
        return this;
    }

    Properties settings() throws IOException {
        Properties settings = new Properties();
        // Properties parses the key=value lines; this throws if no config file exists yet.
        try (Reader reader = Files.newBufferedReader(dir.resolve("config/taarmorhelper-common.toml"))) {
            settings.load(reader);
        }
        return settings;
    }

    // Plays the commands, then quits; gives all that the game printed and logged
    String play(String... commands) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        // Options go before the main class so the JVM takes them, not the game's own arguments.
        command.addAll(options);
        command.add("net.minecraft.client.main.Main");
        // Error output is merged so that log lines such as the ERROR check appear in the returned
        // text.
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        try (var in = process.getOutputStream()) {
            // The stream is closed after the final quit, so the game sees the end of its input.
            in.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        }
        // Reads until the process closes its output; waitFor then fails the test if the process
        // has not ended within 60 seconds.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(process.waitFor(60, TimeUnit.SECONDS), out);
        return out;
    }

    // The draws of each frame printed, in order
    static List<String> frames(String out) {
        // The text before the first frame marker belongs to no frame and is dropped. Each later
        // piece runs to the next marker, so the last piece also holds whatever was printed after
        // the last frame.
        List<String> frames = new ArrayList<>(List.of(out.split("\nframe: ")));
        frames.removeFirst();
        return frames;
    }

    static String lastFrame(String out) {
        return frames(out).getLast();
    }
}
