/*
 * Checks that using a fire charge launches one large fireball, owned by the player, in the look
 * direction, and that one charge is spent unless the ability flag set for creative is on.
 * Fireballs are found by scanning all entities, and each test removes its fireball at the end.
 */
package net.talvitix.denememodu.olaylar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J14: ateş topu yükü sağ tıkla bakılan yöne büyük ateş topu olarak fırlar
class AtesTopaOlayiTest extends OyunTesti {

    private static List<LargeFireball> toplar() {
        List<LargeFireball> l = new ArrayList<>();
        for (Entity e : oyun.level().allEntities()) if (e instanceof LargeFireball t) l.add(t);
        return l;
    }

    @Test
    void atesTopuBakilanYoneUcarVeBirYukHarcanir() {
        // Yaw -90 faces +x, so the ball should move east along z=0.5.
        yap("tp 0.5 65 0.5", "look -90 0", "hand minecraft:fire_charge 3", "use 1");
        assertEquals(1, toplar().size());
        LargeFireball top = toplar().get(0);
        assertEquals(oyun.player(), top.m_19749_());
        assertEquals(2, oyun.player().m_21205_().m_41613_());
        double x = top.m_20185_();
        yap("tick 10");
        // More than 3 blocks in 10 ticks, with z unchanged to 0.01, shows a straight flight along
        // the look direction.
        assertTrue(top.m_20185_() > x + 3, "doğuya (+x) uçar");
        assertEquals(0.5, top.m_20189_(), 0.01);
        // Removed so it does not fly on into later tests' areas.
        top.m_146870_();
    }

    @Test
    void yaratictaYukHarcanmaz() {
        // The flag is reset before any assert runs, so a failing check cannot leave it on.
        oyun.player().m_150110_().f_35937_ = true;
        yap("tp 0.5 65 0.5", "look 0 0", "hand minecraft:fire_charge 3", "use 1");
        oyun.player().m_150110_().f_35937_ = false;
        assertEquals(1, toplar().size());
        assertEquals(3, oyun.player().m_21205_().m_41613_());
        toplar().get(0).m_146870_();
    }
}
