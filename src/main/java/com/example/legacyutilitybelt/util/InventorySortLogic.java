/*
 * Sorts a player's main inventory in place. It gathers the stacks from the chosen slots, merges
 * partial stacks of the same kind and orders them with STACK_COMPARATOR. It then writes them back
 * starting at the first chosen slot and leaves the remaining slots empty. The return value counts
 * the slots whose content changed. sameKind decides which stacks merge in compact and, together
 * with stack size, what counts as a change.
 */
package com.example.legacyutilitybelt.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public final class InventorySortLogic {

    /**
     * Orders null stacks last, then by the int Item.func_150891_b gives, then by func_77960_j,
     * then by the func_77977_a string (null treated as empty), and finally by key. For example,
     * values 5 and 3 give 2, which places the stack with 5 after the one with 3.
     */
    private static final Comparator<ItemStack> STACK_COMPARATOR = new Comparator<ItemStack>() {
        @Override
        public int compare(ItemStack left, ItemStack right) {
            if (left == right) {
                return 0;
            }

            if (left == null) {
                return 1;
            }

            if (right == null) {
                return -1;
            }

            int idCompare = Item.func_150891_b(left.func_77973_b()) - Item.func_150891_b(right.func_77973_b());
            if (idCompare != 0) {
                return idCompare;
            }

            int damageCompare = left.func_77960_j() - right.func_77960_j();
            if (damageCompare != 0) {
                return damageCompare;
            }

            String leftName = left.func_77977_a() == null ? "" : left.func_77977_a();
            String rightName = right.func_77977_a() == null ? "" : right.func_77977_a();
            int nameCompare = leftName.compareTo(rightName);
            if (nameCompare != 0) {
                return nameCompare;
            }

            return key(left).compareTo(key(right));
        }
    };

    private InventorySortLogic() {
    }

    /**
     * Returns 0 and leaves the slots untouched when inventory is null or when fewer than two
     * non-null stacks are found.
     */
    public static int sortPlayerInventory(InventoryPlayer inventory, boolean sortHotbar) {
        if (inventory == null) {
            return 0;
        }

        int[] slots = targetSlots(sortHotbar);
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        for (int i = 0; i < slots.length; i++) {
            ItemStack stack = inventory.field_70462_a[slots[i]];
            if (stack != null) {
                stacks.add(stack.func_77946_l());
            }
        }

        if (stacks.size() < 2) {
            return 0;
        }

        List<ItemStack> compacted = compact(stacks);
        Collections.sort(compacted, STACK_COMPARATOR);

        int changes = 0;
        for (int i = 0; i < slots.length; i++) {
            // Target slot i gets the i-th sorted stack, or null once the list runs out. For
            // example, without the hotbar, 4 compacted stacks fill indices 9 to 12 and clear 13 to
            // 35.
            ItemStack desired = i < compacted.size() ? compacted.get(i).func_77946_l() : null;
            ItemStack current = inventory.field_70462_a[slots[i]];
            // The comparison runs before the write, so changes measures the old slot against the
            // new one.
            if (!sameStackAndSize(current, desired)) {
                changes++;
            }
            inventory.field_70462_a[slots[i]] = desired;
        }

        inventory.func_70296_d();
        return changes;
    }

    /**
     * With sortHotbar the indices are 0 to 35; without it they are 9 to 35, so indices 0 to 8 are
     * never touched.
     */
    private static int[] targetSlots(boolean sortHotbar) {
        if (sortHotbar) {
            int[] slots = new int[36];
            for (int i = 0; i < 36; i++) {
                slots[i] = i;
            }
            return slots;
        }

        int[] slots = new int[27];
        for (int i = 0; i < 27; i++) {
            slots[i] = i + 9;
        }
        return slots;
    }

    private static List<ItemStack> compact(List<ItemStack> input) {
        List<ItemStack> output = new ArrayList<ItemStack>();

        for (ItemStack source : input) {
            if (source == null) {
                continue;
            }

            int remaining = source.field_77994_a;
            if (remaining <= 0) {
                continue;
            }

            // Only stacks for which func_77985_e is true are merged into earlier output stacks of
            // the same kind, each filled up to its func_77976_d limit. For example, an existing 60
            // with a limit of 64 takes 4 from an incoming 10.
            if (source.func_77985_e()) {
                for (ItemStack existing : output) {
                    if (remaining <= 0) {
                        break;
                    }

                    if (!sameKind(existing, source)) {
                        continue;
                    }

                    int room = existing.func_77976_d() - existing.field_77994_a;
                    if (room <= 0) {
                        continue;
                    }

                    int moved = Math.min(room, remaining);
                    existing.field_77994_a += moved;
                    remaining -= moved;
                }
            }

            // Whatever is left becomes new stacks of at most the limit each, so the 6 left over in
            // that example form one new stack.
            while (remaining > 0) {
                ItemStack copy = source.func_77946_l();
                copy.field_77994_a = Math.min(remaining, copy.func_77976_d());
                output.add(copy);
                remaining -= copy.field_77994_a;
            }
        }

        return output;
    }

    /**
     * Like sameKind but also requires equal counts; two nulls count as unchanged.
     */
    private static boolean sameStackAndSize(ItemStack left, ItemStack right) {
        if (left == null || right == null) {
            return left == right;
        }
        return sameKind(left, right) && left.field_77994_a == right.field_77994_a;
    }

    private static boolean sameKind(ItemStack left, ItemStack right) {
        if (left == null || right == null) {
            return left == right;
        }
        return left.func_77973_b() == right.func_77973_b()
                && left.func_77960_j() == right.func_77960_j()
                && ItemStack.func_77970_a(left, right);
    }

    /**
     * Builds text from the func_150891_b value, func_77960_j and the tag's toString (empty when
     * func_77942_o is false). The comparator uses it only as the last tiebreak.
     */
    private static String key(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) {
            return "";
        }

        String tag = stack.func_77942_o() ? stack.func_77978_p().toString() : "";
        return Item.func_150891_b(stack.func_77973_b()) + ":" + stack.func_77960_j() + ":" + tag;
    }
}
