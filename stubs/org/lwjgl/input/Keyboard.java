// Stand-in for LWJGL 2's Keyboard (no keyboard device here): the stand-in client holds keys down; a code outside 0-255 throws, as LWJGL's key buffer does.
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_NONE = 0;
    public static final int KEY_Y = 21;
    public static final int KEY_U = 22;
    public static final int KEY_I = 23;
    public static final int KEY_H = 35;
    public static final int KEY_L = 38;

    private static final String[] ROWS = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
    private static final int[] ROW_CODES = {16, 30, 44};
    private static final boolean[] DOWN = new boolean[256];
    private static boolean repeatEvents;

    public static boolean isKeyDown(int key) {
        return DOWN[key];
    }

    /** The code of a letter key, KEY_NONE for any other name. */
    public static int getKeyIndex(String name) {
        for (int row = 0; row < ROWS.length; row++) {
            int column = name.length() == 1 ? ROWS[row].indexOf(name.toUpperCase()) : -1;
            if (column >= 0) {
                return ROW_CODES[row] + column;
            }
        }
        return KEY_NONE;
    }

    /** A screen that takes typing turns key repeat on while it is open. */
    public static void enableRepeatEvents(boolean enable) {
        repeatEvents = enable;
    }

    public static boolean areRepeatEventsEnabled() {
        return repeatEvents;
    }

    public static void setKeyDown(int key, boolean down) {
        DOWN[key] = down;
    }
}
