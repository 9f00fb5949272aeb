// Stand-in for Minecraft's GuiGraphics: only what the mod calls.
package net.minecraft.client.gui;

public class GuiGraphics {
}
