// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

// The stand-in game: a window, a level and a player; loads each fabric.mod.json on the class path,
// then reads one command a line from standard input (see the README)
public final class Main {
    private static Minecraft minecraft;
    private static double mouseX;
    private static double mouseY;

    /**
     * Unlike Minecraft's own launcher main, which parses launch options and starts the full
     * client, this one ignores args and reads commands from standard input.
     */
    public static void main(String[] args) throws Exception {
        minecraft = new Minecraft(new Window(427, 240));
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level);
        loadMods();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.strip().equals("quit")) {
            if (line.isBlank()) continue;
            try {
                run(line.strip().split("\\s+", 3));
            } catch (Exception e) {
                System.out.println("error: " + line.strip() + ": " + e);
            }
        }
        System.exit(0);
    }

    private static void loadMods() throws Exception {
        // In a real game, Fabric Loader finds each fabric.mod.json and checks declared
        // dependencies; here every file found on the class path is loaded with no such check.
        Enumeration<URL> found = Main.class.getClassLoader().getResources("fabric.mod.json");
        while (found.hasMoreElements()) {
            JsonObject mod;
            try (var reader = new InputStreamReader(found.nextElement().openStream(), StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
            String id = mod.get("id").getAsString();
            Language.getInstance().load(id);
            JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
            if (entrypoints.has("client")) {
                for (JsonElement entrypoint : entrypoints.getAsJsonArray("client")) {
                    // Fabric also accepts "Class::member" entrypoint values and language adapters;
                    // this loader only instantiates a named class through its no-argument
                    // constructor, so other forms fail.
                    String name = entrypoint.isJsonObject() ? entrypoint.getAsJsonObject().get("value").getAsString() : entrypoint.getAsString();
                    ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
                }
            }
            System.out.println("loaded mod " + id + " " + mod.get("version").getAsString());
        }
    }

    private static void run(String[] words) throws Exception {
        LocalPlayer player = minecraft.player;
        switch (words[0]) {
            case "equip" -> player.setItemSlot(EquipmentSlot.valueOf(words[1].toUpperCase(Locale.ROOT)), item(words[2]));
            case "give" -> {
                int slot = Integer.parseInt(words[1]);
                if (slot < 0 || slot > 35) throw new IllegalArgumentException("slot " + slot + " is not 0-35");
                player.getInventory().setItem(slot, item(words[2]));
            }
            case "select" -> {
                int slot = Integer.parseInt(words[1]);
                if (slot < 0 || slot > 8) throw new IllegalArgumentException("slot " + slot + " is not 0-8");
                player.getInventory().setSelectedSlot(slot);
            }
            case "data" -> player.getSavedData().merge((CompoundTag) toTag(JsonParser.parseString(rest(words))));
            case "cooldown" -> player.getCooldowns().set(Items.byId(Identifier.tryParse(words[1])), Float.parseFloat(words[2]));
            case "key" -> {
                int key = words[1].length() == 1 ? Character.toUpperCase(words[1].charAt(0)) : Integer.parseInt(words[1]);
                for (KeyMapping mapping : KeyMappingHelper.MAPPINGS) mapping.press(InputConstants.Type.KEYSYM, key);
            }
            case "tick" -> {
                for (int i = 0; i < count(words); i++) {
                    minecraft.runTasks();
                    // Each counted tick runs the queued tasks and then the END_CLIENT_TICK
                    // handlers, with no world update between them, unlike a real client tick.
                    for (ClientTickEvents.EndTick handler : ClientTickEvents.END_CLIENT_TICK.handlers()) handler.onEndTick(minecraft);
                }
            }
            case "frame" -> frame(count(words));
            case "move" -> mouse(words);
            case "click" -> {
                MouseButtonEvent event = mouse(words);
                if (minecraft.screen != null) minecraft.screen.mouseClicked(event, false);
            }
            case "drag" -> {
                double fromX = mouseX, fromY = mouseY;
                MouseButtonEvent event = mouse(words);
                if (minecraft.screen != null) minecraft.screen.mouseDragged(event, mouseX - fromX, mouseY - fromY);
            }
            case "release" -> {
                MouseButtonEvent event = mouse(words);
                if (minecraft.screen != null) minecraft.screen.mouseReleased(event);
            }
            case "scroll" -> {
                String[] xyAmount = rest(words).split("\\s+");
                mouseX = Double.parseDouble(xyAmount[0]);
                mouseY = Double.parseDouble(xyAmount[1]);
                if (minecraft.screen != null) minecraft.screen.mouseScrolled(mouseX, mouseY, 0, Double.parseDouble(xyAmount[2]));
            }
            case "screen" -> screen();
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            default -> throw new IllegalArgumentException("unknown command");
        }
    }

    private static String rest(String[] words) {
        return words.length == 2 ? words[1] : words[1] + " " + words[2];
    }

    private static int count(String[] words) {
        return words.length > 1 ? Integer.parseInt(words[1]) : 1;
    }

    // X Y [B]: moves the mouse there and gives the event of button B, the left one by default
    private static MouseButtonEvent mouse(String[] words) {
        String[] xy = rest(words).split("\\s+");
        mouseX = Double.parseDouble(xy[0]);
        mouseY = Double.parseDouble(xy[1]);
        return new MouseButtonEvent(mouseX, mouseY, new MouseButtonInfo(xy.length > 2 ? Integer.parseInt(xy[2]) : 0, 0));
    }

    private static void frame(int frames) {
        GuiGraphicsExtractor graphics = null;
        for (int i = 0; i < frames; i++) {
            minecraft.runTasks();
            graphics = new GuiGraphicsExtractor();
            for (HudElement element : HudElementRegistry.ELEMENTS.values()) element.render(graphics, minecraft.getDeltaTracker());
            if (minecraft.screen != null) {
                minecraft.screen.extractBackground(graphics, (int) mouseX, (int) mouseY, 0);
                minecraft.screen.extractRenderState(graphics, (int) mouseX, (int) mouseY, 0);
            }
        }
        if (graphics == null) return;
        System.out.println("frame: " + graphics.draws().size() + " draws");
        for (String draw : graphics.draws()) System.out.println("  " + draw);
    }

    private static void screen() {
        if (minecraft.screen == null) {
            System.out.println("screen: none");
            return;
        }
        System.out.println("screen: " + minecraft.screen.getClass().getName() + " \"" + minecraft.screen.getTitle().getString() + "\"");
        for (AbstractWidget widget : minecraft.screen.children()) {
            Class<?> type = widget.getClass();
            String name = type.getName().substring(type.getName().lastIndexOf('.') + 1) + (type.isAnonymousClass() ? " (" + type.getSuperclass().getSimpleName() + ")" : "");
            System.out.println("  " + name + " " + widget.getX() + " " + widget.getY() + " " + widget.getWidth() + "x" + widget.getHeight()
                    + " \"" + widget.getMessage().getString() + "\"" + (widget.active ? "" : " inactive"));
        }
    }

    private static ItemStack item(String json) {
        return ItemStack.CODEC.parse(NbtOps.INSTANCE, toTag(JsonParser.parseString(json))).resultOrPartial(error -> {
            throw new IllegalArgumentException(error);
        }).orElseThrow();
    }

    // Numbers become numeric tags, strings string tags, arrays lists and objects compounds
    private static Tag toTag(JsonElement json) {
        if (json.isJsonObject()) {
            CompoundTag compound = new CompoundTag();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) compound.put(entry.getKey(), toTag(entry.getValue()));
            return compound;
        }
        if (json.isJsonArray()) {
            ListTag list = new ListTag();
            for (JsonElement element : json.getAsJsonArray()) list.add(toTag(element));
            return list;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) return new NumericTag(primitive.getAsBoolean() ? 1 : 0);
        if (primitive.isString()) return new StringTag(primitive.getAsString());
        BigDecimal number = primitive.getAsBigDecimal();
        return new NumericTag(number.stripTrailingZeros().scale() <= 0 ? (Number) number.intValue() : (Number) number.doubleValue());
    }
}
