// Stand-in for Minecraft's client start: builds a plain client and flat world, loads the mod through its @Mod class, then reads typed lines.
package net.minecraft.client.main;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Main {
    public final Minecraft mc;
    public final InventoryBasic chest = new InventoryBasic(27);
    private final PrintStream out;

    public Main(String modClass, File gameDir, PrintStream out) throws Exception {
        this.out = out;
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLCommonHandler.instance().bus = new EventBus();
        ClientCommandHandler.instance = new ClientCommandHandler();
        ClientRegistry.KEY_BINDINGS.clear();
        Keyboard.enableRepeatEvents(false);
        mc = new Minecraft(out);
        mc.field_71441_e = new World();
        mc.field_71439_g = new EntityPlayer(new InventoryPlayer());
        mc.field_71439_g.setPosition(0.5D, 64.0D, 0.5D);
        mc.field_71442_b = new PlayerControllerMP();
        mc.serverHandler = new NetHandlerPlayServer(new EntityPlayerMP(mc.field_71439_g.field_71071_by));
        loadMod(Class.forName(modClass), new File(gameDir, "config"));
        tick();
    }

    /** As FML does: the proxy, then the handlers for pre-init, then for init. */
    private static void loadMod(Class<?> modClass, File configDir) throws Exception {
        Object mod = modClass.newInstance();
        for (Field field : modClass.getFields()) {
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.set(mod, Class.forName(proxy.clientSide()).newInstance());
            }
        }
        // Only pre-init and init are sent, while FML also sends construction and post-init events,
        // among others.
        Object[] events = {new FMLPreInitializationEvent(configDir, modClass.getAnnotation(Mod.class).modid()),
                new FMLInitializationEvent()};
        for (Object event : events) {
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(mod, event);
                }
            }
        }
    }

    /** Runs one typed line, then one tick with its frame; false on quit. */
    public boolean run(String line) {
        String[] w = line.trim().split("\\s+");
        EntityPlayer player = mc.field_71439_g;
        InventoryPlayer inventory = player.field_71071_by;
        int ticks = 1;
        if (line.startsWith("/")) {
            if (!ClientCommandHandler.instance.executeCommand(player, line.trim())) {
                out.println("Unknown command: " + line);
            }
        } else if (w[0].equals("quit")) {
            return false;
        } else if (w[0].equals("tab")) {
            out.println(ClientCommandHandler.instance.complete(player, line.substring(line.indexOf("tab") + 4)));
        } else if (w[0].equals("tick")) {
            ticks += w.length > 1 ? Integer.parseInt(w[1]) : 1;
        } else if (w[0].equals("key")) {
            int code = keyCode(w[1]);
            if (code < 0) {
                Mouse.setButtonDown(code + 100, true);
            } else {
                Keyboard.setKeyDown(code, true);
            }
        } else if (w[0].equals("bind")) {
            for (KeyBinding binding : ClientRegistry.KEY_BINDINGS) {
                if (binding.description.equals(w[1])) {
                    binding.setKeyCode(keyCode(w[2]));
                }
            }
        } else if (w[0].equals("set")) {
            inventory.setStack(Integer.parseInt(w[1]), stack(w));
        } else if (w[0].equals("hold")) {
            inventory.field_70461_c = Integer.parseInt(w[1]);
        } else if (w[0].equals("chest")) {
            // Window ID stays 1 for every chest, whereas the game counts it up for each container
            // it opens.
            Container container = new Container(1);
            container.addSlots(chest, 0, 27);
            container.addPlayerSlots(inventory);
            player.field_71070_bA = container;
            GuiContainer screen = new GuiContainer(container);
            mc.field_71462_r = screen;
            MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(screen, screen.buttonList));
        } else if (w[0].equals("sign")) {
            // A sign editor takes typing, so it turns key repeat on while it is open.
            mc.field_71462_r = new GuiScreen();
            Keyboard.enableRepeatEvents(true);
        } else if (w[0].equals("close")) {
            player.field_71070_bA = player.field_71069_bz;
            mc.field_71462_r = null;
            Keyboard.enableRepeatEvents(false);
        } else if (w[0].equals("chestset")) {
            chest.setStack(Integer.parseInt(w[1]), stack(w));
        } else if (w[0].equals("click")) {
            for (Object button : mc.field_71462_r == null ? new Object[0] : mc.field_71462_r.buttonList.toArray()) {
                if (((GuiButton) button).field_146126_j.equals(w[1])) {
                    MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(mc.field_71462_r, (GuiButton) button));
                }
            }
        } else if (w[0].equals("inv")) {
            print(inventory, 40);
        } else if (w[0].equals("chestinv")) {
            print(chest, 27);
        } else if (w[0].equals("move")) {
            player.setPosition(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            player.field_70177_z = w.length > 4 ? Float.parseFloat(w[4]) : player.field_70177_z;
        } else if (w[0].equals("health")) {
            player.health = Float.parseFloat(w[1]);
        } else if (w[0].equals("block")) {
            mc.field_71441_e.setBlock(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Block.named(w[4]));
        } else if (w[0].equals("light")) {
            mc.field_71441_e.setBlockLight(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
        } else if (w[0].equals("time")) {
            mc.field_71441_e.time = Long.parseLong(w[1]);
        } else if (w[0].equals("thunder")) {
            mc.field_71441_e.thundering = w[1].equals("on");
        } else if (w[0].equals("screen")) {
            for (String text : mc.field_71466_p.drawn) {
                out.println(text);
            }
            out.println("overlay quads: " + Tessellator.field_78398_a.quads);
            for (Object button : mc.field_71462_r == null ? new Object[0] : mc.field_71462_r.buttonList.toArray()) {
                out.println("button: " + ((GuiButton) button).field_146126_j);
            }
        } else if (w[0].length() > 0) {
            out.println("Unknown line: " + line);
        }
        for (int tick = 0; tick < ticks; tick++) {
            tick();
        }
        return true;
    }

    /** As the Controls screen stores it: BUTTON<n> is mouse button n, as n - 100; any other name is a key. */
    private static int keyCode(String name) {
        return name.startsWith("BUTTON") ? Integer.parseInt(name.substring(6)) - 100 : Keyboard.getKeyIndex(name);
    }

    /** One tick (the keys and buttons held for it are let go after it), then one frame. */
    public void tick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // Every key and button is let go after each tick, whereas in LWJGL a key stays down until
        // it is physically released.
        for (int key = 0; key < 256; key++) {
            Keyboard.setKeyDown(key, false);
        }
        for (int button = 0; button < 16; button++) {
            Mouse.setButtonDown(button, false);
        }
        mc.field_71466_p.drawn.clear();
        Tessellator.field_78398_a.quads = 0;
        // Only the TEXT element's Post event is posted, while Forge's in-game GUI posts Pre and
        // Post for many elements.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.TEXT));
        // Partial ticks are fixed at 1.0, whereas the game passes the part of the tick elapsed at
        // that frame.
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1.0F));
    }

    /** The stack that "set"/"chestset &lt;slot&gt; &lt;item&gt; &lt;count&gt; [damage]" names; null for count 0. */
    private static ItemStack stack(String[] w) {
        int count = Integer.parseInt(w[3]);
        return count == 0 ? null : new ItemStack(Item.named(w[2]), count, w.length > 4 ? Integer.parseInt(w[4]) : 0);
    }

    private void print(IInventory inventory, int size) {
        for (int slot = 0; slot < size; slot++) {
            ItemStack stack = inventory.func_70301_a(slot);
            if (stack != null) {
                out.println("slot " + slot + ": " + stack.func_82833_r() + " " + stack.field_77994_a
                        + (stack.func_77960_j() > 0 ? " damage " + stack.func_77960_j() : ""));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // Takes the mod class and game folder as plain positional arguments and then reads
        // standard input, whereas the game's Main parses named options and opens the window.
        Main client = new Main(args[0], new File(args.length > 1 ? args[1] : "run"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!client.run(line)) {
                    return;
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
    }
}
