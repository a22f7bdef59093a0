// Stand-in for Minecraft's ICommand: name, aliases, usage, may use, run, tab completions.
package net.minecraft.command;

import java.util.List;

public interface ICommand {
    String func_71517_b();

    List func_71514_a();

    String func_71518_a(ICommandSender sender);

    boolean func_71519_b(ICommandSender sender);

    void func_71515_b(ICommandSender sender, String[] args);

    List func_71516_a(ICommandSender sender, String[] args);
}
