// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

// The part of each item's cooldown still to run, 0..1
public class ItemCooldowns {
    private final Map<Item, Float> cooldowns = new HashMap<>();

    public void set(Item item, float fraction) {
        cooldowns.put(item, fraction);
    }

    public float getCooldownPercent(ItemStack stack, float partialTick) {
        return cooldowns.getOrDefault(stack.getItem(), 0F);
    }
}
