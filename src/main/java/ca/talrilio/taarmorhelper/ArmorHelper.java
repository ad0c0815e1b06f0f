/*
 * Client entry point. It registers the HUD renderer, loads the config into the static `config`
 * field and adds a tick handler that opens the HUD editor when the bound key is pressed. It also
 * starts a background thread that downloads a JSON catalog and appends a `BrowserObject` to
 * `objects` for each entry compatible with the running game version. Because `objects` is filled
 * on that worker thread after startup, readers may find it empty or only partly filled.
 */
package ca.talrilio.taarmorhelper;

import ca.talrilio.taarmorhelper.translation.CommonMethods;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.SharedConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArmorHelper implements ClientModInitializer {

	public static Config config;
	public static final String MOD_ID = "taarmorhelper";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static final Integer[] GRID_SIZES = {1, 8, 16};
	/**
	 * ARGB colour with alpha 0x40, a mostly transparent grey.
	 */
	public static final int GRID_COLOR = 0x40C0C0C0;
	public static final ArrayList<BrowserObject> objects = new ArrayList<>();
	public static final RandomSource RANDOM_SOURCE = RandomSource.create();

	/**
	 * Registered with O as the default key.
	 */
	public static final KeyMapping OPEN_SCREEN_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping("key.taarmorhelper.open_screen", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_O, new KeyMapping.Category(Identifier.tryBuild("talrilio", "taarmorhelper"))));


	@Override
	public void onInitializeClient() {
		// The HUD render callback reads `ArmorHelper.config` on every frame, so the config is
		// loaded here right after the callback is registered.
		new ArmorHelperHUD().onInitializeClient();
		config = Config.loadConfig();
		ClientTickEvents.END_CLIENT_TICK.register(new ClientTickEvents.EndTick() {
			@Override
			public void onEndTick(Minecraft client) {
				// The loop drains every queued press. A screen opens only when none is showing, so
				// any extra presses in the same tick are discarded.
				while(OPEN_SCREEN_KEY.consumeClick()) {
					if (client.screen == null) {
						client.setScreen(new HUDEditorScreen(null));
					}
				}
			}
		});
		new Thread(() -> {
			try {
				// The catalog location can be overridden with the taarmorhelper.catalog system
				// property.
				URL url = URI.create(System.getProperty("taarmorhelper.catalog", "https://catalog.example/entries.json")).toURL();
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");


				// Read the response
				int responseCode = conn.getResponseCode();
				// Any response other than 200 leaves `objects` unchanged, and nothing is logged.
				if (responseCode == 200) {
					BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String line;
					StringBuilder response = new StringBuilder();

					try (in) {
						while ((line = in.readLine()) != null) {
							response.append(line);
						}
					}

					// Parse JSON
					JsonObject json = JsonParser.parseString(response.toString()).getAsJsonObject();

					System.out.println("current version: " + SharedConstants.getCurrentVersion().id());
					// Each top-level key becomes an entry title. Its object must hold a
					// compatibleVersions map from an encoded path to an array of version ids, plus
					// icon and description strings.
					for (String key : json.asMap().keySet()) {
						JsonObject jsonObject = json.getAsJsonObject(key);
						JsonObject compatibleVersions = jsonObject.getAsJsonObject("compatibleVersions");
						boolean hasRightVersion = false;
						String path = "";
						for(String nbtPath: compatibleVersions.asMap().keySet()) {
							JsonArray versions = compatibleVersions.asMap().get(nbtPath).getAsJsonArray();
							// Path keys are decoded by replacing § with a dot, < with [ and > with
							// ]; for example "Items<0>§tag" becomes "Items[0].tag".
							if(nbtPath.contains("§")) {
								nbtPath = nbtPath.replace("§", ".");
							}
							if(nbtPath.contains("<")) {
								nbtPath = nbtPath.replace("<", "[");
							}
							if(nbtPath.contains(">")) {
								nbtPath = nbtPath.replace(">", "]");
							}
							// The first path whose version array contains the current version id
							// wins, and both loops stop there.
							for(JsonElement elem: versions.asList()) {
								if(elem.getAsString().equals(SharedConstants.getCurrentVersion().id())) {
									hasRightVersion = true;
									path = nbtPath;
									break;
								}
							}
							if(hasRightVersion) break;
						}
						if(hasRightVersion) {
							// A missing icon or description throws, which ends the whole loop at
							// the catch below. Entries added before that point stay in the list.
							objects.add(new BrowserObject(key, CommonMethods.SaveIcon(jsonObject.get("icon").getAsString()), jsonObject.get("description").getAsString(), path));
						}
					}
				}
			} catch (Exception e) {
				// Every failure is logged and then swallowed, so the mod keeps running with
				// whatever entries were already loaded.
				LOGGER.error(e.getMessage(), e);
			}
		}).start();
	}
}
