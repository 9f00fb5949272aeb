/*
 * Tests the reality staff's G over a 31-block cube around the player (x and z −15..15, y 50..80).
 * About 30% of solid blocks change while air stays air, ten animals of the listed types appear,
 * and mobs target the other player but never the user. Pressing G during the cooldown adds no
 * animals.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J35: reality staff elde, G → 31³ küpte blokların %30'u karışır, 10 hayvan gelir, moblar başka oyuncuya saldırır
class RealityPaketiTest extends OyunTesti {

    /**
     * These are the animal types the staff may spawn; only they are counted as arrivals.
     */
    private static final Set<EntityType<?>> HAYVANLAR = Set.of(EntityType.f_20557_, EntityType.f_20520_,
            EntityType.f_20555_, EntityType.f_20510_, EntityType.f_20457_);

    private static List<Mob> hayvanlar(double x) {
        // The box spans 32 blocks around x and y 60..70, where spawned animals stand.
        return oyun.level().m_6443_(Mob.class, new AABB(x - 16, 60, -16, x + 16, 70, 17),
                m -> HAYVANLAR.contains(m.m_6095_()));
    }

    @BeforeEach
    void asaElde() {
        oyun.player().m_36335_().m_41527_(ModItemleri.REALITY_STAFF.get());
        yap("hand denememodu:reality_staff", "look 0 0");
    }

    @Test
    void gercekKarisir() {
        // Diger is placed 3 blocks away, then Dev returns to the origin to use the staff.
        yap("join Diger", "tp 3.5 65 3.5", "join Dev", "tp 0.5 65 0.5");
        for (int i = 0; i < 5; i++) yap("summon minecraft:zombie " + (5.5 + i) + " 65 -5.5");
        yap("key G");

        int degisen = 0, havaDolu = 0;
        for (int x = -15; x <= 15; x++)
            for (int z = -15; z <= 15; z++)
                for (int y = 50; y <= 80; y++) {
                    var blok = oyun.level().m_8055_(new BlockPos(x, y, z));
                    // Above y 64 the flat world is air and must stay so. Below, the expected block
                    // is grass at 64 and stone further down, and anything else counts as changed.
                    if (y > 64) havaDolu += blok.m_60795_() ? 0 : 1;
                    else if (!blok.m_60713_(y == 64 ? Blocks.GRASS_BLOCK : Blocks.f_50069_)) degisen++;
                }
        assertEquals(0, havaDolu, "hava olan yerler değişmez");
        // Solid layers y 50..64 give 31 × 31 × 15 = 14415 blocks; 20% to 40% of that is 2883 to
        // 5766 changed blocks.
        int dolu = 31 * 31 * 15;
        assertTrue(degisen > dolu * 0.2 && degisen < dolu * 0.4, degisen + " / " + dolu);

        assertEquals(10, hayvanlar(0.5).size());
        ServerPlayer diger = oyun.server.m_6846_().m_11255_("Diger");
        // The box also holds the 5 zombies and the 10 animals, which makes the 15 mobs the later
        // note counts.
        List<Mob> moblar = oyun.level().m_45976_(Mob.class, new AABB(-30, 50, -30, 31, 80, 31));
        long digerine = moblar.stream().filter(m -> m.m_5448_() == diger).count();
        moblar.forEach(m -> assertNotSame(oyun.player(), m.m_5448_(), "kullanan hedef olmaz"));
        // 15 mobun her biri yarı yarıya Diger'i seçer: hiçbirinin seçmemesi 2^-15
        assertTrue(digerine > 0);
    }

    @Test
    void beklemedeyseHayvanGelmez() {
        yap("tp 100.5 65 0.5", "key G");
        // The count stays at 10 after the second G, so the cooldown stopped a new batch.
        assertEquals(10, hayvanlar(100.5).size());
        yap("key G");
        assertEquals(10, hayvanlar(100.5).size());
    }
}
