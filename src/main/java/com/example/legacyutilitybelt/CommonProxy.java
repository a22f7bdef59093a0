/*
 * Registers the network handler during pre-initialization; the init hook does nothing.
 */
package com.example.legacyutilitybelt;

import com.example.legacyutilitybelt.network.NetworkHandler;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

public class CommonProxy {
    public void preInit(FMLPreInitializationEvent event) {
        NetworkHandler.register();
    }

    public void init(FMLInitializationEvent event) {
    }
}
