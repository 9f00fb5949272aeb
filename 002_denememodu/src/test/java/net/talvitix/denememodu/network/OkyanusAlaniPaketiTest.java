package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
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
        // The player's effects apply on the G press itself, before any tick runs.
        assertTrue(oyun.player().m_21023_(MobEffects.f_19608_) && oyun.player().m_21023_(MobEffects.f_19611_));

        // Zemin (18 tik): ayağın altından 17.5 yarıçapa yarım küre
        yap("tick 18");
        Block zemin = ModBloklar.OKYANUS_ZEMINI.get(), duvar = ModBloklar.OKYANUS_DUVARI.get();
        // The radius is 17.5 from the block under the feet (0,64,0). (1,48,0) is about 16.03 away
        // and converts. (18,64,0) is 18 away and stays grass.
        assertSame(zemin, blok(0, 64, 0));
        assertSame(zemin, blok(1, 48, 0));
        assertSame(Blocks.GRASS_BLOCK, blok(18, 64, 0));

        // Kabuk (41 tik): içte okyanus duvarı, dışta ağlayan obsidyen
        yap("tick 41");
        // The layers run outward along x: wall at 19, outer shell at 20, air at 21. The top of the
        // shell is at y 85.
        assertSame(duvar, blok(19, 65, 0));
        assertSame(Blocks.f_50723_, blok(20, 65, 0));
        assertSame(Blocks.f_50723_, blok(0, 85, 0));
        assertSame(Blocks.f_50016_, blok(21, 65, 0));

        // Su (39 tik): içi dolar, oyuncunun durduğu üç blok boş kalır; içerdeki canlılar yavaşlar
        yap("tick 39");
        assertSame(Blocks.f_49990_, blok(5, 70, 0));
        assertSame(Blocks.f_49990_, blok(0, 81, 0));
        // (0,66,0) is inside the space the player occupies, so it stays air while the water fills
        // around it.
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
        // Once the area is taken down, the player must have this effect.
        assertTrue(oyun.player().m_21023_(MobEffects.f_19591_));
    }

    @Test
    void sandikIciVeDogalSuKalirSahneBitmedenYenidenAcilanAlanKalintiBirakmaz() throws Exception {
        BlockPos sandikPos = new BlockPos(103, 66, 3);
        // The chest and the natural water are placed before any area exists, so they count as
        // original blocks.
        yap("join Ali", "tp 100.5 65 0.5", "setblock 103 66 3 minecraft:chest", "setblock 105 70 5 minecraft:water",
                "hand denememodu:ocean_staff");
        ((ChestBlockEntity) oyun.level().m_7702_(sandikPos)).m_6836_(0, new ItemStack(Items.f_42415_, 5));
        yap("key G", "tick 100");
        long ilk = System.currentTimeMillis();
        // 60 sn bekleme dolunca, önceki sahne sürerken biraz ötede yeniden G
        while (System.currentTimeMillis() - ilk < 60_000) Thread.sleep(500);
        // The new centre is only 2 blocks over, so the second area overlaps the first while it
        // still stands. Duration 850 proves the second G opened it.
        assertTrue(yap("tp 102.5 65 0.5", "key G", "show player").contains("Duration: 850"));
        yap("tick 800");
        assertSame(Blocks.f_49990_, blok(105, 70, 5)); // su kalkarken doğal su kalır
        // sunucu dururken alan geri alınır: önceki alanın blokları asıl sayılmamış olmalı
        oyun.stop();
        // The 5 items put in the chest before G must still be there.
        assertEquals(5, ((ChestBlockEntity) oyun.level().m_7702_(sandikPos)).m_8020_(0).m_41613_());
        // The box spans both centres (100 and 102) ±20, which gives x 80 to 122.
        for (int x = 80; x <= 122; x++)
            for (int y = 45; y <= 85; y++)
                for (int z = -20; z <= 20; z++)
                    if (!new BlockPos(x, y, z).equals(sandikPos) && (x != 105 || y != 70 || z != 5))
                        assertEquals(Level.flatWorldBlock(y), oyun.level().m_8055_(new BlockPos(x, y, z)));
        yap("join Dev");
    }
}
