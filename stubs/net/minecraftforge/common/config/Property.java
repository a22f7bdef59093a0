// Stand-in for Forge's Property: one value of a Configuration.
package net.minecraftforge.common.config;

public class Property {
    private final Configuration configuration;
    final String name;

    Property(Configuration configuration, String name) {
        this.configuration = configuration;
        this.name = name;
    }

    /** The default where the value is neither true nor false. */
    public boolean getBoolean(boolean defaultValue) {
        String value = configuration.values.get(name);
        return "true".equalsIgnoreCase(value) || (defaultValue && !"false".equalsIgnoreCase(value));
    }

    public void set(boolean value) {
        configuration.values.put(name, String.valueOf(value));
    }

    public void set(int value) {
        configuration.values.put(name, String.valueOf(value));
    }
}
