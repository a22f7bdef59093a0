/*
 * Exercises the inventory features through the client's scripted input: server-side player
 * sorting, chest and machine sorting, quick stack, loot, key and mouse bindings, and the hotbar
 * refill. Contents are set with set and chestset and read back with inv and chestinv, which list
 * only non-empty slots as "slot N: Name count". Several cases build their own Container and Slot
 * objects, giving slots that refuse stacks or hold one item, and install them on the player.
 */
package com.example.legacyutilitybelt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.legacyutilitybelt.config.LegacyConfig;
import com.example.legacyutilitybelt.network.SortPlayerInventoryMessage;

import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import org.junit.Test;

/** Sorting, quick stack, loot, the keys and the hotbar refill. */
public class InventoryJobsTest extends ClientTestBase {
    private static final String PREFIX = "[CHAT] [Legacy Utility Belt] ";
    /**
     * Expected after sorting splitStacks: the two 40-stacks of cobblestone merge into 64 and 16,
     * stone goes first, and everything starts at slot 9 because the hotbar is left out by default.
     */
    private static final String SPLIT = "slot 9: Stone 10\nslot 10: Cobblestone 64\nslot 11: Cobblestone 16\n";

    private void splitStacks() {
        // Two partial cobblestone stacks and one stone stack, spread over the main inventory.
        run("set 9 cobblestone 40", "set 15 stone 10", "set 20 cobblestone 40");
    }

    @Test
    public void playerSortByCommandKeyAndButtonRunsOnTheServer() {
        splitStacks();
        // The chat line only says a sort was requested. The SimpleNetworkWrapper used here handles
        // it at once, so inv already shows the result.
        assertEquals(PREFIX + "Player inventory sort requested.\n", run("/lub sort"));
        assertEquals(SPLIT, run("inv"));
        // A count of 0 empties a slot, which clears the sorted result before the next attempt.
        run("set 10 cobblestone 0", "set 11 cobblestone 0", "set 9 cobblestone 0");
        splitStacks();
        // Y sends the same request as the command.
        run("key Y");
        assertEquals(SPLIT, run("inv"));
        run("set 10 cobblestone 0", "set 11 cobblestone 0", "set 9 cobblestone 0");
        splitStacks();
        // With a chest screen open, the button labelled Y sorts the player inventory as well.
        run("chest", "click Y");
        assertEquals(SPLIT, run("inv"));
    }

    @Test
    public void serverSortKeepsTheHotbarUnlessAskedAndNeverMergesUnstackables() {
        // With hotbar sorting off, slots 0 and 1 stay put and only 9 to 35 are sorted. So stone 1
        // from slot 35 lands in slot 9 and does not merge with the hotbar stone.
        run("set 0 torch 5", "set 1 stone 3", "set 9 cobblestone 2", "set 35 stone 1", "/lub sort");
        assertEquals("slot 0: Torch 5\nslot 1: Stone 3\nslot 9: Stone 1\nslot 10: Cobblestone 2\n", run("inv"));
        // With the hotbar included, all slots from 0 are sorted together: stone 3+1 merges into 4,
        // then come cobblestone and torch.
        run("/lub hotbar", "/lub sort");
        assertEquals("slot 0: Stone 4\nslot 1: Cobblestone 2\nslot 2: Torch 5\n", run("inv"));

        run("set 0 stone 0", "set 1 cobblestone 0", "set 2 torch 0");
        // The fourth argument is damage. The swords never merge, and damage 2 sorts before 5.
        // Snowballs stack to 16, so 10+10 becomes 16 and 4.
        run("set 3 diamond_sword 1 5", "set 20 snowball 10", "set 30 diamond_sword 1 2", "set 35 snowball 10", "/lub sort");
        assertEquals("slot 0: Diamond Sword 1 damage 2\nslot 1: Diamond Sword 1 damage 5\n"
                + "slot 2: Snowball 16\nslot 3: Snowball 4\n", run("inv"));
    }

    @Test
    public void aRemoteServerSortsWithTheClientsHotbarChoice() {
        // The client turns hotbar sorting on before the message writes its bytes.
        run("set 0 torch 5", "set 9 stone 3", "/lub hotbar");
        ByteBuf bytes = Unpooled.buffer();
        new SortPlayerInventoryMessage().toBytes(bytes);
        // This is set after toBytes and before the handler runs. Only a handler that uses the
        // choice read from the bytes moves the torch out of slot 0.
        LegacyConfig.sortHotbar = false; // the server's own setting
        SortPlayerInventoryMessage received = new SortPlayerInventoryMessage();
        received.fromBytes(bytes);
        // The handler is called directly with the integrated server's connection, as for a packet
        // from a remote client.
        new SortPlayerInventoryMessage.Handler().onMessage(received, new MessageContext(client.mc.serverHandler));
        assertEquals("slot 0: Stone 3\nslot 1: Torch 5\n", run("inv"));
    }

