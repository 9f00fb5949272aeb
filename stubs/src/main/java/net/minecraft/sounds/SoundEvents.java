// Stand-in for Minecraft's SoundEvents: only what the mod calls.
package net.minecraft.sounds;

public class SoundEvents {
}
