// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns of a player, counted in its own ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    /** isOnCooldown */
    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    /** getCooldownPercent: the share of the cooldown still to run (1 just set, 0 over). */
    public float m_41521_(Item item, float partialTick) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0.0F;
        float total = c[1] - c[0];
        float left = c[1] - (tickCount + partialTick);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    /** addCooldown */
    public void m_41524_(Item item, int ticks) {
        if (ticks <= 0) {
            cooldowns.remove(item);
            return;
        }
        cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
    }

    /** removeCooldown */
    public void m_41527_(Item item) {
        cooldowns.remove(item);
    }

    /** Advances one tick; ended cooldowns are dropped. */
    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }

    /** Copies another player's cooldowns as they stand (the server's, for its client). */
    public void copyFrom(ItemCooldowns other) {
        cooldowns.clear();
        int shift = tickCount - other.tickCount;
        other.cooldowns.forEach((item, c) -> cooldowns.put(item, new int[]{c[0] + shift, c[1] + shift}));
    }

    /** The items on cooldown with their remaining ticks. */
    public Map<Item, Integer> remaining() {
        Map<Item, Integer> map = new HashMap<>();
        cooldowns.forEach((item, c) -> map.put(item, c[1] - tickCount));
        return map;
    }
}
