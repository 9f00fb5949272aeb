/*
 * Tests the eclipse staff's G: growing waves of firework particles, then one strong blast that
 * kills a nearby zombie and breaks ground but leaves the player at full health. Nothing happens
 * while the staff is on cooldown. Particle counts are read as differences from a snapshot taken
 * before G.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J37: eclipse staff elde, G → önce artan havai fişek parçacıkları, sonra oyuncuda 20 güçlü patlama
class EclipseNovaPaketiTest extends OyunTesti {

    private static int parcacik() {
        // Gives 0 when no particle of that type has been counted yet.
        return oyun.level().particleCounts.getOrDefault(ParticleTypes.f_123815_.getType().toString(), 0);
    }

    private static LivingEntity zombi(double x, double z) {
        yap("summon minecraft:zombie " + x + " 65 " + z);
        // A thin box around the summon point picks up the zombie just placed there; the test takes
        // the first entity in the list.
        return oyun.level().m_45976_(LivingEntity.class, new AABB(x - 0.1, 64, z - 0.1, x + 0.1, 66, z + 0.1)).get(0);
    }

    @BeforeEach
    void asaElde() {
        oyun.player().m_36335_().m_41527_(ModItemleri.ECLIPSE_STAFF.get());
        yap("hand denememodu:eclipse_staff", "look 0 0");
    }

    @Test
    void novaParcacikSonraBuyukPatlama() {
        yap("tp 0.5 65 0.5");
        LivingEntity zombi = zombi(3.5, 3.5);
        int once = parcacik();
        long basla = System.nanoTime();
        // Timing the press plus one tick to under a second shows the first wave comes at once
        // rather than after a wait on the server thread.
        yap("key G", "tick 1"); // ilk dalga hemen; sunucu uyumaz
        assertTrue(System.nanoTime() - basla < 1_000_000_000L);
        assertEquals(20, parcacik() - once);
        // Waves come at ticks 1, 5, 9, 13 and 17 with 20, 40, 60, 80 and 100 particles, so the
        // total after 20 ticks is 300.
        yap("tick 19"); // 4 tickte bir dalga: 20+40+...+100
        assertEquals(300, parcacik() - once);
        assertTrue(zombi.m_6084_());
        // This is the 21st tick after G. The zombie at (3.5, 3.5) dies, and the block under it at
        // y 64 turns to air.
        yap("tick 1"); // 1 sn sonra patlama
        assertFalse(zombi.m_6084_());
        assertTrue(oyun.level().m_46859_(new BlockPos(3, 64, 3)));
        // The player keeps 20 health, so the blast does not hurt its user.
        assertEquals(20f, oyun.player().m_21223_());
    }

    @Test
    void beklemedeyseNovaYok() {
        yap("tp 200.5 65 0.5");
        // sağ tıkla konan 60 tickli bekleme gibi
        oyun.player().m_36335_().m_41524_(ModItemleri.ECLIPSE_STAFF.get(), 60);
        LivingEntity zombi = zombi(203.5, 3.5);
        int once = parcacik();
        yap("key G", "tick 1");
        assertEquals(once, parcacik());
        assertTrue(zombi.m_6084_());
    }
}
