/*
 * Builds a ModdedSlot from one JSON object in the mod_slots property, reading nbtPath, display and
 * position.x/position.y as ints.
 */
package ca.talrilio.taarmorhelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ModdedSlotDeserializer implements JsonDeserializer<ModdedSlot>  {
    @Override
    public ModdedSlot deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        // A value that is not an object throws here. A missing key makes get return null, and the
        // following call fails. Config's catch logs the error, and moddedSlots stays empty.
        JsonObject obj = json.getAsJsonObject();

        return new ModdedSlot(
                obj.get("nbtPath").getAsString(),
                new Vector2(
                        obj.get("position").getAsJsonObject().get("x").getAsInt(),
                        obj.get("position").getAsJsonObject().get("y").getAsInt()
                ),
                obj.get("display").getAsString()
        );
    }
}
