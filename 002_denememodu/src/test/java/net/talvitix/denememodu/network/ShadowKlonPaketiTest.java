/*
 * Checks the void staff's G ability: a rift entity appears 15 blocks ahead of the player, pulls a
 * zombie and loose blocks toward it, then blows up and takes the pulled blocks with it. Before
 * each test the staff cooldown is cleared and the player looks straight ahead. Each test uses its
 * own x, so the alan() search sees only that test's rift.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.phys.AABB;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.VoidRiftEntity;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J34: void staff elde, G → 15 blok önde boşluk yarığı: canlıları ve blokları çeker, 200. tickte 20 hasarlı patlama
class ShadowKlonPaketiTest extends OyunTesti {

    /**
     * Searches 20 blocks either side of x, from y=40 to 90 and z=-5 to 35, wide enough for a rift
     * at z=15.5 and everything it pulls in.
     */
    private static AABB alan(double x) {
        return new AABB(x - 20, 40, -5, x + 20, 90, 35);
    }

    @BeforeEach
    void asaElde() {
        oyun.player().m_36335_().m_41527_(ModItemleri.VOID_STAFF.get());
        yap("hand denememodu:void_staff", "look 0 0");
    }

    @Test
    void yarikCekerVePatlar() {
        yap("tp 0.5 65 0.5", "summon minecraft:zombie 6.5 65 14.5");
        LivingEntity zombi = oyun.level().m_45976_(LivingEntity.class, new AABB(6, 64, 14, 7, 67, 15)).get(0);
        // yavaş düşüş: çukura düşüp yaralanmasın, can kaybı yalnız patlamadan olsun
        zombi.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 1000));
        yap("key G");
        List<VoidRiftEntity> yariklar = oyun.level().m_45976_(VoidRiftEntity.class, alan(0.5));
        assertEquals(1, yariklar.size());
        VoidRiftEntity yarik = yariklar.get(0);
        // Worked: the player stands at z=0.5 looking along +z, so 15 blocks ahead is z=15.5.
        assertEquals(15.5, yarik.m_20189_(), 0.01);

        yap("tick 20");
        // The zombie starts about 6.1 blocks from the rift (6.5, 14.5 against 0.5, 15.5), so being
        // under 4 after 20 ticks shows the pull.
        assertTrue(zombi.m_20270_(yarik) < 4, "zombi çekilir: " + zombi.m_20270_(yarik));
        assertFalse(oyun.level().m_45976_(FallingBlockEntity.class, alan(0.5)).isEmpty(), "bloklar sökülüp çekilir");

        // At 20+170 = 190 ticks health is still the full 20, and by 205 the rift is gone and the
        // zombie dead, which places the blast between those two checks.
        yap("tick 170");
        assertEquals(20f, zombi.m_21223_());
        yap("tick 15");
        assertTrue(yarik.m_213877_());
        assertTrue(zombi.m_21224_(), "20 hasarlı patlama");
        assertTrue(oyun.level().m_45976_(FallingBlockEntity.class, alan(0.5)).isEmpty());
    }

    @Test
    void beklemedeyseYarikAcilmaz() {
        // The second press falls in the cooldown the first started, so exactly one rift may exist.
        yap("tp 80.5 65 0.5", "key G", "key G");
        assertEquals(1, oyun.level().m_45976_(VoidRiftEntity.class, alan(80.5)).size());
    }
}
