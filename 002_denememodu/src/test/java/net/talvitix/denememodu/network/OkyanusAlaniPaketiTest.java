package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.bloklar.ModBloklar;
import org.junit.jupiter.api.Test;

// J41: Ocean Staff'ta G: zemin, kabuk, su, efektler; sonra her şey eski haline döner
class OkyanusAlaniPaketiTest extends OyunTesti {

    private static Block blok(int x, int y, int z) {
        return oyun.level().m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    @Test
    void gTusuOkyanusAlaniniKurarVeGeriAlir() {
        yap("summon minecraft:zombie 0.5 65 6.5", "hand denememodu:ocean_staff", "key G");
        assertTrue(oyun.player().m_21023_(MobEffects.f_19608_) && oyun.player().m_21023_(MobEffects.f_19611_));

        // Zemin (18 tik): ayağın altından 17.5 yarıçapa yarım küre
        yap("tick 18");
        Block zemin = ModBloklar.OKYANUS_ZEMINI.get(), duvar = ModBloklar.OKYANUS_DUVARI.get();
        assertSame(zemin, blok(0, 64, 0));
        assertSame(zemin, blok(1, 48, 0));
        assertSame(Blocks.GRASS_BLOCK, blok(18, 64, 0));

        // Kabuk (41 tik): içte okyanus duvarı, dışta ağlayan obsidyen
        yap("tick 41");
        assertSame(duvar, blok(19, 65, 0));
        assertSame(Blocks.f_50723_, blok(20, 65, 0));
        assertSame(Blocks.f_50723_, blok(0, 85, 0));
        assertSame(Blocks.f_50016_, blok(21, 65, 0));

        // Su (39 tik): içi dolar, oyuncunun durduğu üç blok boş kalır; içerdeki canlılar yavaşlar
        yap("tick 39");
        assertSame(Blocks.f_49990_, blok(5, 70, 0));
        assertSame(Blocks.f_49990_, blok(0, 81, 0));
        assertSame(Blocks.f_50016_, blok(0, 66, 0));
        LivingEntity yaratik = oyun.level().m_45976_(Monster.class, oyun.player().m_20191_().m_82400_(10)).get(0);
        assertTrue(yaratik.m_21023_(MobEffects.f_19597_) && yaratik.m_21023_(MobEffects.f_19613_));

        // Bekleme süresinde (60 sn) G yeni alan açmaz: efektler tazelenmez
        assertFalse(yap("key G", "show player").contains("Duration: 850"));

        // 600 tik koruma, sonra su, duvar ve zemin katman katman kalkar
        yap("tick 600", "tick 89");
        for (int x = -20; x <= 20; x++)
            for (int y = 45; y <= 85; y++)
                for (int z = -20; z <= 20; z++)
                    assertEquals(Level.flatWorldBlock(y), oyun.level().m_8055_(new BlockPos(x, y, z)));
        assertTrue(oyun.player().m_21023_(MobEffects.f_19591_));
    }
}
