/*
 * Mod entry point. In pre-init it loads the settings from the config file FML suggests, then hands
 * pre-init and init on to the proxy. FML places the proxy for the current side in the static
 * field.
 */
package com.example.legacyutilitybelt;

import com.example.legacyutilitybelt.config.LegacyConfig;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "legacyutilitybelt", name = "Legacy Utility Belt", version = "1.0")
public class LegacyUtilityBelt {

    @SidedProxy(clientSide = "com.example.legacyutilitybelt.client.ClientProxy",
            serverSide = "com.example.legacyutilitybelt.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // This runs before the proxy's pre-init, so the settings are in place when the proxy runs.
        LegacyConfig.load(event.getSuggestedConfigurationFile());
        proxy.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init(event);
    }
}
