// Stand-in for LWJGL's GLFW: the constants the mod uses (real values) and the stand-in keyboard/mouse device state.
package org.lwjgl.glfw;

import java.util.HashSet;
import java.util.Set;

public class GLFW {
    public static final int GLFW_RELEASE = 0;
    public static final int GLFW_PRESS = 1;
    public static final int GLFW_MOUSE_BUTTON_LEFT = 0;
    public static final int GLFW_MOUSE_BUTTON_RIGHT = 1;
    public static final int GLFW_KEY_G = 71;

    // The device: keys and mouse buttons held down right now.
    private static final Set<Integer> keysDown = new HashSet<>();
    private static final Set<Integer> buttonsDown = new HashSet<>();

    public static synchronized int glfwGetMouseButton(long window, int button) {
        return buttonsDown.contains(button) ? GLFW_PRESS : GLFW_RELEASE;
    }

    /** Stand-in device input: a key goes down (true) or up (false). */
    public static synchronized void setKey(int key, boolean down) {
        if (down) keysDown.add(key); else keysDown.remove(key);
    }

    /** Stand-in device input: a mouse button goes down (true) or up (false). */
    public static synchronized void setMouseButton(int button, boolean down) {
        if (down) buttonsDown.add(button); else buttonsDown.remove(button);
    }
}
