// Stand-in for Minecraft's InventoryBasic, the chest's slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {
    private final ItemStack[] stacks;

    /**
     * Minecraft's also takes a title.
     */
    public InventoryBasic(int size) {
        this.stacks = new ItemStack[size];
    }

    public ItemStack func_70301_a(int index) {
        return stacks[index];
    }

    public void setStack(int index, ItemStack stack) {
        stacks[index] = stack;
    }
}
