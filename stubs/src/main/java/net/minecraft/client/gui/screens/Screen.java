// Stand-in for Minecraft's Screen: an open menu (inventory, chat ...) that takes the mouse while it is shown.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_; // title

    protected Screen(Component title) {
        this.f_96539_ = title;
    }
}
