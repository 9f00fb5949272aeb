// Stand-in for Minecraft's MouseHandler: a button event from the device reaches GLFW's state.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class MouseHandler {
    public void onPress(int button, int action) {
        GLFW.setMouseButton(button, action != GLFW.GLFW_RELEASE);
    }

}
