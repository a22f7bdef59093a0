// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public int field_77994_a;
    private final Item item;
    private final int damage;

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return damage;
    }

    public String func_77977_a() {
        // Always prefixed item. and built from the table name, whereas Minecraft uses each item's
        // own key, with tile. for blocks.
        return "item." + item.name;
    }

    public String func_82833_r() {
        return item.displayName;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(item, field_77994_a, damage);
    }

    public boolean func_77985_e() {
        return item.maxStackSize > 1;
    }

    public int func_77976_d() {
        return item.maxStackSize;
    }

    public boolean func_77984_f() {
        return item.maxDamage > 0;
    }

    public int func_77958_k() {
        return item.maxDamage;
    }

    /** No stack carries a tag in the stand-in. */
    public boolean func_77942_o() {
        return false;
    }

    public NBTTagCompound func_77978_p() {
        return null;
    }

    /** Both tags are null, so they are equal. */
    public static boolean func_77970_a(ItemStack left, ItemStack right) {
        return true;
    }
}
