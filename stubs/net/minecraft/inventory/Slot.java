// Stand-in for Minecraft's Slot: one index of an inventory, as slot field_75222_d of a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory field_75224_c;
    public int field_75222_d;
    private final int index;

    public Slot(IInventory inventory, int index) {
        this.field_75224_c = inventory;
        this.index = index;
    }

    public int getSlotIndex() {
        return index;
    }

    public boolean func_75216_d() {
        return func_75211_c() != null;
    }

    public ItemStack func_75211_c() {
        return field_75224_c.func_70301_a(index);
    }

    public void putStack(ItemStack stack) {
        field_75224_c.setStack(index, stack);
    }

    public boolean func_82869_a(EntityPlayer player) {
        return true;
    }

    /**
     * Fixed at 64, whereas Minecraft asks the inventory for its limit.
     */
    public int func_75219_a() {
        return 64;
    }

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }
}
