/*
 * Sorts and merges item stacks on the client by sending slot clicks through the player controller.
 * sortPlayerInventory and sortOpenContainer each pick the slots to work on, then sortSlots
 * snapshots those slots into a list, merges partial stacks of one kind with compactMatchingStacks,
 * orders a copy of the list with STACK_COMPARATOR and swaps stacks until each position matches it.
 * Every merge or swap costs three clicks (source, target, source), and the snapshot is updated
 * after each group so later steps work on the predicted contents rather than reading the slots
 * again. LegacyConfig.maxSortClicks caps the clicks of one run, and outcomes are reported as
 * SortResult messages.
 */
package com.example.legacyutilitybelt.client;

import com.example.legacyutilitybelt.config.LegacyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

final class ClientInventorySorter {
    /**
     * Puts empty (null) entries after all stacks, then orders by numeric item id, then damage
     * value, then display name ignoring case, and last by the full StackKeys.key string. For
     * example, stacks with ids 1 and 4 give 1 - 4 = -3, so id 1 comes first.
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

            int nameCompare = StackKeys.displayName(left).compareToIgnoreCase(StackKeys.displayName(right));
            if (nameCompare != 0) {
                return nameCompare;
            }

            // Stacks that tie on id, damage and name but differ in tag still get a fixed order,
            // because the key ends with the tag text.
            return StackKeys.key(left).compareTo(StackKeys.key(right));
        }
    };

    private ClientInventorySorter() {
    }

    /**
     * Uses the open container when there is one, otherwise the player's own inventory container.
     * The controller (field_71442_b) is checked as well because every move is a click sent through
     * it.
     */
    static SortResult sortPlayerInventory(Minecraft mc) {
        if (mc == null || mc.field_71439_g == null || mc.field_71442_b == null) {
            return SortResult.fail("No player is available.");
        }

        Container container = mc.field_71439_g.field_71070_bA != null ? mc.field_71439_g.field_71070_bA : mc.field_71439_g.field_71069_bz;
        List<Slot> slots = collectPlayerSlots(mc.field_71439_g, container);
        return sortSlots(mc, container, slots);
    }

    /**
     * Refuses when the open container is the player's own inventory container, so this runs only
     * while another screen's container is open.
     */
    static SortResult sortOpenContainer(Minecraft mc) {
        if (mc == null || mc.field_71439_g == null || mc.field_71439_g.field_71070_bA == null || mc.field_71439_g.field_71070_bA == mc.field_71439_g.field_71069_bz) {
            return SortResult.fail("Open a chest or machine inventory first.");
        }

        List<Slot> slots = collectContainerSlots(mc.field_71439_g, mc.field_71439_g.field_71070_bA);
        return sortSlots(mc, mc.field_71439_g.field_71070_bA, slots);
    }

    /**
     * Keeps only slots backed by the player's inventory. Indices 9 to 35 are always kept and 0 to
     * 8 only when sortHotbar is on; any other index, such as 36 and above, is skipped. With
     * sortHotbar off, index 5 is left out.
     */
    private static List<Slot> collectPlayerSlots(EntityPlayer player, Container container) {
        List<Slot> slots = new ArrayList<Slot>();
        for (Object object : container.field_75151_b) {
            Slot slot = (Slot) object;
            if (slot.field_75224_c != player.field_71071_by) {
                continue;
            }

            int inventoryIndex = slot.getSlotIndex();
            boolean hotbarSlot = inventoryIndex >= 0 && inventoryIndex < 9;
            boolean mainSlot = inventoryIndex >= 9 && inventoryIndex < 36;
            if (!mainSlot && !(LegacyConfig.sortHotbar && hotbarSlot)) {
                continue;
            }
            slots.add(slot);
        }
        return slots;
    }

    /**
     * The reverse of collectPlayerSlots: keeps slots not backed by the player's inventory that
     * pass func_82869_a for the player and have a limit above zero.
     */
    private static List<Slot> collectContainerSlots(EntityPlayer player, Container container) {
        List<Slot> slots = new ArrayList<Slot>();
        for (Object object : container.field_75151_b) {
            Slot slot = (Slot) object;
            if (slot.field_75224_c == player.field_71071_by) {
                continue;
            }
            if (!slot.func_82869_a(player) || slot.func_75219_a() <= 0) {
                continue;
            }
            // A slot that fails func_75214_a for a stack the container holds, its own or another,
            // is left out even while empty, because the swaps below may put any collected stack
            // into any collected slot.
            if (refusesContainerStack(slot, player, container)) {
                continue;
            }
            slots.add(slot);
        }
        return slots;
    }

