// Stand-in for Minecraft's GuiGraphics: strings and fills drawn on the HUD are recorded in the frame record.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.FrameRecord;

public class GuiGraphics {
    // drawString(Font, String, x, y, colour): returns the x where the text ends
    public int m_280488_(Font font, String text, int x, int y, int color) {
        FrameRecord.strings.add(String.format("\"%s\" at %d,%d #%06X", text, x, y, color & 0xFFFFFF));
        return x + font.width(text);
    }

    // fill(x1, y1, x2, y2, colour)
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        FrameRecord.renderCalls.add(String.format("fill(%d,%d,%d,%d,#%08X)", x1, y1, x2, y2, color));
    }
}
