// Stand-in for Minecraft's InventoryMenu: the player's own inventory screen; nothing to send without a connection.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu {
    public final Inventory inventory;

    public InventoryMenu(Inventory inventory) {
        this.inventory = inventory;
    }

    /** broadcastChanges: the stand-in client copies the whole inventory after each server tick, so nothing is sent here. */
    public void m_38946_() {
    }
}
