// Stand-in for Forge's Configuration: a file of plain "category.key=value" lines.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores flat category.key=value lines rather than Forge's typed, braced category format, and
 * drops every comment argument.
 */
public class Configuration {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    final Map<String, String> values = new LinkedHashMap<String, String>();
    private final File file;
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        values.clear();
        changed = false;
        if (!file.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), UTF_8)) {
                int equals = line.indexOf('=');
                if (equals > 0 && !line.startsWith("#")) {
                    values.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Property get(String category, String key, boolean defaultValue, String comment) {
        return get(category, key, String.valueOf(defaultValue));
    }

    public Property get(String category, String key, boolean defaultValue) {
        return get(category, key, String.valueOf(defaultValue));
    }

    public Property get(String category, String key, int defaultValue) {
        return get(category, key, String.valueOf(defaultValue));
    }

    /** Adds a missing key with its default. */
    private Property get(String category, String key, String defaultValue) {
        String name = category + "." + key;
        if (!values.containsKey(name)) {
            values.put(name, defaultValue);
            changed = true;
        }
        return new Property(this, name);
    }

    /** The value clamped to min..max; the default where it is no number. */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        int value;
        try {
            value = Integer.parseInt(values.get(get(category, name, defaultValue).name));
        } catch (NumberFormatException e) {
            value = defaultValue;
        }
        return Math.max(minValue, Math.min(maxValue, value));
    }

    /**
     * Here only adding a missing key sets this; Forge also counts values changed through
     * Property.set.
     */
    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        List<String> lines = new ArrayList<String>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            lines.add(entry.getKey() + "=" + entry.getValue());
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        changed = false;
    }
}
