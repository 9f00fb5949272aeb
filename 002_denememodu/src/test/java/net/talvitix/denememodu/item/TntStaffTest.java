/*
 * Exercises the tnt staff. Two quick uses while looking down must produce exactly one PrimedTnt,
 * owned by the player, with its 40-tick fuse already 5 ticks down. The test then follows the fuse
 * to an explosion that leaves air where the grass under the player was.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J25: tnt staff — sağ tık baktığı yöne fitili 40 tick olan ateşli TNT atar, 40 tick bekleme
class TntStaffTest extends OyunTesti {

    @Test
    void tntAtilirBeklemedeIkincisiCikmazFitilBitincePatlar() {
        // Pitch 90 aims straight down; the second use falls in the 40-tick cooldown.
        yap("tp 0.5 65 0.5", "look 0 90", "hand denememodu:tnt_staff", "use 1", "use 1");
        List<PrimedTnt> tntler = new ArrayList<>();
        for (Entity e : oyun.level().allEntities()) if (e instanceof PrimedTnt t) tntler.add(t);
        assertEquals(1, tntler.size());
        PrimedTnt tnt = tntler.get(0);
        assertSame(oyun.player(), tnt.getOwner());
        assertEquals(40 - 5, tnt.m_32100_()); // atıldığından beri 5 tick geçti
        // After 34 more ticks one fuse tick remains, so the grass is still intact.
        yap("tick 34");
        assertTrue(oyun.level().m_8055_(new BlockPos(0, 64, 0)).m_60713_(net.minecraft.world.level.block.Blocks.GRASS_BLOCK));
        yap("tick 2");
        // Two more ticks end the fuse; the TNT is removed and the block below the feet is air.
        assertTrue(tnt.m_213877_());
        assertTrue(oyun.level().m_8055_(new BlockPos(0, 64, 0)).m_60795_()); // ayağının dibinde patladı
    }
}
