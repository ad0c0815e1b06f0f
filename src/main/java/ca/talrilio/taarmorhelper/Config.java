/*
 * Holds the HUD layout and display settings along with their defaults, and stores them as
 * key=value properties in a file under config/ named from the mod id. loadConfig starts from a
 * default instance and overwrites each field in turn from the file. If the file is missing, it
 * writes the defaults out instead. saveConfig rebuilds the properties from every field and
 * rewrites the file. The modded slots are kept as one JSON array string, which is read back
 * through ModdedSlotDeserializer. Exceptions are logged rather than thrown, so a load that fails
 * partway keeps the fields already read and defaults for the rest.
 */
package ca.talrilio.taarmorhelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class Config {

    /**
     * Each instance field starts at its matching default. The static final constants are
     * initialized before any instance exists, so referring to them here, above their declarations,
     * is valid.
     */
    public boolean percentageDurability = default_percentage_durability;

    public int gridSize = default_grid_size;

    /**
     * Slot positions use the form DraggableButton expects. x is the distance from the screen's
     * right edge to the button's right side, and y is measured from the top. With a screen width
     * of 320 and a 16-wide button, mainHand's x of 16 puts the button's left edge at 320-16-16 =
     * 288.
     */
    public Vector2 mainHand = new Vector2(16, 16);
    public Vector2 offhand = new Vector2(48, 16);

    public Vector2 helmet = new Vector2(16, 40);
    public Vector2 chestplate = new Vector2(16, 64);
    public Vector2 leggings = new Vector2(16, 88);
    public Vector2 boots = new Vector2(16, 112);

    public Vector2Float textColor = new Vector2Float(0, 3);
    public boolean textColorInverted = default_text_color_inverted;
    public DisplayEnchants displayEnchants = default_display_enchants;
    public boolean drawTextOutline = default_draw_text_outline;
    public boolean barToTextColor = default_bar_to_text_color;

    public DisplayItemTotal displayItemTotal = DisplayItemTotal.top;

    /**
     * Loading clamps both thresholds to 0..50. Nothing here requires the orange threshold to be
     * above the red one.
     */
    public int orangeDurabilityWarningThreshold = 15;
    public int redDurabilityWarningThreshold = 5;

    /**
     * loadConfig replaces this list as a whole. reset keeps the entries and only moves them.
     */
    public List<ModdedSlot> moddedSlots = new ArrayList<>();

    public static final boolean default_percentage_durability = false;

    public static final int default_grid_size = 8;

    /**
     * These defaults are mutable Vector2 objects. reset passes copy() of each, so the shared
     * defaults are not handed to instance fields.
     */
    public static final Vector2 default_mainHand = new Vector2(16, 16);
    public static final Vector2 default_offhand = new Vector2(48, 16);
    public static final Vector2 default_helmet = new Vector2(16, 40);
    public static final Vector2 default_chestplate = new Vector2(16, 64);
    public static final Vector2 default_leggings = new Vector2(16, 88);
    public static final Vector2 default_boots = new Vector2(16, 112);


    public static final Vector2Float default_text_color = new Vector2Float(0, 3);
    public static final boolean default_text_color_inverted = true;
    public static final DisplayEnchants default_display_enchants = DisplayEnchants.sides;
    public static final boolean default_draw_text_outline = true;
    public static final boolean default_bar_to_text_color = true;

    public static final DisplayItemTotal default_display_item_total = DisplayItemTotal.top;

    public static final int default_orange_durability_warning_threshold = 15;
    public static final int default_red_durability_warning_threshold = 5;

    /**
     * The path is relative to the working directory. Despite the .toml extension, the file is read
     * and written with java.util.Properties.
     */
    private static final String CONFIG_FILE_NAME = String.format("config/%s-common.toml", ArmorHelper.MOD_ID);

    public static Config loadConfig() {
        Config config = new Config();
        try {

            File configFile = new File(CONFIG_FILE_NAME);
            // Every key that is absent falls back to its default through the second argument of
            // getProperty.
            if(configFile.exists()) {
                var properties = new Properties();
                try (FileReader reader = new FileReader(configFile)) {
                    properties.load(reader);
                }

                //properties
                String rawModSlots = properties.getProperty("mod_slots", "");

                // A missing or empty mod_slots value gives an empty list instead of a Gson call.
                if(!rawModSlots.isEmpty()){
                    // Registering the deserializer makes Gson build each ModdedSlot through its
                    // constructor.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(ModdedSlot.class, new ModdedSlotDeserializer())
                            .create();

                    // The anonymous TypeToken subclass captures the generic List<ModdedSlot> type,
                    // which a plain class literal cannot express.
                    Type listType = new TypeToken<List<ModdedSlot>>() {
                    }.getType();

                    config.moddedSlots = gson.fromJson(rawModSlots, listType);
                }else{
                    config.moddedSlots = new ArrayList<>();
                }

                //primitives
                config.percentageDurability = Boolean
                        .parseBoolean(properties.getProperty("percentageDurability", String.valueOf(default_percentage_durability)));

                // Text that is not a number throws NumberFormatException here. The outer catch
                // then logs it, and every field after this point keeps its default.
                var gs = Integer
                        .parseInt(properties.getProperty("gridSize", String.valueOf(default_grid_size)));
                // A value not found in ArmorHelper.GRID_SIZES is replaced with default_grid_size,
                // so a hand-edited size outside that set is never used.
                config.gridSize = Arrays.asList(ArmorHelper.GRID_SIZES).contains(gs) ? gs : default_grid_size;

                // valueOf needs the exact, case-sensitive constant name, such as "sides". Any
                // other text throws IllegalArgumentException and ends the load early.
                config.displayEnchants = DisplayEnchants
                        .valueOf(properties.getProperty("displayEnchants", default_display_enchants.toString()));
                // Reading works only if fromString parses exactly the text that toString produced
                // when saving.
                config.textColor = Vector2Float
                        .fromString(properties.getProperty("textColor", default_text_color.toString()));
                config.textColorInverted = Boolean
                        .parseBoolean(properties.getProperty("textColorInverted", String.valueOf(default_text_color_inverted)));

                config.drawTextOutline = Boolean
                        .parseBoolean(properties.getProperty("drawTextOutline", String.valueOf(default_draw_text_outline)));
                config.barToTextColor = Boolean
                        .parseBoolean(properties.getProperty("barToTextColor", String.valueOf(default_bar_to_text_color)));

                // String.valueOf on an enum gives its name, which matches what valueOf expects.
                config.displayItemTotal = DisplayItemTotal
                        .valueOf(properties.getProperty("displayItemTotal", String.valueOf(default_display_item_total)));

                //vectors
                config.mainHand = Vector2
                        .fromString(properties.getProperty("mainHand", default_mainHand.toString()));
                // Each position relies on Vector2.fromString accepting the format of
                // Vector2.toString, as saveConfig writes it.
                config.offhand = Vector2
                        .fromString(properties.getProperty("offhand", default_offhand.toString()));

                config.helmet = Vector2
                        .fromString(properties.getProperty("helmet", default_helmet.toString()));
                config.chestplate = Vector2
                        .fromString(properties.getProperty("chestplate", default_chestplate.toString()));
                config.leggings = Vector2
                        .fromString(properties.getProperty("leggings", default_leggings.toString()));
                config.boots = Vector2
                        .fromString(properties.getProperty("boots", default_boots.toString()));


                //durability warning thresholds, clamped to 0..50
                config.orangeDurabilityWarningThreshold = Math.clamp(Integer
                        .parseInt(properties.getProperty("orangeDurabilityWarningThreshold", String.valueOf(default_orange_durability_warning_threshold))), 0, 50);
                // Math.clamp limits the parsed value to 0..50. For example, 80 becomes 50 and -3
                // becomes 0.
                config.redDurabilityWarningThreshold = Math.clamp(Integer
                        .parseInt(properties.getProperty("redDurabilityWarningThreshold", String.valueOf(default_red_durability_warning_threshold))), 0, 50);

            }else{
                // With no file present, the defaults are written out so there is a file to edit.
                config.saveConfig();
            }

        } catch (Exception e) {
            ArmorHelper.LOGGER.error(e.getMessage(), e);
        }
        return config;
    }

    /**
     * Every field is written on each call, and the existing file is overwritten as a whole.
     */
    public void saveConfig() {
        try {
            var properties = new Properties();

            //Lists
            Gson gson = new Gson();

            // Plain Gson writes each slot's fields as they are. ModdedSlotDeserializer expects
            // nbtPath, display and a position object with x and y.
            properties.setProperty("mod_slots", gson.toJson(moddedSlots));

            //primitives
            properties.setProperty("percentageDurability", Boolean.toString(percentageDurability));

            // An invalid grid size is saved as the default, matching the check done on load.
            properties
                    .setProperty("gridSize", Integer.toString(Arrays.asList(ArmorHelper.GRID_SIZES)
                            .contains(gridSize) ? gridSize : default_grid_size));

            properties.setProperty("displayEnchants", displayEnchants.toString());
            properties.setProperty("textColor", textColor.toString());
            properties.setProperty("textColorInverted", Boolean.toString(textColorInverted));

            properties.setProperty("drawTextOutline", Boolean.toString(drawTextOutline));
            properties.setProperty("barToTextColor", Boolean.toString(barToTextColor));

            properties.setProperty("displayItemTotal", displayItemTotal.toString());

            //vectors
            properties.setProperty("mainHand", mainHand.toString());
            properties.setProperty("offhand", offhand.toString());

            properties.setProperty("helmet", helmet.toString());
            properties.setProperty("chestplate", chestplate.toString());
            properties.setProperty("leggings", leggings.toString());

            properties.setProperty("boots", boots.toString());

            //durability warning thresholds
            properties.setProperty("orangeDurabilityWarningThreshold", Integer.toString(orangeDurabilityWarningThreshold));
            properties.setProperty("redDurabilityWarningThreshold", Integer.toString(redDurabilityWarningThreshold));

            File configFile = new File(CONFIG_FILE_NAME);
            if(!configFile.exists()){
                // mkdirs returns true only when it creates the parent directory on this call. If
                // the directory already exists it returns false, and no message is logged.
                boolean wasCreated = new File(configFile.getParent()).mkdirs();
                if(wasCreated)
                    ArmorHelper.LOGGER.info("Config File Was Created Successfully");
            }
            // FileWriter truncates the file, so properties removed from the code disappear from
            // the file on the next save.
            try (FileWriter writer = new FileWriter(CONFIG_FILE_NAME)) {
                properties.store(writer, null);
            }
            ArmorHelper.LOGGER.info("Config Was Saved Successfully");
        } catch (Exception e) {
            ArmorHelper.LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Restores the defaults in memory only, without saving. gridSize is left unchanged.
     */
    public void reset(){
        //Reset positions
        mainHand.set(default_mainHand.copy());
        offhand.set(default_offhand.copy());
        helmet.set(default_helmet.copy());
        chestplate.set(default_chestplate.copy());
        leggings.set(default_leggings.copy());
        boots.set(default_boots.copy());

        textColorInverted = default_text_color_inverted;
        drawTextOutline = default_draw_text_outline;
        barToTextColor = default_bar_to_text_color;

        textColor.move(default_text_color.copy());

        percentageDurability = default_percentage_durability;
        displayItemTotal = default_display_item_total;
        displayEnchants = default_display_enchants;

        orangeDurabilityWarningThreshold = default_orange_durability_warning_threshold;
        redDurabilityWarningThreshold = default_red_durability_warning_threshold;

        // Modded slots keep their entries and titles; only each slot's position is set back to (0,
        // 0).
        for(ModdedSlot slot : moddedSlots){
            slot.position = new Vector2(0, 0);
        }
    }
}
