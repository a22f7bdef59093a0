// Stand-in for LWJGL 2's Keyboard (no keyboard device here): the stand-in client holds keys down.
package org.lwjgl.input;

import java.util.HashSet;
import java.util.Set;

public class Keyboard {
    public static final int KEY_Y = 21;
    public static final int KEY_U = 22;
    public static final int KEY_I = 23;
    public static final int KEY_H = 35;
    public static final int KEY_L = 38;

    private static final String[] ROWS = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
    private static final int[] ROW_CODES = {16, 30, 44};
    private static final Set<Integer> DOWN = new HashSet<Integer>();

    public static boolean isKeyDown(int key) {
        return DOWN.contains(key);
    }

    /** The code of a letter key, 0 for any other name. */
    public static int getKeyIndex(String name) {
        for (int row = 0; row < ROWS.length; row++) {
            int column = name.length() == 1 ? ROWS[row].indexOf(name.toUpperCase()) : -1;
            if (column >= 0) {
                return ROW_CODES[row] + column;
            }
        }
        return 0;
    }

    public static void setKeyDown(int key, boolean down) {
        if (down) {
            DOWN.add(key);
        } else {
            DOWN.remove(key);
        }
    }
}
