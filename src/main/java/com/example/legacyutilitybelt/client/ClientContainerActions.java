/*
 * Runs two client-side bulk moves on the open container by sending window clicks, and reports each
 * outcome as an ActionResult carrying a success flag and a message. Quick stacking first compacts
 * the container through ClientInventorySorter, then collects the StackKeys of every container-side
 * stack, then clicks each player-side stack whose key matches one of them. Looting clicks every
 * non-empty container-side stack that passes the slot's take check. Both require hasOpenContainer
 * to pass first, and both stop early with a failure once LegacyConfig.maxSortClicks clicks have
 * been sent.
 */
package com.example.legacyutilitybelt.client;

import com.example.legacyutilitybelt.config.LegacyConfig;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

final class ClientContainerActions {
    private ClientContainerActions() {
    }

    static ActionResult quickStackMatching(Minecraft mc) {
        if (!hasOpenContainer(mc)) {
            return ActionResult.fail("Open a container first.");
        }
        // Compaction runs before the key scan, so its clicks are not counted against the limit
        // below, and its message is reused only when nothing else is moved.
        ClientInventorySorter.SortResult compactResult = ClientInventorySorter.compactOpenContainer(mc);

        EntityPlayer player = mc.field_71439_g;
        Container container = player.field_71070_bA;
        // Keys of container-side stacks. With keys {A, B}, player stacks keyed A or B are moved
        // and a stack keyed C stays.
        Set<String> containerKinds = new HashSet<String>();
        for (Object object : container.field_75151_b) {
            Slot slot = (Slot) object;
            if (slot.field_75224_c == player.field_71071_by || !slot.func_75216_d()) {
                continue;
            }
            containerKinds.add(StackKeys.key(slot.func_75211_c()));
        }
        if (containerKinds.isEmpty()) {
            // An empty container yields success only if compaction succeeded; otherwise the user
            // is told there is nothing to match against.
            return compactResult.success ? ActionResult.success(compactResult.message) : ActionResult.fail("The container has no items yet.");
        }

        int moved = 0;
        int clicks = 0;
        for (Object object : container.field_75151_b) {
            Slot slot = (Slot) object;
            if (slot.field_75224_c != player.field_71071_by || !slot.func_75216_d()) {
                continue;
            }
            ItemStack stack = slot.func_75211_c();
            if (!containerKinds.contains(StackKeys.key(stack))) {
                continue;
            }
            // Stacks already clicked stay moved when the limit stops the loop. With a limit of 3
            // and five matches, three clicks go out and the result is a failure.
            if (clicks >= LegacyConfig.maxSortClicks) {
                return ActionResult.fail("Quick stack stopped at the safety click limit.");
            }
            // Shift-click the slot to move the whole stack into the container.
            mc.field_71442_b.func_78753_a(container.field_75152_c, slot.field_75222_d, 0, 1, player);
            moved++;
            clicks++;
        }
        if (moved > 0) {
            return ActionResult.success("Quick stacked " + moved + " stacks.");
        }
        // A failed compaction is not reported here; its message is shown only when it contains
        // "Compacted".
        if (compactResult.message.indexOf("Compacted") >= 0) {
            return ActionResult.success(compactResult.message);
        }
        return ActionResult.success("No matching items in player inventory.");
    }

    static ActionResult lootOpenContainer(Minecraft mc) {
        if (!hasOpenContainer(mc)) {
            return ActionResult.fail("Open a container first.");
        }

        EntityPlayer player = mc.field_71439_g;
        Container container = player.field_71070_bA;
        int moved = 0;
        int clicks = 0;
        for (Object object : container.field_75151_b) {
            Slot slot = (Slot) object;
            // Skips slots backed by the player's field_71071_by, empty slots, and slots whose
            // func_82869_a(player) check fails.
            if (slot.field_75224_c == player.field_71071_by || !slot.func_75216_d() || !slot.func_82869_a(player)) {
                continue;
            }
            if (clicks >= LegacyConfig.maxSortClicks) {
                return ActionResult.fail("Looting stopped at the safety click limit.");
            }
            // Shift-click the slot to move the whole stack into the player inventory.
            mc.field_71442_b.func_78753_a(container.field_75152_c, slot.field_75222_d, 0, 1, player);
            moved++;
            clicks++;
        }
        return moved > 0 ? ActionResult.success("Looted " + moved + " stacks.") : ActionResult.success("Container is empty.");
    }

    /**
     * Requires a non-null client, player and field_71442_b, and an open container distinct from
     * the player's field_71069_bz.
     */
    private static boolean hasOpenContainer(Minecraft mc) {
        return mc != null
                && mc.field_71439_g != null
                && mc.field_71442_b != null
                && mc.field_71439_g.field_71070_bA != null
                && mc.field_71439_g.field_71070_bA != mc.field_71439_g.field_71069_bz;
    }

    static final class ActionResult {
        final boolean success;
        final String message;

        private ActionResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        static ActionResult success(String message) {
            return new ActionResult(true, message);
        }

        static ActionResult fail(String message) {
            return new ActionResult(false, message);
        }
    }

}
