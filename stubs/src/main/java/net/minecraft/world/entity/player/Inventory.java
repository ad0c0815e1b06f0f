// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityEquipment;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

// 36 slots (the first 9 the hotbar), then feet, legs, chest, head and offhand at 36-40
public class Inventory implements Container {
    private static final EquipmentSlot[] EQUIPMENT_SLOTS = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD, EquipmentSlot.OFFHAND};
    private final ItemStack[] items = new ItemStack[36];
    private final EntityEquipment equipment;
    private int selected;

    /**
     * The player argument is ignored in this stub, while the game's Inventory keeps it.
     */
    public Inventory(LocalPlayer player, EntityEquipment equipment) {
        this.equipment = equipment;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length + EQUIPMENT_SLOTS.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot < items.length ? items[slot] : equipment.get(EQUIPMENT_SLOTS[slot - items.length]);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot < items.length) items[slot] = stack;
        else equipment.set(EQUIPMENT_SLOTS[slot - items.length], stack);
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public int getSelectedSlot() {
        return selected;
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }
}
