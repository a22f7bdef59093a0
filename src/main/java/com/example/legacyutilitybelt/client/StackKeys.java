/*
 * Identity helpers for item stacks used when sorting: key builds an "id:damage:tag" string,
 * sameKind decides whether two stacks count as one kind (same item object, same damage, then
 * func_77970_a), and displayName gives the name used for ordering.
 */
package com.example.legacyutilitybelt.client;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

final class StackKeys {
    private StackKeys() {
    }

    static String key(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) {
            return "";
        }

        // The tag part is empty when the stack has no tag, so such a key ends in a colon, as in
        // "1:0:".
        String tag = stack.func_77942_o() ? stack.func_77978_p().toString() : "";
        return Item.func_150891_b(stack.func_77973_b()) + ":" + stack.func_77960_j() + ":" + tag;
    }

    static boolean sameKind(ItemStack left, ItemStack right) {
        if (left == null || right == null) {
            // Two nulls are the same kind; a null and a stack are not.
            return left == right;
        }
        if (left.func_77973_b() != right.func_77973_b()) {
            return false;
        }
        if (left.func_77960_j() != right.func_77960_j()) {
            return false;
        }
        return ItemStack.func_77970_a(left, right);
    }

    static String displayName(ItemStack stack) {
        if (stack == null) {
            return "";
        }
        // If func_82833_r throws a RuntimeException, the name from func_77977_a is used instead.
        try {
            return stack.func_82833_r();
        } catch (RuntimeException ignored) {
            return stack.func_77977_a();
        }
    }
}
