// Stand-in for LWJGL 2's Mouse (no mouse device here): the stand-in client holds buttons down.
package org.lwjgl.input;

public class Mouse {
    private static final boolean[] DOWN = new boolean[16];

    public static boolean isButtonDown(int button) {
        return button >= 0 && button < DOWN.length && DOWN[button];
    }

    public static void setButtonDown(int button, boolean down) {
        DOWN[button] = down;
    }
}
