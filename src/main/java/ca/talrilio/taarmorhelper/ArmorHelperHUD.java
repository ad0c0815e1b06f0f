/*
 * Draws the player's six equipped items, plus any user-configured modded slots, onto the HUD each
 * frame. Each vanilla slot position is eased a fraction of the way toward its config value per
 * frame, so edits to the config animate into place. X coordinates count from the right edge of the
 * screen: an item is drawn at screenWidth - x - 16. For each modded slot, the player is serialized
 * to NBT, `slot.nbtPath` is resolved with `GetNbtIn`, and the resulting compound is decoded into
 * an `ItemStack`.
 */
package ca.talrilio.taarmorhelper;

import ca.talrilio.taarmorhelper.translation.CommonContext;
import ca.talrilio.taarmorhelper.translation.CommonMethods;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.TagValueOutput;

import org.jetbrains.annotations.NotNull;

public class ArmorHelperHUD implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HudElementRegistry.addFirst(Identifier.fromNamespaceAndPath("taarmorhelper", "armor_display"),
                this::onHudRender
        );
    }

    /**
     * Positions start at (0,0), so on the first frames the items slide in from the top-right
     * corner toward their configured spots.
     */
    Vector2Float mainHandPosition = new Vector2Float(0,0);
    Vector2Float offHandPosition = new Vector2Float(0,0);
    Vector2Float helmetPosition = new Vector2Float(0,0);
    Vector2Float chestplatePosition = new Vector2Float(0,0);
    Vector2Float leggingsPosition = new Vector2Float(0,0);
    Vector2Float bootsPosition = new Vector2Float(0,0);

    private void onHudRender(GuiGraphicsExtractor guiGraphics, DeltaTracker tickDelta) {
        CommonContext context = new CommonContext(guiGraphics);
        Minecraft client = Minecraft.getInstance();
        int screenWidth = client.getWindow().getGuiScaledWidth();
        // A fixed per-frame factor, so the animation speed depends on frame rate; from 0 toward
        // 100 the steps go 20, 36, 48.8 and so on.
        float lerpSpeed = 0.2F;
        mainHandPosition = new Vector2Float(lerp(mainHandPosition.x,ArmorHelper.config.mainHand.x, lerpSpeed),lerp(mainHandPosition.y,ArmorHelper.config.mainHand.y, lerpSpeed));
        offHandPosition = new Vector2Float(lerp(offHandPosition.x,ArmorHelper.config.offhand.x, lerpSpeed),lerp(offHandPosition.y,ArmorHelper.config.offhand.y, lerpSpeed));
        helmetPosition = new Vector2Float(lerp(helmetPosition.x,ArmorHelper.config.helmet.x, lerpSpeed),lerp(helmetPosition.y,ArmorHelper.config.helmet.y, lerpSpeed));
        chestplatePosition = new Vector2Float(lerp(chestplatePosition.x,ArmorHelper.config.chestplate.x, lerpSpeed),lerp(chestplatePosition.y,ArmorHelper.config.chestplate.y, lerpSpeed));
        leggingsPosition = new Vector2Float(lerp(leggingsPosition.x,ArmorHelper.config.leggings.x, lerpSpeed),lerp(leggingsPosition.y,ArmorHelper.config.leggings.y, lerpSpeed));
        bootsPosition = new Vector2Float(lerp(bootsPosition.x,ArmorHelper.config.boots.x, lerpSpeed),lerp(bootsPosition.y,ArmorHelper.config.boots.y, lerpSpeed));
        if(client.player != null) {
            // Floors the eased position and subtracts an extra 16 pixels, so x measures the
            // distance from the screen's right edge to the item's right side.
            CommonMethods.RenderHudItem(context, client.font, client.player.getInventory(), client.player.getItemBySlot(EquipmentSlot.MAINHAND), screenWidth-(int) Math.floor(mainHandPosition.x)-16, (int) Math.floor(mainHandPosition.y));
            CommonMethods.RenderHudItem(context, client.font, client.player.getInventory(), client.player.getItemBySlot(EquipmentSlot.OFFHAND), screenWidth-(int) Math.floor(offHandPosition.x)-16, (int) Math.floor(offHandPosition.y));
            CommonMethods.RenderHudItem(context, client.font, client.player.getInventory(), client.player.getItemBySlot(EquipmentSlot.HEAD), screenWidth-(int) Math.floor(helmetPosition.x)-16, (int) Math.floor(helmetPosition.y));
            CommonMethods.RenderHudItem(context, client.font, client.player.getInventory(), client.player.getItemBySlot(EquipmentSlot.CHEST), screenWidth-(int) Math.floor(chestplatePosition.x)-16, (int) Math.floor(chestplatePosition.y));
            CommonMethods.RenderHudItem(context, client.font, client.player.getInventory(), client.player.getItemBySlot(EquipmentSlot.LEGS), screenWidth-(int) Math.floor(leggingsPosition.x)-16, (int) Math.floor(leggingsPosition.y));
            CommonMethods.RenderHudItem(context, client.font, client.player.getInventory(), client.player.getItemBySlot(EquipmentSlot.FEET), screenWidth-(int) Math.floor(bootsPosition.x)-16, (int) Math.floor(bootsPosition.y));
        }
        CompoundTag nbt = new CompoundTag();
        for(ModdedSlot slot: ArmorHelper.config.moddedSlots) {
            try {
                if (client.level != null && client.player != null) {
                    // The player is serialized again for every modded slot on every frame.
                    TagValueOutput tagValueOutput = TagValueOutput.createWithContext(
                            new ProblemReporter.ScopedCollector(
                                    client.player.problemPath(),
                                    ArmorHelper.LOGGER
                            ),
                            client.player.level().registryAccess()
                    );
                    client.player.saveWithoutId(tagValueOutput);
                    nbt = tagValueOutput.buildResult();
                    Object nbtOutput = GetNbtIn(slot.nbtPath, nbt);
                    // A path that resolves to nothing, or to a tag that is not a compound, falls
                    // back to an empty compound, which then renders as an empty stack.
                    nbt = nbtOutput instanceof CompoundTag nbtObj ? nbtObj : new CompoundTag();
                    // Decoding is attempted only when the compound has both id and count keys.
                    // Decode errors are logged and produce `ItemStack.EMPTY`.
                    ItemStack stack = nbt.contains("id") && nbt.contains("count") ? ItemStack.CODEC.parse(
                            client.level.registryAccess().createSerializationContext(
                                    NbtOps.INSTANCE
                            ), nbt
                    ).resultOrPartial(
                            error -> ArmorHelper.LOGGER.error("Tried to load invalid item: '{}'", error)
                    ).orElse(
                            ItemStack.EMPTY
                    ) : ItemStack.EMPTY;
                    Vector2 itemPos = slot.position;
                    // Modded slot positions are integers and are used directly, without easing.
                    CommonMethods.RenderHudItem(context, client.font, client.player.getInventory(), stack, screenWidth- itemPos.x - 16, itemPos.y);
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Walks a dot-separated path through a copy of the compound. A segment like name[idx] takes
     * element idx of list name, where idx is an integer literal, a left==right search, or another
     * path read from the root whose numeric value becomes the index. A plain last segment returns
     * the raw tag, which may be null; a path ending in a bracketed segment returns that element's
     * compound. Missing keys and lists turn into empty ones instead of failing. For example,
     * "Inventory[0].id" takes element 0 of Inventory and returns its id tag.
     */
    private static Object GetNbtIn(String nbtPath, @NotNull CompoundTag inputNbt) {
        CompoundTag nbt = inputNbt.copy();
        // Splitting on dots happens first, so any path written inside brackets cannot itself
        // contain a dot.
        String[] keys = nbtPath.split("\\.");
        for(int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if(key.contains("[") && key.contains("]")) {
                // The base is the text before the first [, and the index is the text between the
                // first [ and the first ].
                String base = key.substring(0, key.indexOf("["));
                String index = key.substring(key.indexOf("[") + 1, key.indexOf("]"));
                ListTag nbtList = nbt.getList(base).orElseGet(ListTag::new);
                int finalIndex;
                if(CommonMethods.isInteger(index)) {
                    finalIndex = Integer.parseInt(index);
                } else if(index.contains("==")) {
                    // Search the list for the first entry whose left-hand value matches the right-hand value
                    int in = 0;
                    boolean found = false;
                    // The left path is read from element `in` and the right path from the root
                    // input, and the loop stops at the first equal pair. With no match it stops at
                    // in == size, and that out-of-range index yields an empty compound.
                    while (!found) {
                        Object nbt1 = tagToValue(GetNbtIn(index.split("={2}")[0], nbtList.getCompound(in).orElseGet(CompoundTag::new)));
                        Object nbt2 = tagToValue(GetNbtIn(index.split("={2}")[1], inputNbt));
                        found = in >= nbtList.size() || nbt1 != null && nbt1.equals(nbt2);
                        if(!found) in++;
                    }
                    finalIndex = in;
                } else {
                    Object value = tagToValue(GetNbtIn(index, inputNbt));
                    // A numeric result is truncated to an int (3.0 becomes 3); a missing or
                    // non-numeric result selects index 0.
                    finalIndex = value instanceof Double number ? number.intValue() : 0;
                }
                nbt = nbtList.getCompound(finalIndex).orElseGet(CompoundTag::new);
            } else {
                if(i == keys.length - 1) {
                    return nbt.get(key);
                } else {
                    nbt = nbt.getCompound(key).orElseGet(CompoundTag::new);
                }
            }
        }
        return nbt;
    }

    /**
     * Moves `current` a fraction `speed` of the remaining distance. Within 0.1 of the target it
     * snaps to the target, so it stops there exactly instead of approaching it forever; for
     * example 99.95 toward 100 returns 100.
     */
    private float lerp(float current, float target, float speed) {
        float diff = target - current;
        if (Math.abs(diff) < 0.1f) return target;
        return current + diff * speed;
    }

    /**
     * Turns numeric tags into Double and string tags into String, so the == search compares values
     * across tag types; an int tag 1 and a byte tag 1 both become 1.0. Any other object is
     * returned unchanged.
     */
    static Object tagToValue(Object o) {
        if (o == null) return null;
        return switch (o) {
            case NumericTag b -> b.asNumber().get().doubleValue();
            case StringTag s -> s.asString().get();
            default -> o;
        };
    }
}
