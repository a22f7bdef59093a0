// Stand-in for Minecraft's client (the game is not served here): the player, world, open screen and display.
package net.minecraft.client;

import java.io.PrintStream;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class Minecraft {
    private static Minecraft instance;

    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public PlayerControllerMP field_71442_b;
    public GuiScreen field_71462_r;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public FontRenderer field_71466_p = new FontRenderer();
    /** The integrated server's connection for this player. */
    public NetHandlerPlayServer serverHandler;
    /** Where chat is printed. */
    public final PrintStream out;

    public Minecraft(PrintStream out) {
        this.out = out;
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }
}
