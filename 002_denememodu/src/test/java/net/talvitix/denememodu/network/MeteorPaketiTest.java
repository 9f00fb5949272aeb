/*
 * Tests blazebringer's G: one large fireball appears 30 blocks above the looked-at target and
 * falls on it. Within 40 ticks it explodes and hurts the target. A second G during the cooldown
 * adds no fireball. Each test clears the cooldown first.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.phys.AABB;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J33: blazebringer elde, G → bakılan hedefin 30 blok üstünden ona düşen büyük ateş topu
class MeteorPaketiTest extends OyunTesti {

    private static List<LargeFireball> toplar(double x) {
        // The box spans 20 blocks around x, y 0..200 and z −10..60, so it catches fireballs high
        // above the test spot but not those from tests at another x.
        return oyun.level().m_45976_(LargeFireball.class, new AABB(x - 10, 0, -10, x + 10, 200, 60));
    }

    @BeforeEach
    void asaElde() {
        oyun.player().m_36335_().m_41527_(ModItemleri.BLAZEBRINGER.get());
        yap("hand denememodu:blazebringer", "look 0 0");
    }

    @Test
    void meteorBakilanZombininUstundenDuser() {
        yap("tp 0.5 65 0.5", "summon minecraft:zombie 0.5 65 12.5");
        // The zombie 12 blocks ahead is the entity in view.
        LivingEntity zombi = (LivingEntity) oyun.entityInView(20);
        yap("key G");
        List<LargeFireball> toplar = toplar(0.5);
        assertEquals(1, toplar.size());
        LargeFireball meteor = toplar.get(0);
        assertEquals(0.5, meteor.m_20185_(), 1e-6);
        // The zombie stands at y 65, and 65 + 30 = 95; the 0.2 tolerance allows for a small
        // offset.
        assertEquals(95.0, meteor.m_20186_(), 0.2); // zombinin 30 üstü
        assertEquals(12.5, meteor.m_20189_(), 1e-6);
        yap("tick 40");
        // After 40 ticks the fireball is gone and the zombie is hurt.
        assertTrue(meteor.m_213877_());
        assertTrue(zombi.m_21223_() < 20f, "patlama zombiyi yaralar");
    }

    @Test
    void beklemedeyseMeteorYok() {
        yap("tp 40.5 65 0.5", "key G");
        assertEquals(1, toplar(40.5).size());
        yap("key G");
        // The count is taken right after the second G with no tick between, so the first fireball
        // is still there and only it is counted.
        assertEquals(1, toplar(40.5).size());
    }
}
