/*
 * Exercises the spider staff. A use aimed at a warden must deal exactly 1 damage, fill the 3×3
 * area around its feet with cobweb, and leave no SpiderAgi behind. A web thrown straight up stays
 * in flight, which lets the test show that a second use during the cooldown adds no new one.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.SpiderAgi;
import org.junit.jupiter.api.Test;

// J23: spider staff — sağ tık SpiderAgi; vurduğu hedefe 1 hasar, ayaklarının çevresine örümcek ağı
class SpiderStaffTest extends OyunTesti {

    // Oyuncunun yakınındaki (10 blok) ağlar; her test kendi yerinde oynar
    private static long agSayisi() {
        // Counts SpiderAgi within 10 blocks of the player on the axis compared, so webs left from
        // other tests' positions are ignored.
        long n = 0;
        for (Entity e : oyun.level().allEntities())
            if (e instanceof SpiderAgi && Math.abs(e.m_20185_() - oyun.player().m_20185_()) < 10) n++;
        return n;
    }

    @Test
    void agVurupOrumcekAgiOrer() {
        yap("tp 0.5 65 0.5", "look 0 5", "hand denememodu:spider_staff", "summon minecraft:warden 0.5 65 6.5");
        LivingEntity warden = (LivingEntity) oyun.entityInView(10);
        yap("use 1", "tick 5");
        // 500 starting health minus 1 gives 499.
        assertEquals(499f, warden.m_21223_(), 0.01f);
        // The warden stands on z 6.5, so x from -1 to 1 and z from 5 to 7 cover the 3×3 area
        // around its feet at y 65.
        for (int x = -1; x <= 1; x++)
            for (int z = 5; z <= 7; z++)
                assertTrue(oyun.level().m_8055_(new BlockPos(x, 65, z)).m_60713_(Blocks.f_50033_));
        // The web projectile is gone after the hit.
        assertEquals(0, agSayisi());
    }

    @Test
    void beklemedeykenIkinciAgCikmaz() {
        yap("tp 30.5 65 0.5", "look 0 -90", "hand denememodu:spider_staff", "tick 25", "use 1");
        assertEquals(1, agSayisi()); // yukarı atılan ağ uzun süre havada kalır
        // The second use is within the cooldown, so the count stays at 1.
        yap("use 1");
        assertEquals(1, agSayisi());
    }
}
