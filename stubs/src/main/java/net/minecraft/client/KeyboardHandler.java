// Stand-in for Minecraft's KeyboardHandler: a key event from the device reaches GLFW's state and the key mappings.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
    public void keyPress(int key, int action) {
        boolean down = action != GLFW.GLFW_RELEASE;
        GLFW.setKey(key, down);
        if (action == GLFW.GLFW_PRESS) KeyMapping.click(key);
        KeyMapping.set(key, down);
    }
}
