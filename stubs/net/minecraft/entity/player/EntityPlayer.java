// Stand-in for Minecraft's EntityPlayer: position, health, inventory and containers.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.IChatComponent;

public class EntityPlayer implements ICommandSender {
    public final InventoryPlayer field_71071_by;
    public final Container field_71069_bz;
    public Container field_71070_bA;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;
    public final AxisAlignedBB field_70121_D = new AxisAlignedBB();
    public float field_70177_z;
    public boolean field_70128_L;
    public float health = 20.0F;

    public EntityPlayer(InventoryPlayer inventory) {
        this.field_71071_by = inventory;
        this.field_71069_bz = new Container(0);
        this.field_71069_bz.addPlayerSlots(inventory);
        this.field_71070_bA = this.field_71069_bz;
    }

    /** Sets the position, the last tick's position and the feet of the bounding box. */
    public void setPosition(double x, double y, double z) {
        // Minecraft's setPosition leaves the last-tick position alone and sets the whole box from
        // the entity's size.
        field_70165_t = field_70142_S = x;
        field_70163_u = field_70137_T = y;
        field_70161_v = field_70136_U = z;
        field_70121_D.field_72338_b = y;
    }

    public float func_110143_aJ() {
        return health;
    }

    public ItemStack func_71045_bC() {
        return field_71071_by.func_70301_a(field_71071_by.field_70461_c);
    }

    /**
     * Printed to output here, whereas the game shows it in the chat window.
     */
    public void func_145747_a(IChatComponent message) {
        Minecraft.func_71410_x().out.println("[CHAT] " + message.getUnformattedText());
    }
}
