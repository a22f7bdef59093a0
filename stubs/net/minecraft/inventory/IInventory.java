// Stand-in for Minecraft's IInventory.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    ItemStack func_70301_a(int index);

    /**
     * Minecraft calls this func_70299_a.
     */
    void setStack(int index, ItemStack stack);
}
