// Stand-in for FML's pre-init event.
package cpw.mods.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File configFile;

    /**
     * Unlike FML, built directly from directory and mod id.
     */
    public FMLPreInitializationEvent(File configDir, String modId) {
        this.configFile = new File(configDir, modId + ".cfg");
    }

    public File getSuggestedConfigurationFile() {
        return configFile;
    }
}
