// Stand-in for LWJGL's GLFW: only what the mod calls.
package org.lwjgl.glfw;

public class GLFW {
}
