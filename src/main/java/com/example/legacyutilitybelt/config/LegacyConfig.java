/*
 * Holds the mod's client and sorting settings as public static fields backed by one Forge
 * Configuration file. load creates that Configuration and syncFromFile fills every setting field
 * from it. Later changes are saved in two groups: saveRuntimeToggles writes the on/off toggles,
 * and recordDeathPoint or clearDeathPoint write the stored death point. Both save paths depend on
 * the shared configuration instance, so they do nothing until load has run.
 */
package com.example.legacyutilitybelt.config;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public final class LegacyConfig {

    private static final String CAT_CLIENT = "client";
    private static final String CAT_SORTING = "sorting";

    /**
     * Stays null until load runs. The save methods return without writing while it is null, so
     * changes made before load exist only in the static fields.
     */
    private static Configuration configuration;

    public static boolean showHud = true;
    public static boolean showDurabilityHud = true;
    public static boolean showPickupToasts = true;
    public static boolean autoRefillHotbar = true;
    public static boolean lightOverlay = false;
    public static boolean showDeathPoint = true;
    /**
     * hasDeathPoint and the death coordinates are written by recordDeathPoint and clearDeathPoint.
     * syncFromFile reads them back like the other settings.
     */
    public static boolean hasDeathPoint = false;

    public static boolean sortHotbar = false;

    public static int hudX = 6;
    public static int hudY = 6;
    public static int durabilityWarningThreshold = 20;
    public static int lightOverlayRadius = 8;
    public static int lightThreshold = 7;
    public static int maxSortClicks = 180;

    public static int deathX = 0;
    public static int deathY = 0;
    public static int deathZ = 0;
    public static int deathDimension = 0;

    private LegacyConfig() {
    }

    /**
     * Binds the file and reads it once; this must happen before any save method can persist
     * anything.
     */
    public static void load(File file) {
        configuration = new Configuration(file);
        syncFromFile();
    }

    public static void syncFromFile() {
        // Each read passes the field's current value as the default, so a missing key takes the
        // in-memory value, which on first load is the initializer above.
        configuration.load();

        showHud = configuration.get(CAT_CLIENT, "showHud", showHud,
                "Show coordinates, biome, time and local light in the HUD.").getBoolean(showHud);

        showDurabilityHud = configuration.get(CAT_CLIENT, "showDurabilityHud", showDurabilityHud,
                "Show held item and armor durability warnings.").getBoolean(showDurabilityHud);

        showPickupToasts = configuration.get(CAT_CLIENT, "showPickupToasts", showPickupToasts,
                "Show compact pickup notifications on the right side of the screen.").getBoolean(showPickupToasts);

        autoRefillHotbar = configuration.get(CAT_CLIENT, "autoRefillHotbar", autoRefillHotbar,
                "Refill an emptied hotbar stack from the main inventory.").getBoolean(autoRefillHotbar);

        lightOverlay = configuration.get(CAT_CLIENT, "lightOverlay", lightOverlay,
                "Highlight nearby floor blocks where hostile mobs can spawn by block light.").getBoolean(lightOverlay);

        showDeathPoint = configuration.get(CAT_CLIENT, "showDeathPoint", showDeathPoint,
                "Show the last recorded death point in the HUD.").getBoolean(showDeathPoint);

        // Each integer read gives Forge a minimum and maximum; for example, hudX accepts 0 to
        // 4000.
        hudX = configuration.getInt("hudX", CAT_CLIENT, hudX, 0, 4000, "HUD X position.");
        hudY = configuration.getInt("hudY", CAT_CLIENT, hudY, 0, 4000, "HUD Y position.");
        durabilityWarningThreshold = configuration.getInt("durabilityWarningThreshold", CAT_CLIENT,
                durabilityWarningThreshold, 1, 250, "Remaining durability that triggers warnings.");
        lightOverlayRadius = configuration.getInt("lightOverlayRadius", CAT_CLIENT, lightOverlayRadius, 3, 24,
                "Radius for the unsafe light overlay.");
        lightThreshold = configuration.getInt("lightThreshold", CAT_CLIENT, lightThreshold, 0, 15,
                "Block light level considered unsafe.");

        hasDeathPoint = configuration.get(CAT_CLIENT, "hasDeathPoint", hasDeathPoint,
                "Stores whether a death point is available.").getBoolean(hasDeathPoint);
        deathX = configuration.getInt("deathX", CAT_CLIENT, deathX, -30000000, 30000000, "Last death point X.");
        deathY = configuration.getInt("deathY", CAT_CLIENT, deathY, 0, 256, "Last death point Y.");
        deathZ = configuration.getInt("deathZ", CAT_CLIENT, deathZ, -30000000, 30000000, "Last death point Z.");
        deathDimension = configuration.getInt("deathDimension", CAT_CLIENT, deathDimension, -10000, 10000,
                "Last death point dimension.");

        sortHotbar = configuration.get(CAT_SORTING, "sortHotbar", sortHotbar,
                "Include hotbar slots when sorting the player inventory.").getBoolean(sortHotbar);
        maxSortClicks = configuration.getInt("maxSortClicks", CAT_SORTING, maxSortClicks, 40, 600,
                "Safety limit for vanilla click based sorting.");

        // Writes the file only when the Configuration reports a change, such as keys the reads
        // above had to create with their defaults.
        if (configuration.hasChanged()) {
            configuration.save();
        }
    }

    /**
     * Writes back only the seven boolean toggles; HUD position, thresholds, radius and
     * maxSortClicks keep whatever the Configuration already holds.
     */
    public static void saveRuntimeToggles() {
        if (configuration == null) {
            return;
        }

        configuration.get(CAT_CLIENT, "showHud", showHud).set(showHud);
        configuration.get(CAT_CLIENT, "showDurabilityHud", showDurabilityHud).set(showDurabilityHud);
        configuration.get(CAT_CLIENT, "showPickupToasts", showPickupToasts).set(showPickupToasts);
        configuration.get(CAT_CLIENT, "autoRefillHotbar", autoRefillHotbar).set(autoRefillHotbar);
        configuration.get(CAT_CLIENT, "lightOverlay", lightOverlay).set(lightOverlay);
        configuration.get(CAT_CLIENT, "showDeathPoint", showDeathPoint).set(showDeathPoint);
        configuration.get(CAT_SORTING, "sortHotbar", sortHotbar).set(sortHotbar);
        configuration.save();
    }

    /**
     * The fields are set first because saveDeathPoint reads them to fill the file's properties.
     */
    public static void recordDeathPoint(int x, int y, int z, int dimension) {
        hasDeathPoint = true;
        deathX = x;
        deathY = y;
        deathZ = z;
        deathDimension = dimension;
        saveDeathPoint();
    }

    /**
     * Only the flag is reset; the last coordinates and dimension stay in the fields and are saved
     * again unchanged.
     */
    public static void clearDeathPoint() {
        hasDeathPoint = false;
        saveDeathPoint();
    }

    /**
     * All five death properties are set and then saved in one write, so the flag and the position
     * are stored together.
     */
    private static void saveDeathPoint() {
        if (configuration == null) {
            return;
        }

        configuration.get(CAT_CLIENT, "hasDeathPoint", hasDeathPoint).set(hasDeathPoint);
        configuration.get(CAT_CLIENT, "deathX", deathX).set(deathX);
        configuration.get(CAT_CLIENT, "deathY", deathY).set(deathY);
        configuration.get(CAT_CLIENT, "deathZ", deathZ).set(deathZ);
        configuration.get(CAT_CLIENT, "deathDimension", deathDimension).set(deathDimension);
        configuration.save();
    }
}
