// Stand-in for Forge's OnlyIn: only what the mod calls.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
}
