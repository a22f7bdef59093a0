/*
 * Base for end-to-end tests. Before each test it puts every static LegacyConfig field back to its
 * value at class load, so toggles from an earlier test do not carry over. It then constructs Main
 * with the mod's class name, a temporary game folder and a PrintStream over a buffer. Subclasses
 * drive the client with run and read or edit the config file on disk.
 */
package com.example.legacyutilitybelt;

import com.example.legacyutilitybelt.config.LegacyConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.main.Main;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Starts the stand-in client with the mod, as a user would, and reads what it prints. */
public abstract class ClientTestBase {
    /**
     * A snapshot of every static non-final LegacyConfig field, taken once when this class is first
     * initialised.
     */
    private static final Map<Field, Object> DEFAULTS = new HashMap<Field, Object>();

    static {
        // The settings as a fresh game process has them.
        for (Field field : LegacyConfig.class.getDeclaredFields()) {
            // Final fields are skipped because reflection cannot set them. setAccessible lets
            // private fields be read here and written in restart.
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                try {
                    DEFAULTS.put(field, field.get(null));
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    @Rule
    public TemporaryFolder gameDir = new TemporaryFolder();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected Main client;

    @Before
    public void restart() throws Exception {
        for (Map.Entry<Field, Object> entry : DEFAULTS.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        // Called again inside a test, this keeps the same TemporaryFolder root, so the saved
        // config survives into the new client.
        client = new Main("com.example.legacyutilitybelt.LegacyUtilityBelt", gameDir.getRoot(), new PrintStream(output, true));
    }

    /** Runs the lines and returns what they printed. */
    protected String run(String... lines) {
        // The buffer is cleared first, so the result holds only this call's output, not start-up
        // text or an earlier run's.
        output.reset();
        for (String line : lines) {
            client.run(line);
        }
        return output.toString();
    }

    protected File configFile() {
        return new File(gameDir.getRoot(), "config/legacyutilitybelt.cfg");
    }

    protected String config() throws IOException {
        return new String(Files.readAllBytes(configFile().toPath()), "UTF-8");
    }

    protected void setConfig(String key, String value) throws IOException {
        // The key is a regular expression and ".*" stops at the line end, so only that key's line
        // is replaced. A key missing from the file leaves it unchanged. A "$" or "\" in the value
        // is read as replacement syntax.
        Files.write(configFile().toPath(), config().replaceAll(key + "=.*", key + "=" + value).getBytes("UTF-8"));
    }
}
