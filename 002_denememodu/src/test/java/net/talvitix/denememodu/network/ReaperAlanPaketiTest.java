/*
 * Drives the Reaper staff's G ability through scripted commands and checks the field it builds,
 * tick by tick, against the flat world. The first test follows one field from the press through
 * the floor at 20 ticks and the wall and cap at 47, then the push of hostile mobs, the undo and
 * the cooldown after it. The second test checks that the undo keeps a block placed before the
 * field, and that stopping the server mid-field restores everything. The game is a shared static,
 * so the second test first clears any cooldown an earlier field left.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.Test;

// J43: Reaper Staff'ta G: siyah beton kubbe, körlük, canavarlar dışarı; 90 sn sonra geri alınır
class ReaperAlanPaketiTest extends OyunTesti {

    /**
     * Returns only the Block type at a position in the server level, so the checks compare block
     * kinds with assertSame and ignore state properties.
     */
    private static Block blok(int x, int y, int z) {
        return oyun.level().m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    /**
     * Returns the first entity of the given type in the level's entity list, cast to LivingEntity;
     * it throws when there is none, so a failed summon stops the test here.
     */
    private static LivingEntity tur(EntityType<?> tip) {
        for (Entity e : oyun.level().allEntities()) if (e.m_6095_() == tip) return (LivingEntity) e;
        throw new AssertionError("yok: " + tip);
    }

    @Test
    void gTusuReaperAlaniniKurarVeBeklemeyeGirer() {
        yap("summon minecraft:zombie 5.5 65 5.5", "summon minecraft:pig 3.5 65 -3.5", "hand denememodu:reaper_staff", "key G");
        LivingEntity zombi = tur(EntityType.f_20501_), domuz = tur(EntityType.f_20510_);
        // The effects are checked right after the press, before any tick runs, so the ability must
        // act on entities at once while the blocks come later.
        assertTrue(oyun.player().m_21023_(MobEffects.f_19609_) && oyun.player().m_6144_());
        assertTrue(zombi.m_21023_(MobEffects.f_19610_) && domuz.m_21023_(MobEffects.f_19610_));

        // Zemin (20 tik): 20 yarıçaplı silindirdeki dolu bloklar siyah beton olur
        yap("tick 20");
        Block beton = Blocks.f_50505_;
        // Filled blocks at radius 1 and radius 19 are converted down to y=61, while y=60 keeps its
        // block; that is the lower bound the restore loop below also starts from.
        assertSame(beton, blok(1, 64, 0));
        assertSame(beton, blok(19, 61, 0));
        assertSame(Blocks.f_50069_, blok(0, 60, 0));

        // Kenar duvarı ve kapak (27 tik)
        yap("tick 27");
        assertSame(beton, blok(19, 70, 0));
        assertSame(beton, blok(0, 87, 0));
        assertSame(Blocks.f_50016_, blok(0, 70, 0));

        // Canavar 24 blok dışarı atılır, domuz kalır
        yap("tick 10");
        // Worked: the zombie starts at (5.5, 5.5), about 7.8 blocks from the centre, and must end
        // 24 blocks out, four beyond the radius-20 wall; the pig's x stays within half a block of
        // 3.5.
        assertEquals(24, Math.hypot(zombi.m_20185_(), zombi.m_20189_()), 0.1);
        assertEquals(3.5, domuz.m_20185_(), 0.5);

        // Tik 1847'de her şey geri alınır; reaper_shard 3600 tik bekler
        yap("tick 1800");
        // After 20+27+10+1800 = 1857 ticks the 1847 mark has passed; the loop covers the whole
        // cylinder from y=61 up to the cap at 87.
        for (int x = -20; x <= 20; x++)
            for (int y = 61; y <= 87; y++)
                for (int z = -20; z <= 20; z++)
                    assertEquals(Level.flatWorldBlock(y), oyun.level().m_8055_(new BlockPos(x, y, z)));
        assertFalse(oyun.player().m_21023_(MobEffects.f_19609_) || oyun.player().m_6144_());
        assertFalse(domuz.m_21023_(MobEffects.f_19610_));
        // Over 3590 ticks still remain although 1857 ticks have run since the press, so the
        // cooldown must start at the undo, not at the press.
        assertTrue(oyun.player().m_36335_().remaining().get(ModItemleri.REAPER_SHARD.get()) > 3590);

        // Beklemedeyken G alan açmaz, eylem çubuğunda kalan süre görünür
        String cikti = yap("key G");
        // Just over 3590 ticks at 20 ticks a second is just under 180 s, which the action bar
        // shows as 179s.
        assertTrue(cikti.contains("[client actionbar] §5Reaper Domain §7— §cAvailable in 179s"), cikti);
        assertFalse(oyun.player().m_21023_(MobEffects.f_19609_));
    }

    // Önceki alanın beklemesini sunucuda ve istemcide kaldırır
    private static void beklemeyiKaldir() {
        oyun.player().m_36335_().m_41527_(ModItemleri.REAPER_SHARD.get());
        oyun.client.f_91074_.m_36335_().m_41527_(ModItemleri.REAPER_SHARD.get());
    }

    @Test
    void alanBitinceVeSunucuDururkenZeminGeriGelir() {
        // Without this the press could fall inside a cooldown left by the other test and open no
        // field.
        beklemeyiKaldir();
        // The field is centred on the player at x=200, away from the first test's area; 1850 ticks
        // let it run and undo fully before the block is checked.
        yap("tp 200.5 65 0.5", "hand denememodu:reaper_staff", "setblock 203 65 3 minecraft:black_concrete", "key G", "tick 1850");
        assertSame(Blocks.f_50505_, blok(203, 65, 3)); // alandan önce konan siyah beton kalır

        // Alan sürerken sunucu durursa duvar kalkar, eski bloklar geri konur
        beklemeyiKaldir();
        // At 47 ticks the wall is done, so the wall block at x=219 (200 + 19) stands when the
        // server stops.
        yap("key G", "tick 47");
        assertSame(Blocks.f_50505_, blok(219, 70, 0));
        oyun.stop();
        // No tick runs after the stop, so the stop itself must do the undo; the pre-placed
        // concrete is skipped, as it is not a flat world block.
        for (int x = 180; x <= 220; x++)
            for (int y = 61; y <= 87; y++)
                for (int z = -20; z <= 20; z++)
                    if (x != 203 || y != 65 || z != 3)
                        assertEquals(Level.flatWorldBlock(y), oyun.level().m_8055_(new BlockPos(x, y, z)));
    }
}
