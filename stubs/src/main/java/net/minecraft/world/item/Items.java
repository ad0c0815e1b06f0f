// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

// One Item for each id
public final class Items {
    private static final Map<Identifier, Item> ITEMS = new HashMap<>();
    public static final Item AIR = register("air", 0);
    public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", 592);
    public static final Item ELYTRA = register("elytra", 432);

    private static Item register(String name, int maxDamage) {
        Identifier id = Identifier.fromNamespaceAndPath("minecraft", name);
        return ITEMS.computeIfAbsent(id, key -> new Item(key, maxDamage));
    }

    public static synchronized Item byId(Identifier id) {
        return ITEMS.computeIfAbsent(id, key -> new Item(key, 0));
    }
}
