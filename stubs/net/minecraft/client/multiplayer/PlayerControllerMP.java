// Stand-in for Minecraft's PlayerControllerMP: a window click is applied at once to the open container.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP {
    public ItemStack func_78753_a(int windowId, int slotNumber, int button, int mode, EntityPlayer player) {
        if (windowId != player.field_71070_bA.field_75152_c) {
            return null;
        }
        return player.field_71070_bA.click(slotNumber, button, mode, player);
    }
}
