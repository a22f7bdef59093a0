// Stand-in for Minecraft's InventoryPlayer: 36 main slots (0-8 the hotbar), 4 armour slots (36-39).
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36];
    public ItemStack[] field_70460_b = new ItemStack[4];
    public int field_70461_c;
    /** The stack on the mouse cursor. */
    public ItemStack cursor;

    public ItemStack func_70301_a(int index) {
        return index < 36 ? field_70462_a[index] : field_70460_b[index - 36];
    }

    public void setStack(int index, ItemStack stack) {
        if (index < 36) {
            field_70462_a[index] = stack;
        } else {
            field_70460_b[index - 36] = stack;
        }
    }

    public void func_70296_d() {
    }
}
