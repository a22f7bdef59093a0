/*
 * Checks what the HUD draws each frame and when the death point is saved, by reading the texts the
 * font renderer records. "screen" prints each text with its x, y and colour, plus the overlay quad
 * count. World state is set with move, time, light, block, thunder, health and tick.
 */
package com.example.legacyutilitybelt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** What the HUD frame draws, and the recording of the death point. */
public class WorldJobsTest extends ClientTestBase {

    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so the pieces minus one give the matches:
        // "a,b," split on "," gives 3 pieces and 2 matches. part is a regular expression, so
        // callers escape "+".
        return text.split(part, -1).length - 1;
    }

    @Test
    public void hudShowsPositionBiomeTimeAndLight() {
        assertEquals("\"XYZ 0 / 64 / 0  South\" 6 6 #FFFFFF\n\"Biome Plains  Dim 0\" 6 16 #DDEEFF\n"
                + "\"Time 06:00  Block Light 0\" 6 26 #FF7777\noverlay quads: 0\n", run("screen"));
        assertTrue(run("light 0 64 0 7", "screen").contains("\"Time 06:00  Block Light 7\" 6 26 #FF7777"));
        // Block light 7 draws red (#FF7777) and 8 draws green (#AAFFAA), so the colour changes
        // between 7 and 8.
        assertTrue(run("light 0 64 0 8", "screen").contains("\"Time 06:00  Block Light 8\" 6 26 #AAFFAA"));
    }

    @Test
    public void hudReadsTheClockAndFacingAndStaysOnScreen() throws Exception {
        // Time 0 reads 06:00 at 1000 ticks per hour: 13500 gives 19:30, 18000 gives midnight, and
        // 30000 wraps round to 12:00.
        assertTrue(run("time 13500", "screen").contains("\"Time 19:30 "));
        assertTrue(run("time 18000", "screen").contains("\"Time 00:00 "));
        assertTrue(run("time 30000", "screen").contains("\"Time 12:00 "));
        // Yaw -90 faces East, 90 West and 180 North; 0 is South.
        assertTrue(run("move 0 64 0 -90", "screen").contains("  East\""));
        assertTrue(run("move 0 64 0 90", "screen").contains("  West\""));
        assertTrue(run("move 0 64 0 180", "screen").contains("  North\""));
        setConfig("client.hudX", "4000");
        setConfig("client.hudY", "4000");
        // hudX and hudY of 4000 are pulled back onto the screen, drawing the first line at x 387,
        // y 200.
        assertTrue(run("/lub reload", "screen").contains("\"XYZ 0 / 64 / 0  North\" 387 200 "));
    }

    @Test
    public void durabilityLinesAndOneWarningPer200Ticks() {
        run("set 0 diamond_sword 1 1550", "set 39 diamond_helmet 1 10", "tick 20");
        String frame = run("screen");
        // Both lines end at x 421: 295 + 21 characters × 6 for the sword and 289 + 22 × 6 for the
        // helmet. The sword, at 11 of 1561, is red.
        assertTrue(frame.contains("\"Diamond Sword 11/1561\" 295 6 #FF7777\n\"Diamond Helmet 353/363\" 289 16 #DDDDDD\n"));
        // Only the nearly broken sword warns; the helmet with 353 left does not.
        assertEquals(1, count(frame, "\"Diamond Sword 11 durability\""));
        assertEquals(0, count(frame, "Diamond Helmet 353 durability"));
        // The toast ends after 90 ticks; the next warning comes 200 ticks after the first.
        assertEquals(0, count(run("tick 150", "screen"), "durability\""));
        assertEquals(1, count(run("tick 50", "screen"), "\"Diamond Sword 11 durability\""));
    }

    @Test
    public void pickupToastForAKindAlreadyHeld() {
        // Raising a kind already held from 10 to 18 shows "+8 Cobblestone".
        assertTrue(run("set 9 cobblestone 10", "set 9 cobblestone 18", "screen").contains("\"+8 Cobblestone\" 337 212 "));
    }

    @Test
    public void pickupToastsSkipNewKindsAndScreensKeepSixAndEnd() {
        // Neither a new kind, stone, nor a change made while a chest is open gives a toast.
        run("set 9 cobblestone 10", "set 10 stone 5", "chest", "set 9 cobblestone 12", "close", "tick");
        assertFalse(run("screen").contains("\"+"));
        // Seven +1 changes give only six toasts at once, stacked 10 apart from y 162 down to the
        // newest at 212.
        for (int count = 13; count <= 19; count++) {
            run("set 9 cobblestone " + count);
        }
        String frame = run("screen");
        assertEquals(6, count(frame, "\"\\+1 Cobblestone\""));
        assertTrue(frame.contains("\"+1 Cobblestone\" 337 162 "));
        // After 87 more ticks only one toast is left, at y 212.
        frame = run("tick 87", "screen");
        assertEquals(1, count(frame, "\"\\+1 Cobblestone\" 337 212 "));
        assertFalse(run("screen").contains("\"+1"));
    }

    @Test
    public void lightOverlayCountsDarkSpotsUnderTheSkyAtNight() {
        assertTrue(run("/lub light", "time 1000", "screen").contains("\"Unsafe spots 0\" 6 36 "));
        String frame = run("time 14000", "tick 10", "screen");
        // At night under open sky all 289 spots of the default 17 × 17 area are unsafe, with one
        // overlay quad each.
        assertTrue(frame.contains("\"Unsafe spots 289\""));
        assertTrue(frame.contains("overlay quads: 289\n"));
    }

    @Test
    public void lightOverlayCountsRoofedSpotsByDayThunderAndNeverBrightOnes() {
        // Stone at y 66 roofs two spots. The one at x 1 has block light 8, so by day only x 0
        // counts.
        run("/lub light", "time 1000", "block 0 66 0 stone", "block 1 66 0 stone", "light 1 64 0 8", "tick 10");
        assertTrue(run("screen").contains("\"Unsafe spots 1\""));
        // Thunder makes spots count by day even without a roof.
        assertTrue(run("thunder on", "tick 10", "screen").contains("\"Unsafe spots 290\""));
        // Block light 7 still counts as dark, so the roofed spot remains.
        assertTrue(run("thunder off", "light 0 64 0 7", "tick 10", "screen").contains("\"Unsafe spots 1\""));
    }

    @Test
    public void deathPointIsSavedOncePerDeath() throws Exception {
        // Dying saves the point once: a toast, a Death line at y 36, and the values written to the
        // file.
        String frame = run("health 0", "screen");
        assertTrue(frame.contains("\"Death point saved 0 / 64 / 0\""));
        assertTrue(frame.contains("\"Death 0 / 64 / 0 D0\" 6 36 "));
        assertTrue(config().contains("client.hasDeathPoint=true\nclient.deathX=0\nclient.deathY=64\nclient.deathZ=0\n"));
        run("move 5 70 -5", "tick 5");
        // Moving while still dead does not overwrite the saved point.
        assertTrue(config().contains("client.deathX=0\n"));
        // Health 20 then 0 is a new death, so the new position is recorded.
        run("health 20", "health 0");
        assertTrue(config().contains("client.deathX=5\nclient.deathY=70\nclient.deathZ=-5\n"));
    }
}
