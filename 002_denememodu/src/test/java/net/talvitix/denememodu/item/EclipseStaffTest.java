/*
 * Exercises the eclipse staff. Its use, aimed at a warden, must take at least 15 health and leave
 * no EclipseLazeri in the level. Holding the staff grants flight on both server and client, and
 * that flight is withdrawn once health falls to 10.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.EclipseLazeri;
import org.junit.jupiter.api.Test;

// J22: eclipse staff — sağ tık EclipseLazeri (15 hasar + patlama); elde seçiliyken can 10'dan fazlaysa uçuş
class EclipseStaffTest extends OyunTesti {

    @Test
    void lazerVurupPatlar() {
        yap("tp 0.5 65 0.5", "look 0 8", "hand denememodu:eclipse_staff", "summon minecraft:warden 0.5 65 8.5");
        LivingEntity warden = (LivingEntity) oyun.entityInView(10);
        yap("use 1", "tick 5");
        // The warden starts at 500 health (the sword test takes it to 476 with 24 damage), so 485
        // or less means the beam dealt at least 15.
        assertTrue(warden.m_21223_() <= 485f, "can " + warden.m_21223_());
        for (Entity e : oyun.level().allEntities()) assertFalse(e instanceof EclipseLazeri);
    }

    @Test
    void ucusCanaGoreAcilirKapanir() {
        yap("tp 30.5 65 0.5", "hand denememodu:eclipse_staff");
        // Flight is checked on the server player and on the client's player, so the granted
        // ability has to reach the client too.
        assertTrue(oyun.player().m_150110_().f_35936_);
        assertTrue(oyun.client.f_91074_.m_150110_().f_35936_);

        // Exactly 10 is not above 10, so after one tick flight must be off on both sides.
        oyun.player().m_21153_(10f);
        yap("tick 1");
        assertFalse(oyun.player().m_150110_().f_35936_);
        assertFalse(oyun.client.f_91074_.m_150110_().f_35936_);
        // Full health is restored for whatever runs next in the same game.
        oyun.player().m_21153_(20f);
    }
}
