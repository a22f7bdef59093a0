/*
 * Creates the mod's FML network channel and registers SortPlayerInventoryMessage on it, handled on
 * the server side, under discriminator 0.
 */
package com.example.legacyutilitybelt.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public final class NetworkHandler {

    public static final SimpleNetworkWrapper CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("legacyutilitybelt");

    private NetworkHandler() {
    }

    public static void register() {
        CHANNEL.registerMessage(SortPlayerInventoryMessage.Handler.class, SortPlayerInventoryMessage.class, 0, Side.SERVER);
    }
}
