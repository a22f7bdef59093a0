// Stand-in for Minecraft's ChatComponentText.
package net.minecraft.util;

/**
 * Unlike Minecraft's, carries no style or siblings.
 */
public class ChatComponentText implements IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    public String getUnformattedText() {
        return text;
    }
}
