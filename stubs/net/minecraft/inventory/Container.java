// Stand-in for Minecraft's Container: its slots, and window clicks applied to them at once.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class Container {
    public List field_75151_b = new ArrayList();
    public int field_75152_c;

    public Container(int windowId) {
        this.field_75152_c = windowId;
    }

    public void addSlots(IInventory inventory, int from, int to) {
        for (int index = from; index < to; index++) {
            Slot slot = new Slot(inventory, index);
            slot.field_75222_d = field_75151_b.size();
            field_75151_b.add(slot);
        }
    }

    /** The main inventory 9-35, then the hotbar 0-8. */
    public void addPlayerSlots(InventoryPlayer inventory) {
        addSlots(inventory, 9, 36);
        addSlots(inventory, 0, 9);
    }

    public void func_75142_b() {
    }

    /**
     * Mode 0 button 0: a left click with the cursor stack (pick up, put down, merge, or swap).
     * Mode 1: a shift click, moving the slot's stack to the other side of the container.
     */
    public ItemStack click(int slotNumber, int button, int mode, EntityPlayer player) {
        Slot slot = (Slot) field_75151_b.get(slotNumber);
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack held = slot.func_75211_c();
        if (mode == 1 && held != null && slot.func_82869_a(player)) {
            boolean fromPlayer = slot.field_75224_c == inventory;
            for (int pass = 0; pass < 2; pass++) {
                for (Object object : field_75151_b) {
                    Slot target = (Slot) object;
                    // First into stacks of the same kind, then into empty slots.
                    if ((target.field_75224_c == inventory) != fromPlayer && target.func_75216_d() == (pass == 0)) {
                        mergeInto(held, target);
                    }
                }
            }
            if (held.field_77994_a == 0) {
                slot.putStack(null);
            }
        } else if (mode == 0 && button == 0) {
            ItemStack cursor = inventory.cursor;
            if (cursor == null) {
                if (held != null && slot.func_82869_a(player)) {
                    inventory.cursor = held;
                    slot.putStack(null);
                }
            } else if (held != null && !sameKind(held, cursor)) {
                if (slot.func_75214_a(cursor) && cursor.field_77994_a <= slot.func_75219_a()) {
                    slot.putStack(cursor);
                    inventory.cursor = held;
                }
            } else {
                mergeInto(cursor, slot);
                if (cursor.field_77994_a == 0) {
                    inventory.cursor = null;
                }
            }
        }
        return slot.func_75211_c();
    }

    /** Moves as much of the stack as fits into the slot, which is empty or holds the same kind. */
    private static void mergeInto(ItemStack stack, Slot slot) {
        ItemStack held = slot.func_75211_c();
        if (held == null ? !slot.func_75214_a(stack) : !sameKind(held, stack)) {
            return;
        }
        int room = Math.min(stack.func_77976_d(), slot.func_75219_a()) - (held == null ? 0 : held.field_77994_a);
        int moved = Math.min(room, stack.field_77994_a);
        if (moved <= 0) {
            return;
        }
        if (held == null) {
            held = stack.func_77946_l();
            held.field_77994_a = 0;
            slot.putStack(held);
        }
        held.field_77994_a += moved;
        stack.field_77994_a -= moved;
    }

    private static boolean sameKind(ItemStack left, ItemStack right) {
        return left.func_77973_b() == right.func_77973_b() && left.func_77960_j() == right.func_77960_j()
                && ItemStack.func_77970_a(left, right);
    }
}
