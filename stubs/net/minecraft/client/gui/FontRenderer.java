// Stand-in for Minecraft's FontRenderer: records the texts a frame draws instead of drawing them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** Each text drawn since the frame began, as "text" x y #colour. */
    public final List<String> drawn = new ArrayList<String>();

    public int func_78261_a(String text, int x, int y, int color) {
        drawn.add("\"" + text + "\" " + x + " " + y + String.format(" #%06X", color));
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return text.length() * 6;
    }
}
