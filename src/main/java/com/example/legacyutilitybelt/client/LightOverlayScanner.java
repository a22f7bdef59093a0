/*
 * Finds spots near the player where blocks are dark enough to count as unsafe, for the light
 * overlay. tick is meant to be called every client tick: it rescans every 10 ticks and clears the
 * list while the overlay is off or no world or player is present. getUnsafeSpots returns a
 * read-only view of the list, which each scan rebuilds in place.
 */
package com.example.legacyutilitybelt.client;

import com.example.legacyutilitybelt.config.LegacyConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MathHelper;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.World;

final class LightOverlayScanner {
    private final List<Spot> unsafeSpots = new ArrayList<Spot>();
    private int ticksUntilScan;

    void tick(Minecraft mc) {
        if (!LegacyConfig.lightOverlay || mc == null || mc.field_71441_e == null || mc.field_71439_g == null) {
            unsafeSpots.clear();
            // Resetting to 0 makes the first tick after re-enabling scan at once (0 becomes -1,
            // which is not above 0).
            ticksUntilScan = 0;
            return;
        }

        ticksUntilScan--;
        if (ticksUntilScan > 0) {
            return;
        }
        ticksUntilScan = 10;
        scan(mc.field_71441_e, mc.field_71439_g);
    }

    List<Spot> getUnsafeSpots() {
        return Collections.unmodifiableList(unsafeSpots);
    }

    /**
     * Checks a box of (2r+1) by (2r+1) columns and nine heights from 4 below to 4 above the
     * player's feet. Radius 8 gives 17 * 17 * 9 = 2601 positions per scan.
     */
    private void scan(World world, EntityPlayer player) {
        unsafeSpots.clear();

        int radius = LegacyConfig.lightOverlayRadius;
        int playerX = MathHelper.func_76128_c(player.field_70165_t);
        int playerY = MathHelper.func_76128_c(player.field_70121_D.field_72338_b);
        int playerZ = MathHelper.func_76128_c(player.field_70161_v);

        for (int x = playerX - radius; x <= playerX + radius; x++) {
            for (int z = playerZ - radius; z <= playerZ + radius; z++) {
                for (int y = playerY - 4; y <= playerY + 4; y++) {
                    if (!isUnsafeSpawnFloor(world, x, y, z)) {
                        continue;
                    }
                    unsafeSpots.add(new Spot(x, y, z));
                }
            }
        }
    }

    /**
     * A spot qualifies only when all of these hold: it lies away from the bottom and top of the
     * world, passes func_72899_e, its block and the one above pass func_147437_c, the block below
     * passes func_149721_r, and its block light (EnumSkyBlock.Block) is at most lightThreshold.
     */
    private boolean isUnsafeSpawnFloor(World world, int x, int y, int z) {
        if (y <= 1 || y >= world.func_72800_K() - 2) {
            return false;
        }

        if (!world.func_72899_e(x, y, z) || !world.func_147437_c(x, y, z) || !world.func_147437_c(x, y + 1, z)) {
            return false;
        }

        Block floor = world.func_147439_a(x, y - 1, z);
        if (floor == null || !floor.func_149721_r()) {
            return false;
        }

        int blockLight = world.func_72972_b(EnumSkyBlock.Block, x, y, z);
        if (blockLight > LegacyConfig.lightThreshold) {
            return false;
        }

        // Where func_72937_j holds for the spot, it counts only at night or in a storm; otherwise
        // low block light alone is enough.
        if (world.func_72937_j(x, y, z)) {
            return isNightOrStorm(world);
        }

        return true;
    }

    private boolean isNightOrStorm(World world) {
        // World time modulo 24000 gives the time within the day, and 12500 to 23500 inclusive
        // counts as night. For example, 36000 gives 12000, which is not night.
        long time = world.func_72820_D() % 24000L;
        return world.func_72911_I() || (time >= 12500L && time <= 23500L);
    }

    static final class Spot {
        final int x;
        final int y;
        final int z;

        Spot(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
