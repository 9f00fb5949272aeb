// Stand-in for Minecraft's Camera: only what the mod calls.
package net.minecraft.client;

public class Camera {
}
