/*
 * Client-side chat command /lub, with aliases utilitybelt and legacyutilitybelt, that toggles
 * settings in LegacyConfig and runs the inventory actions. func_71515_b dispatches on the first
 * argument; a toggle flips a static flag, saves it with saveRuntimeToggles and reports the new
 * state. Player sorting is only requested through ClientEvents, while container sort, quick stack
 * and loot run at once and echo the message of their result. Every reply goes through send, which
 * adds the mod's prefix.
 */
package com.example.legacyutilitybelt.client;

import com.example.legacyutilitybelt.config.LegacyConfig;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.MathHelper;

public class UtilityBeltCommand extends CommandBase {
    @Override
    public String func_71517_b() {
        return "lub";
    }

    @Override
    public List func_71514_a() {
        return Arrays.asList("utilitybelt", "legacyutilitybelt");
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/lub <status|hud|light|refill|death|sort|container|quickstack|loot|hotbar|reload>";
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return true;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // No arguments, or "status" in any case, shows the status.
        if (args.length == 0 || "status".equalsIgnoreCase(args[0])) {
            sendStatus(sender);
            return;
        }

        // Lowercased once so every later branch can compare with equals.
        String command = args[0].toLowerCase();
        if ("hud".equals(command)) {
            LegacyConfig.showHud = !LegacyConfig.showHud;
            LegacyConfig.saveRuntimeToggles();
            send(sender, "HUD " + onOff(LegacyConfig.showHud));
            return;
        }

        if ("light".equals(command)) {
            LegacyConfig.lightOverlay = !LegacyConfig.lightOverlay;
            LegacyConfig.saveRuntimeToggles();
            send(sender, "Light overlay " + onOff(LegacyConfig.lightOverlay));
            return;
        }

        if ("refill".equals(command)) {
            LegacyConfig.autoRefillHotbar = !LegacyConfig.autoRefillHotbar;
            LegacyConfig.saveRuntimeToggles();
            send(sender, "Hotbar refill " + onOff(LegacyConfig.autoRefillHotbar));
            return;
        }

        if ("hotbar".equals(command)) {
            LegacyConfig.sortHotbar = !LegacyConfig.sortHotbar;
            LegacyConfig.saveRuntimeToggles();
            send(sender, "Sorting hotbar slots " + onOff(LegacyConfig.sortHotbar));
            return;
        }

        if ("death".equals(command)) {
            handleDeath(sender, args);
            return;
        }

        if ("sort".equals(command)) {
            // Sends no reply here and does not call the sorter itself; ClientEvents takes the
            // request.
            ClientEvents.requestPlayerSort();
            return;
        }

        if ("container".equals(command)) {
            send(sender, ClientInventorySorter.sortOpenContainer(Minecraft.func_71410_x()).message);
            return;
        }

        if ("quickstack".equals(command)) {
            send(sender, ClientContainerActions.quickStackMatching(Minecraft.func_71410_x()).message);
            return;
        }

        if ("loot".equals(command)) {
            send(sender, ClientContainerActions.lootOpenContainer(Minecraft.func_71410_x()).message);
            return;
        }

        if ("reload".equals(command)) {
            LegacyConfig.syncFromFile();
            send(sender, "Config reloaded.");
            return;
        }

        // Any unknown subcommand gets the usage text back.
        send(sender, func_71518_a(sender));
    }

    /**
     * Tab completion through func_71530_a: subcommand names for the first word, and clear, show or
     * hide for the second word after "death"; null in every other case.
     */
    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        if (args.length == 1) {
            return func_71530_a(args, "status", "hud", "light", "refill", "death", "sort", "container", "quickstack", "loot", "hotbar", "reload");
        }
        if (args.length == 2 && "death".equalsIgnoreCase(args[0])) {
            return func_71530_a(args, "clear", "show", "hide");
        }
        return null;
    }

    /**
     * "clear", "hide" and "show" are matched ignoring case. Show and hide only change the HUD flag
     * and keep the stored point. Anything else, including no second word, prints the recorded
     * point or says there is none.
     */
    private void handleDeath(ICommandSender sender, String[] args) {
        if (args.length > 1 && "clear".equalsIgnoreCase(args[1])) {
            LegacyConfig.clearDeathPoint();
            send(sender, "Death point cleared.");
            return;
        }

        if (args.length > 1 && "hide".equalsIgnoreCase(args[1])) {
            LegacyConfig.showDeathPoint = false;
            LegacyConfig.saveRuntimeToggles();
            send(sender, "Death point HUD hidden.");
            return;
        }

        if (args.length > 1 && "show".equalsIgnoreCase(args[1])) {
            LegacyConfig.showDeathPoint = true;
            LegacyConfig.saveRuntimeToggles();
            send(sender, "Death point HUD shown.");
            return;
        }

        if (LegacyConfig.hasDeathPoint) {
            send(sender, "Death point: " + LegacyConfig.deathX + " / " + LegacyConfig.deathY + " / " + LegacyConfig.deathZ + " in dimension " + LegacyConfig.deathDimension);
        } else {
            send(sender, "No death point recorded.");
        }
    }

    /**
     * The position line appears only while both a player and a world exist. Coordinates are turned
     * into block values with func_76128_c, and height is taken from the bottom of the bounding box
     * rather than the eye.
     */
    private void sendStatus(ICommandSender sender) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;
        if (player != null && mc.field_71441_e != null) {
            int x = MathHelper.func_76128_c(player.field_70165_t);
            int y = MathHelper.func_76128_c(player.field_70121_D.field_72338_b);
            int z = MathHelper.func_76128_c(player.field_70161_v);
            send(sender, "Position: " + x + " / " + y + " / " + z + " in dimension " + mc.field_71441_e.field_73011_w.field_76574_g);
        }

        send(sender, "HUD " + onOff(LegacyConfig.showHud)
                + ", light overlay " + onOff(LegacyConfig.lightOverlay)
                + ", refill " + onOff(LegacyConfig.autoRefillHotbar)
                + ", sort hotbar " + onOff(LegacyConfig.sortHotbar));

        if (LegacyConfig.hasDeathPoint) {
            send(sender, "Death point: " + LegacyConfig.deathX + " / " + LegacyConfig.deathY + " / " + LegacyConfig.deathZ + " in dimension " + LegacyConfig.deathDimension);
        }
    }

    private String onOff(boolean enabled) {
        return enabled ? "enabled" : "disabled";
    }

    /**
     * Every message carries the "[Legacy Utility Belt]" prefix.
     */
    private void send(ICommandSender sender, String message) {
        sender.func_145747_a(new ChatComponentText("[Legacy Utility Belt] " + message));
    }
}
