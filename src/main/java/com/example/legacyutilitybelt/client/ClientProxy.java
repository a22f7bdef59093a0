/*
 * Client side of the proxy. preInit runs the common setup and then
 * ClientEvents.registerKeyBindings; init registers one ClientEvents instance on both the FML and
 * Forge event buses, passes the six key bindings to ClientRegistry and adds the /lub client
 * command.
 */
package com.example.legacyutilitybelt.client;

import com.example.legacyutilitybelt.CommonProxy;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;

public class ClientProxy extends CommonProxy {
    @Override
    public void preInit(FMLPreInitializationEvent event) {
        super.preInit(event);
        // Runs in preInit so it comes before init hands the ClientEvents KEY_ fields to
        // ClientRegistry.
        ClientEvents.registerKeyBindings();
    }

    @Override
    public void init(FMLInitializationEvent event) {
        // One instance serves both buses, so handlers on either bus share its fields.
        ClientEvents events = new ClientEvents();
        FMLCommonHandler.instance().bus().register(events);
        MinecraftForge.EVENT_BUS.register(events);
        ClientRegistry.registerKeyBinding(ClientEvents.KEY_SORT_PLAYER);
        ClientRegistry.registerKeyBinding(ClientEvents.KEY_SORT_CONTAINER);
        ClientRegistry.registerKeyBinding(ClientEvents.KEY_QUICK_STACK);
        ClientRegistry.registerKeyBinding(ClientEvents.KEY_LOOT_CONTAINER);
        ClientRegistry.registerKeyBinding(ClientEvents.KEY_TOGGLE_HUD);
        ClientRegistry.registerKeyBinding(ClientEvents.KEY_TOGGLE_LIGHT);
        ClientCommandHandler.instance.func_71560_a(new UtilityBeltCommand());
    }
}