    /**
     * Returns true at the first non-player slot holding a stack that this slot rejects through
     * func_75214_a; the slot's own stack is checked too.
     */
    private static boolean refusesContainerStack(Slot slot, EntityPlayer player, Container container) {
        for (Object object : container.field_75151_b) {
            Slot other = (Slot) object;
            if (other.field_75224_c != player.field_71071_by && other.func_75216_d() && !slot.func_75214_a(other.func_75211_c())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needs at least two slots. Index i of current, desired and slots always refers to the same
     * slot, so every list must stay in slot order.
     */
    private static SortResult sortSlots(Minecraft mc, Container container, List<Slot> slots) {
        if (slots.size() < 2) {
            return SortResult.fail("Not enough sortable slots.");
        }

        List<ItemStack> current = new ArrayList<ItemStack>();
        for (Slot slot : slots) {
            // Snapshot entry for each slot, null when the slot is empty.
            current.add(slot.func_75216_d() ? slot.func_75211_c().func_77946_l() : null);
        }

        int clickCount = 0;
        // Merging runs first so sorting sees the fewer, fuller stacks. It counts merges from zero,
        // and each merge was three clicks, which is why the result is multiplied by 3.
        int compactedStacks = compactMatchingStacks(mc, container, slots, current, clickCount);
        clickCount += compactedStacks * 3;

        // Sorted copy of the list: desired.get(i) is the kind of stack that should end up at
        // position i.
        List<ItemStack> desired = new ArrayList<ItemStack>(current);
        Collections.sort(desired, STACK_COMPARATOR);

        // Starts from the merge count so the final message counts merges and swaps together.
        int movedStacks = compactedStacks;
        // Walks positions from the front. Earlier positions are already settled, so a match is
        // searched only after the current index. Example: current [dirt, stone, null] with desired
        // [stone, dirt, null] finds stone at index 1, swaps once, and index 1 then already
        // matches: one stack moved, three clicks.
        for (int index = 0; index < slots.size(); index++) {
            ItemStack wanted = desired.get(index);
            if (sameEnoughForPosition(current.get(index), wanted)) {
                continue;
            }

            int source = findMatchingStack(current, wanted, index + 1);
            // With no later matching entry the position is left unchanged and the loop goes on.
            if (source < 0) {
                continue;
            }
            // A stack larger than the limit of the slot it would go to moves only in part, so a
            // swap where either stack is too large also leaves this position as it is.
            if (current.get(source).field_77994_a > slots.get(index).func_75219_a()
                    || (current.get(index) != null && current.get(index).field_77994_a > slots.get(source).func_75219_a())) {
                continue;
            }

            // Checked before clicking. On failure the swaps already made stay in place and the run
            // stops with a failure message.
            if (clickCount + 3 > LegacyConfig.maxSortClicks) {
                return SortResult.fail("Sort stopped at the safety click limit.");
            }

            Slot sourceSlot = slots.get(source);
            Slot targetSlot = slots.get(index);
            // Clicks on source, target, then source again, which exchanges the two slots' contents
            // through the cursor.
            mc.field_71442_b.func_78753_a(container.field_75152_c, sourceSlot.field_75222_d, 0, 0, mc.field_71439_g);
            mc.field_71442_b.func_78753_a(container.field_75152_c, targetSlot.field_75222_d, 0, 0, mc.field_71439_g);
            mc.field_71442_b.func_78753_a(container.field_75152_c, sourceSlot.field_75222_d, 0, 0, mc.field_71439_g);

            // Mirror the exchange in the snapshot so later searches see the new contents.
            ItemStack oldTarget = current.get(index);
            current.set(index, current.get(source));
            current.set(source, oldTarget);

            clickCount += 3;
            movedStacks++;
        }

        return movedStacks > 0 ? SortResult.success("Sorted " + movedStacks + " stacks.") : SortResult.success("Already sorted.");
    }

    /**
     * Same open-container checks and slot choice as sortOpenContainer, but only merges stacks and
     * never reorders them.
     */
    static SortResult compactOpenContainer(Minecraft mc) {
        if (mc == null || mc.field_71439_g == null || mc.field_71439_g.field_71070_bA == null || mc.field_71439_g.field_71070_bA == mc.field_71439_g.field_71069_bz) {
            return SortResult.fail("Open a chest or machine inventory first.");
        }

        Container container = mc.field_71439_g.field_71070_bA;
        List<Slot> slots = collectContainerSlots(mc.field_71439_g, container);
        if (slots.size() < 2) {
            return SortResult.fail("Not enough container slots.");
        }

        List<ItemStack> current = new ArrayList<ItemStack>();
        for (Slot slot : slots) {
            current.add(slot.func_75216_d() ? slot.func_75211_c().func_77946_l() : null);
        }

        int changed = compactMatchingStacks(mc, container, slots, current, 0);
        return changed > 0 ? SortResult.success("Compacted " + changed + " stacks.") : SortResult.success("Nothing to compact.");
    }

    /**
     * For each target from the front, pulls same-kind stacks from later positions until the target
     * reaches maxSize, changing the snapshot counts as it goes. Returns the number of merges, not
     * of stacks. When the click limit would be passed, the remaining merges are skipped rather
     * than failed.
     */
    private static int compactMatchingStacks(Minecraft mc, Container container, List<Slot> slots, List<ItemStack> current, int startingClicks) {
        int clickCount = startingClicks;
        int changed = 0;

        for (int target = 0; target < current.size(); target++) {
            ItemStack targetStack = current.get(target);
            if (targetStack == null) {
                continue;
            }

            // The cap is the smaller of the stack's own maximum and the slot limit. For example,
            // maximum 64 in a slot limited to 16 gives 16.
            int maxSize = Math.min(targetStack.func_77976_d(), slots.get(target).func_75219_a());
            if (targetStack.field_77994_a >= maxSize) {
                continue;
            }

            for (int source = target + 1; source < current.size() && targetStack.field_77994_a < maxSize; source++) {
                ItemStack sourceStack = current.get(source);
                if (!StackKeys.sameKind(targetStack, sourceStack)) {
                    continue;
                }

                // Example: target 40 of 64 and source 30 moves min(24, 30) = 24, leaving the
                // target at 64 and the source at 6.
                int transferable = Math.min(maxSize - targetStack.field_77994_a, sourceStack.field_77994_a);
                if (transferable <= 0 || clickCount + 3 > LegacyConfig.maxSortClicks) {
                    continue;
                }

                Slot sourceSlot = slots.get(source);
                Slot targetSlot = slots.get(target);
                mc.field_71442_b.func_78753_a(container.field_75152_c, sourceSlot.field_75222_d, 0, 0, mc.field_71439_g);
                mc.field_71442_b.func_78753_a(container.field_75152_c, targetSlot.field_75222_d, 0, 0, mc.field_71439_g);
                mc.field_71442_b.func_78753_a(container.field_75152_c, sourceSlot.field_75222_d, 0, 0, mc.field_71439_g);

                targetStack.field_77994_a += transferable;
                sourceStack.field_77994_a -= transferable;
                // An emptied source becomes null so sorting afterwards treats its slot as empty.
                if (sourceStack.field_77994_a <= 0) {
                    current.set(source, null);
                }

                clickCount += 3;
                changed++;
            }
        }

        return changed;
    }

    /**
     * Null matches only null; otherwise kind alone decides, and the stack count does not matter.
     */
    private static boolean sameEnoughForPosition(ItemStack current, ItemStack wanted) {
        if (current == null || wanted == null) {
            return current == wanted;
        }
        return StackKeys.sameKind(current, wanted);
    }

    /**
     * Returns the first index at or after startIndex whose entry is the same kind as wanted, or
     * -1. A null wanted matches an empty entry.
     */
    private static int findMatchingStack(List<ItemStack> current, ItemStack wanted, int startIndex) {
        for (int index = startIndex; index < current.size(); index++) {
            if (StackKeys.sameKind(current.get(index), wanted)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Result of a sort or merge: whether it succeeded and the message shown to the player.
     */
    static final class SortResult {
        final boolean success;
        final String message;

        private SortResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        static SortResult success(String message) {
            return new SortResult(true, message);
        }

        static SortResult fail(String message) {
            return new SortResult(false, message);
        }
    }
}
