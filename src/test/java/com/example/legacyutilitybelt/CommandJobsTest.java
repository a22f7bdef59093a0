/*
 * Drives the /lub command through the client and compares the chat lines, each carrying the mod's
 * tag, as well as the config file. It covers start-up registration, status, the toggle words, the
 * death-point subcommands, reload with out-of-range values, the usage line and tab completion.
 */
package com.example.legacyutilitybelt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.client.registry.ClientRegistry;

import net.minecraft.client.settings.KeyBinding;

import org.junit.Test;

/** The start, status, toggles, the death point command, reload, usage and completion. */
public class CommandJobsTest extends ClientTestBase {
    private static final String PREFIX = "[CHAT] [Legacy Utility Belt] ";

    @Test
    public void startCreatesTheConfigAndRegistersKeysHandlersAndCommand() throws Exception {
        assertTrue(config().contains("client.showHud=true\n"));
        assertTrue(config().contains("sorting.maxSortClicks=180\n"));
        assertEquals(6, ClientRegistry.KEY_BINDINGS.size());
        for (KeyBinding binding : ClientRegistry.KEY_BINDINGS) {
            assertTrue(binding.description.startsWith("key.legacyutilitybelt."));
        }
        assertTrue(run("/utilitybelt").contains(PREFIX + "HUD enabled, light overlay disabled"));
        assertTrue(run("/legacyutilitybelt", "screen").contains("\"XYZ 0 / 64 / 0  South\""));
    }

    @Test
    public void statusPrintsPositionTogglesAndDeathPoint() {
        // With no argument, status prints the position and the four toggles. At start only the
        // light overlay and hotbar sorting are off.
        assertEquals(PREFIX + "Position: 0 / 64 / 0 in dimension 0\n"
                + PREFIX + "HUD enabled, light overlay disabled, refill enabled, sort hotbar disabled\n", run("/lub"));
        // Setting health to 0 records a death point at the current position, so status gains a
        // third line.
        run("health 0");
        assertTrue(run("/lub status").endsWith(PREFIX + "Death point: 0 / 64 / 0 in dimension 0\n"));
    }

    @Test
    public void togglesFlipSaveAndSurviveARestart() throws Exception {
        assertEquals(PREFIX + "HUD disabled\n", run("/lub hud"));
        assertEquals(PREFIX + "Light overlay enabled\n", run("/lub light"));
        // Uppercase REFILL still toggles, so the word is matched without regard to case.
        assertEquals(PREFIX + "Hotbar refill disabled\n", run("/lub REFILL"));
        assertEquals(PREFIX + "Sorting hotbar slots enabled\n", run("/lub hotbar"));
        // Each toggle writes the file at once. This check also fixes showDurabilityHud as the line
        // right after showHud.
        assertTrue(config().contains("client.showHud=false\nclient.showDurabilityHud=true\n"));
        // The new client reads the file in the same folder, so the toggles come back as saved.
        restart();
        assertTrue(run("/lub status").contains("HUD disabled, light overlay enabled, refill disabled, sort hotbar enabled"));
    }

    @Test
    public void deathCommandPrintsClearsHidesAndShows() throws Exception {
        assertEquals(PREFIX + "No death point recorded.\n", run("/lub death"));
        run("move 7 70 -3", "health 0");
        assertEquals(PREFIX + "Death point: 7 / 70 / -3 in dimension 0\n", run("/lub death"));
        assertEquals(PREFIX + "Death point HUD hidden.\n", run("/lub death hide"));
        assertFalse(run("screen").contains("Death 7"));
        // "Show" is capitalised to check that second words are also matched without regard to
        // case.
        assertEquals(PREFIX + "Death point HUD shown.\n", run("/lub death Show"));
        assertTrue(run("screen").contains("\"Death 7 / 70 / -3 D0\""));

        // Clearing hides the point but keeps its coordinates in the file.
        assertEquals(PREFIX + "Death point cleared.\n", run("/lub death clear"));
        assertEquals(PREFIX + "No death point recorded.\n", run("/lub death"));
        assertFalse(run("screen").contains("Death 7"));
        assertTrue(config().contains("client.hasDeathPoint=false\nclient.deathX=7\nclient.deathY=70\nclient.deathZ=-3\n"));
    }

    @Test
    public void reloadReadsTheFileAndClampsValues() throws Exception {
        // These edits go only to the file on disk; /lub reload has to read them back in.
        setConfig("client.hasDeathPoint", "true");
        setConfig("client.deathX", "10");
        // A Y of 999 is clamped to 256, as the death line below shows.
        setConfig("client.deathY", "999");
        setConfig("client.deathZ", "-5");
        // hudX -20 is raised to 0, so the first HUD line draws at x 0 instead of the usual 6, with
        // y still 6.
        setConfig("client.hudX", "-20");
        // 49 unsafe spots at night means a 7 by 7 area, so radius 1 was raised to 3. The default
        // radius gives 289, which is 17 by 17.
        setConfig("client.lightOverlayRadius", "1");
        assertEquals(PREFIX + "Config reloaded.\n", run("/lub reload"));
        assertEquals(PREFIX + "Death point: 10 / 256 / -5 in dimension 0\n", run("/lub death"));
        assertTrue(run("/lub light", "screen").contains("\"XYZ 0 / 64 / 0  South\" 0 6"));
        assertTrue(run("time 14000", "tick 10", "screen").contains("\"Unsafe spots 49\""));
    }

    @Test
    public void unknownWordPrintsTheUsage() {
        // An unknown word prints the usage line with all eleven second words.
        assertEquals(PREFIX + "/lub <status|hud|light|refill|death|sort|container|quickstack|loot|hotbar|reload>\n",
                run("/lub bogus"));
    }

    @Test
    public void completesTheFirstWordAndTheSecondOnlyAfterDeath() {
        // "tab" prints the completions for a partial line. The first word matches as a prefix
        // without regard to case, so "H" gives hud and hotbar in usage order.
        assertEquals("[death]\n", run("tab /lub d"));
        assertEquals("[hud, hotbar]\n", run("tab /lub H"));
        assertEquals("[show]\n", run("tab /lub death s"));
        // After "death " every death word is offered; other first words, such as sort, get no
        // second-word completions.
        assertEquals("[clear, show, hide]\n", run("tab /lub death "));
        assertEquals("[]\n", run("tab /lub sort s"));
    }
}
