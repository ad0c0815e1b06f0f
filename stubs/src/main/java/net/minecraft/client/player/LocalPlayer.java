// Part of the Minecraft/Fabric stand-in: a plain replacement for the host that loads the mod.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.EntityEquipment;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.TagValueOutput;

public class LocalPlayer {
    private final EntityEquipment equipment = new EntityEquipment();
    private final Inventory inventory = new Inventory(this, equipment);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final CompoundTag savedData = new CompoundTag();
    private final ClientLevel level;

    public LocalPlayer(ClientLevel level) {
        this.level = level;
    }

    public ClientLevel level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    // The main hand is the selected hotbar slot
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : equipment.get(slot);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.getSelectedSlot(), stack);
        else equipment.set(slot, stack);
    }

    public CompoundTag getSavedData() {
        return savedData;
    }

    public ProblemReporter.PathElement problemPath() {
        return new ProblemReporter.PathElement() {
        };
    }

    /**
     * Stores only the tag built by data commands, while Minecraft writes the player's whole entity
     * state here.
     */
    public void saveWithoutId(TagValueOutput output) {
        output.store(savedData);
    }
}