    @Test
    public void containerSortByButtonKeyAndCommand() {
        // With no container screen open, the command only prints this hint.
        assertEquals(PREFIX + "Open a chest or machine inventory first.\n", run("/lub container"));
        run("chest", "chestset 0 cobblestone 10", "chestset 3 stone 5", "chestset 8 cobblestone 20", "chestset 20 torch 3");
        // On the chest screen the U button sorts the chest, and its result appears as a screen
        // message rather than chat.
        assertTrue(run("click U", "screen").contains("\"Sorted 4 stacks.\""));
        // Cobblestone 10+20 merges into 30.
        assertEquals("slot 0: Stone 5\nslot 1: Cobblestone 30\nslot 2: Torch 3\n", run("chestinv"));
        assertTrue(run("key U", "screen").contains("\"Already sorted.\""));
        run("chestset 2 stone 1");
        assertEquals(PREFIX + "Sorted 1 stacks.\n", run("/lub container"));
    }

    @Test
    public void containerSortRefusesTooFewSlotsAndStopsAtTheClickLimit() throws Exception {
        // The container's own part is too small to sort, so the command refuses.
        Container container = new Container(2);
        container.addSlots(new InventoryBasic(1), 0, 1);
        container.addPlayerSlots(client.mc.field_71439_g.field_71071_by);
        // The container is installed on the player so that /lub container works on it.
        client.mc.field_71439_g.field_71070_bA = container;
        assertEquals(PREFIX + "Not enough sortable slots.\n", run("/lub container"));

        // The limit is 0 in the file and is then reloaded. The sort below still moves some swords
        // before it stops.
        setConfig("sorting.maxSortClicks", "0");
        run("/lub reload", "chest");
        for (int slot = 0; slot < 27; slot++) {
            // Unstackable swords with damage 1 to 26 in slots 0 to 25 and 0 in slot 26, a rotated
            // order that needs many clicks.
            run("chestset " + slot + " diamond_sword 1 " + (slot + 1) % 27);
        }
        assertEquals(PREFIX + "Sort stopped at the safety click limit.\n", run("/lub container"));
        String chest = run("chestinv");
        // Slot 12 went from damage 13 to 12, but slot 13 still holds 14, so the sort was cut off
        // part way.
        assertTrue(chest.contains("slot 12: Diamond Sword 1 damage 12\nslot 13: Diamond Sword 1 damage 14\n"));
    }

    /** Opens a machine whose slots are the given ones over the stand-in chest, then the player's. */
    private void openMachine(Slot... machineSlots) {
        Container container = new Container(2);
        for (Slot slot : machineSlots) {
            // field_75222_d is given the slot's position in field_75151_b, read before the add so
            // the first slot gets 0.
            slot.field_75222_d = container.field_75151_b.size();
            container.field_75151_b.add(slot);
        }
        container.addPlayerSlots(client.mc.field_71439_g.field_71071_by);
        client.mc.field_71439_g.field_71070_bA = container;
    }

    /**
     * A chest slot whose func_75219_a returns 1, used as a slot limited to one item.
     */
    private Slot holdingOne(int index) {
        return new Slot(client.chest, index) {
            @Override
            public int func_75219_a() {
                return 1;
            }
        };
    }

