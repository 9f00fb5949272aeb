/*
 * Checks the warden staff's G ability: mobs within 30 blocks of the player get one effect for 15
 * seconds, while the player and farther mobs do not, and a press during the cooldown does nothing.
 * Before each test the cooldown is cleared and the staff put in hand.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J36: warden staff elde, G → 30 blok içindeki canlılara 15 sn körlük (kullanana değil)
class WardenKorluguPaketiTest extends OyunTesti {

    /**
     * Summons a zombie at (x, 65, z) and finds it in a 0.2-wide box around that spot; get(0)
     * throws if nothing is there.
     */
    private static LivingEntity zombi(double x, double z) {
        yap("summon minecraft:zombie " + x + " 65 " + z);
        return oyun.level().m_45976_(LivingEntity.class, new AABB(x - 0.1, 64, z - 0.1, x + 0.1, 66, z + 0.1)).get(0);
    }

    private static boolean kor(LivingEntity e) {
        return e.m_21023_(MobEffects.f_19610_);
    }

    @BeforeEach
    void asaElde() {
        oyun.player().m_36335_().m_41527_(ModItemleri.WARDEN_STAFF.get());
        yap("hand denememodu:warden_staff", "look 0 0");
    }

    @Test
    void otuzBlokIcindekilerOnBesSaniyeKorOlur() {
        yap("tp 0.5 65 0.5");
        // Worked: from (0.5, 0.5) the mobs stand about 7.1, 28.5 and 32.5 blocks away, so the
        // 30-block limit falls between the second and the third.
        LivingEntity yakin = zombi(5.5, 5.5), sinirda = zombi(0.5, 29), uzak = zombi(0.5, 33);
        yap("key G");
        assertTrue(kor(yakin));
        assertTrue(kor(sinirda));
        assertFalse(kor(uzak));
        assertFalse(kor(oyun.player()));
        // 15 s is 300 ticks: the effect is still on after 290 and gone after 300.
        yap("tick 290");
        assertTrue(kor(yakin));
        yap("tick 10");
        assertFalse(kor(yakin));
    }

    @Test
    void beklemedeyseKorlukYok() {
        // The first press, with no mob near, only starts the cooldown; the zombie summoned after
        // it must stay unaffected by the second press.
        yap("tp 200.5 65 0.5", "key G");
        LivingEntity zombi = zombi(205.5, 0.5);
        yap("key G");
        assertFalse(kor(zombi));
    }
}
