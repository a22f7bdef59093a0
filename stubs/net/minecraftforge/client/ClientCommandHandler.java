// Stand-in for Forge's ClientCommandHandler: runs chat lines that name a registered client command.
package net.minecraftforge.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public class ClientCommandHandler {
    /** A new client starts with a new handler. */
    public static ClientCommandHandler instance = new ClientCommandHandler();

    private final List<ICommand> commands = new ArrayList<ICommand>();

    public void func_71560_a(ICommand command) {
        commands.add(command);
    }

    /** Runs "/name args..."; false when no client command has that name. */
    public boolean executeCommand(ICommandSender sender, String line) {
        String[] words = line.substring(1).split(" ");
        ICommand command = find(words[0]);
        if (command == null) {
            return false;
        }
        if (command.func_71519_b(sender)) {
            command.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        }
        return true;
    }

    /** The completions of the last word of a partial "/name args..." line. */
    public List<String> complete(ICommandSender sender, String line) {
        String[] words = line.substring(1).split(" ", -1);
        List<String> result = new ArrayList<String>();
        if (words.length == 1) {
            for (ICommand command : commands) {
                if (command.func_71517_b().startsWith(words[0].toLowerCase())) {
                    result.add("/" + command.func_71517_b());
                }
            }
            return result;
        }
        ICommand command = find(words[0]);
        List<?> options = command == null ? null : command.func_71516_a(sender, Arrays.copyOfRange(words, 1, words.length));
        if (options != null) {
            for (Object option : options) {
                result.add(option.toString());
            }
        }
        return result;
    }

    private ICommand find(String name) {
        for (ICommand command : commands) {
            List<?> aliases = command.func_71514_a();
            if (command.func_71517_b().equalsIgnoreCase(name) || (aliases != null && aliases.contains(name.toLowerCase()))) {
                return command;
            }
        }
        return null;
    }
}