    @Test
    public void containerSortLeavesOutSlotsThatRefuseStacksAndSkipsSwapsPastASlotLimit() {
        // func_75214_a rejects every stack, so this slot is left out of the sort.
        Slot output = new Slot(client.chest, 0) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                return false;
            }
        };
        openMachine(output, new Slot(client.chest, 1), new Slot(client.chest, 2));
        run("chestset 1 cobblestone 3", "chestset 2 stone 5", "/lub container");
        // With slot 0 left out, slots 1 and 2 swap so that stone comes before cobblestone.
        assertEquals("slot 1: Stone 5\nslot 2: Cobblestone 3\n", run("chestinv"));

        openMachine(holdingOne(0), new Slot(client.chest, 1), new Slot(client.chest, 2));
        run("chestset 1 cobblestone 3", "chestset 2 stone 5", "/lub container");
        // With slot 0 limited to one item, no swap is made and slots 1 and 2 keep their stacks.
        assertEquals("slot 1: Cobblestone 3\nslot 2: Stone 5\n", run("chestinv"));

        openMachine(new Slot(client.chest, 0), holdingOne(1));
        // "chestset 2 stone 0" clears the stone left in chest slot 2 by the previous case. The
        // machine covers only chest slots 0 and 1, and torch 10 cannot swap into the one-item slot
        // 1, so both stay.
        run("chestset 0 torch 10", "chestset 1 stone 1", "chestset 2 stone 0", "/lub container");
        assertEquals("slot 0: Torch 10\nslot 1: Stone 1\n", run("chestinv"));
    }

    @Test
    public void quickStackMovesKindsTheContainerHolds() {
        run("set 9 stone 10", "set 10 cobblestone 7", "chest");
        // The chest holds no stone or cobblestone yet, so nothing moves.
        assertTrue(run("/lub quickstack", "screen").contains(PREFIX + "Nothing to compact."));
        assertEquals("slot 9: Stone 10\nslot 10: Cobblestone 7\n", run("inv"));
        run("chestset 4 stone 5");
        assertTrue(run("click I", "screen").contains("\"Quick stacked 1 stacks.\""));
        assertEquals("slot 4: Stone 15\n", run("chestinv"));
        assertEquals("slot 10: Cobblestone 7\n", run("inv"));
    }

    @Test
    public void lootTakesEverythingByButtonCommandAndTheKeyOnceBound() {
        run("chest", "chestset 0 stone 5", "chestset 26 torch 3");
        // The All button moves both stacks into the first free main slots, 9 and 10.
        assertTrue(run("click All", "screen").contains("\"Looted 2 stacks.\""));
        assertEquals("slot 9: Stone 5\nslot 10: Torch 3\n", run("inv"));
        assertEquals(PREFIX + "Container is empty.\n", run("/lub loot"));

        // O does nothing before the loot key is bound.
        run("chestset 1 cobblestone 2", "key O");
        assertEquals("slot 1: Cobblestone 2\n", run("chestinv"));
        // bind assigns a key by the binding's description name.
        run("bind key.legacyutilitybelt.loot_container O", "key O");
        assertEquals("", run("chestinv"));
    }

    @Test
    public void toggleKeysAndMouseButtonsFlipAndSaveButNotWhileTyping() throws Exception {
        assertTrue(run("key H", "screen").contains("\"HUD disabled\""));
        assertTrue(run("key L", "screen").contains("\"Light overlay enabled\""));
        assertTrue(config().contains("client.showHud=false\n"));
        assertTrue(config().contains("client.lightOverlay=true\n"));
        // While a GuiChat is the client's open screen, the H key is ignored and the file keeps
        // false.
        client.mc.field_71462_r = new GuiChat();
        run("key H");
        assertTrue(config().contains("client.showHud=false\n"));
        // The same holds while a sign is being edited.
        run("sign", "key L", "close");
        assertTrue(config().contains("client.lightOverlay=true\n"));
        // Mouse button 3, bound to the HUD toggle, turns the HUD back on.
        run("bind key.legacyutilitybelt.toggle_hud BUTTON3", "key BUTTON3");
        assertTrue(config().contains("client.showHud=true\n"));
    }

    @Test
    public void refillTakesTheSameKindFromTheMainInventory() {
        // Emptying hotbar slot 0 pulls the cobblestone 5 from slot 12 into it, leaving slot 12
        // empty.
        run("set 0 cobblestone 3", "set 12 cobblestone 5", "set 0 cobblestone 0");
        assertEquals("slot 0: Cobblestone 5\n", run("inv"));
        assertTrue(run("screen").contains("\"Refilled Cobblestone\""));
    }

    @Test
    public void refillNeverTakesFromTheHotbarNorRunsUnderAScreenOrWhenOff() {
        // Torch 4 in hotbar slot 1 is not used to refill slot 0.
        run("set 0 torch 3", "set 1 torch 4", "set 0 torch 0");
        assertEquals("slot 1: Torch 4\n", run("inv"));
        // While a chest screen is open, emptying slot 0 triggers no refill.
        run("set 0 stone 3", "set 12 stone 5", "chest", "set 0 stone 0", "close");
        assertEquals("slot 1: Torch 4\nslot 12: Stone 5\n", run("inv"));
        // /lub refill turns refill off, so emptying slot 0 again changes nothing.
        run("set 0 stone 3", "/lub refill", "set 0 stone 0");
        assertEquals("slot 1: Torch 4\nslot 12: Stone 5\n", run("inv"));
    }
}
