// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;
import java.util.Objects;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    // {"id", "count", "components": {"minecraft:damage", "minecraft:max_damage", "minecraft:enchantments": {id: level}}}
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            Map<String, T> map = ops.getMapValues(input).result().orElse(null);
            if (map == null) return DataResult.error("Not an item stack: " + input);
            Identifier id = map.containsKey("id") ? ops.getStringValue(map.get("id")).result().map(Identifier::tryParse).orElse(null) : null;
            if (id == null) return DataResult.error("No valid key id in " + input);
            // An unknown id gets a new Item with max damage 0 from Items.byId, and any count is
            // kept, while the game's codec fails for an id missing from the item registry or a
            // count outside 1 to 99.
            ItemStack stack = new ItemStack(Items.byId(id), number(ops, map.get("count"), 1));
            // Only damage, max_damage and enchantments are read from the components here, while
            // the game's codec decodes every component.
            Map<String, T> components = map.containsKey("components") ? ops.getMapValues(map.get("components")).result().orElse(Map.of()) : Map.of();
            stack.damage = number(ops, components.get("minecraft:damage"), 0);
            if (components.containsKey("minecraft:max_damage")) stack.maxDamage = number(ops, components.get("minecraft:max_damage"), 0);
            if (components.containsKey("minecraft:enchantments")) {
                for (Map.Entry<String, T> entry : ops.getMapValues(components.get("minecraft:enchantments")).result().orElse(Map.of()).entrySet()) {
                    Identifier enchantment = Identifier.tryParse(entry.getKey());
                    if (enchantment == null) return DataResult.error("Not a valid enchantment: " + entry.getKey());
                    stack.enchant(new Holder<>(ResourceKey.create(Registries.ENCHANTMENT, enchantment)), number(ops, entry.getValue(), 1));
                }
            }
            return DataResult.success(stack);
        }

        private <T> int number(DynamicOps<T> ops, T value, int fallback) {
            return value == null ? fallback : ops.getNumberValue(value).result().map(Number::intValue).orElse(fallback);
        }
    };

    private final Item item;
    private int count;
    private int damage;
    private Integer maxDamage;
    private ItemEnchantments enchantments = new ItemEnchantments();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getMaxDamage() {
        return maxDamage != null ? maxDamage : item.getDefaultMaxDamage();
    }

    public int getDamageValue() {
        return Mth.clamp(damage, 0, getMaxDamage());
    }

    public void setDamageValue(int damage) {
        this.damage = Math.max(0, damage);
    }

    /**
     * A repeated enchantment has its level overwritten here, while the game's enchant keeps the
     * higher of the old and new level.
     */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.set(enchantment, level);
    }

    public ItemEnchantments getEnchantments() {
        return enchantments;
    }

    public boolean isBarVisible() {
        return getMaxDamage() > 0 && getDamageValue() > 0;
    }

    public int getBarWidth() {
        return Math.round(13.0F - getDamageValue() * 13.0F / getMaxDamage());
    }

    public int getBarColor() {
        float left = Math.max(0.0F, (getMaxDamage() - (float) getDamageValue()) / getMaxDamage());
        return Mth.hsvToRgb(left / 3.0F, 1.0F, 1.0F);
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.maxDamage = maxDamage;
        copy.enchantments = enchantments.copy();
        return copy;
    }

    // Same item, count and components
    public static boolean matches(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return a.isEmpty() && b.isEmpty();
        return a.item == b.item && a.count == b.count && a.damage == b.damage
                && Objects.equals(a.maxDamage, b.maxDamage) && a.enchantments.equals(b.enchantments);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
