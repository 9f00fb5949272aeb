// Stand-in for Minecraft's Gui: the in-game HUD; action-bar (overlay) messages and chat lines are kept.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class Gui {
    public final List<String> overlayMessages = new ArrayList<>();
    public final List<String> chatMessages = new ArrayList<>();
    private Component overlayMessage;

    // setOverlayMessage(Component, animateColour)
    public void m_93063_(Component message, boolean animateColor) {
        this.overlayMessage = message;
        overlayMessages.add(message.getString());
    }

}
