/*
 * Drives the Time staff's G ability: it hides the blocks inside the field, lays a floor and shell
 * of the mod's own blocks, fills a chest and freezes living things, then undoes everything in
 * phases. The first test follows one field tick by tick to the restore and then waits out the last
 * phase, which puts hidden blocks back one per tick. The second checks that a chest keeps its
 * contents, and that a field opened while the previous one is still ending leaves no trace. Both
 * compare the area with the flat world's block for each height.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.bloklar.ModBloklar;
import org.junit.jupiter.api.Test;

// J42: Time Staff'ta G: zemin, kabuk, sandık, canlılar donar; sonra geri alınır
class ZamanAlaniPaketiTest extends OyunTesti {

    private static Block blok(int x, int y, int z) {
        return oyun.level().m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    /**
     * Takes the first zombie found; the first test summons only one.
     */
    private static LivingEntity zombi() {
        for (Entity e : oyun.level().allEntities()) if (e.m_6095_() == EntityType.f_20501_) return (LivingEntity) e;
        throw new AssertionError("zombi yok");
    }

    @Test
    void gTusuZamanAlaniniKurarDondururVeGeriAlir() {
        yap("setblock 5 67 5 minecraft:oak_planks", "hand denememodu:time_staff", "key G");
        // The plank vanishes at the press itself, before any tick.
        assertSame(Blocks.f_50016_, blok(5, 67, 5)); // küre içi gizlenir
        assertTrue(oyun.player().m_21023_(MobEffects.f_19611_) && oyun.player().m_21023_(MobEffects.f_19596_));

        yap("tick 18");
        Block zemin = ModBloklar.ZAMAN_ZEMIN.get(), duvar = ModBloklar.ZAMAN_DUVAR.get();
        // After 18 ticks the floor is laid at the centre and deep down at y=55, but x=18 still
        // holds the flat world's surface.
        assertSame(duvar, blok(0, 64, 0));
        assertSame(zemin, blok(10, 55, 0));
        assertSame(Blocks.GRASS_BLOCK, blok(18, 64, 0));

        // Kabuk (41 tik) ve kuzeyde 4 eşyalı sandık
        yap("tick 41");
        // 18+41 = 59 ticks: shell at radius 19 and top at y=85 with the inside left empty; the
        // chest at z=-16 holds a stack of 20 in slot 0.
        assertSame(duvar, blok(19, 65, 0));
        assertSame(duvar, blok(0, 85, 0));
        assertSame(Blocks.f_50016_, blok(0, 70, 0));
        ChestBlockEntity sandik = (ChestBlockEntity) oyun.level().m_7702_(new BlockPos(0, 66, -16));
        assertEquals(20, sandik.m_8020_(0).m_41613_());

        // Alana sonradan giren canlı havada yerinde tutulur
        yap("summon minecraft:zombie 5.5 75 5.5", "tick 1");
        // Summoned at y=75 and read one tick later, the zombie must not have dropped past 73, then
        // keep exactly that height for 100 ticks.
        double y = zombi().m_20186_();
        assertTrue(y > 73);
        yap("tick 100");
        assertEquals(y, zombi().m_20186_(), 1e-6);

        // Bekleme süresinde (60 sn) G yeni alan açmaz
        assertFalse(yap("key G", "show player").contains("Duration: 850"));

        // Donma biter (tik 659): zombi düşer; kabuk ve zemin katman katman kalkar (tik 709)
        yap("tick 500");
        // 18+41+1+100+500 = 660 ticks, past 659; the player now has the effect the void staff test
        // gives the zombie to soften its fall.
        assertTrue(oyun.player().m_21023_(MobEffects.f_19591_));
        yap("tick 50");
        // At 710 ticks, past 709, the zombie is below y=66 and the area matches the flat world
        // except the chest; the hidden plank still reads as empty here, since it returns only in
        // the last phase.
        assertTrue(zombi().m_20186_() < 66);
        for (int x = -20; x <= 20; x++)
            for (int yy = 45; yy <= 85; yy++)
                for (int z = -20; z <= 20; z++)
                    if (x != 0 || yy != 66 || z != -16)
                        assertEquals(Level.flatWorldBlock(yy), oyun.level().m_8055_(new BlockPos(x, yy, z)));

        // Son faz alan bloklarını tik başına birer birer geri koyar: gizlenen tahta da döner
        for (int i = 0; i < 30 && blok(5, 67, 5) != Blocks.OAK_PLANKS; i++) yap("tick 1000"); // ~24 000 alan bloğu
        // Worked: about 24,000 blocks at one per tick need about 24,000 ticks, within the 30 ×
        // 1000 the loop allows, which stops once the plank is back.
        assertSame(Blocks.OAK_PLANKS, blok(5, 67, 5));
    }

    @Test
    void sandikIciKalirVeSahneBitmedenYenidenAcilanAlanKalintiBirakmaz() throws Exception {
        BlockPos sandikPos = new BlockPos(103, 66, 3);
        // A newly joined player works at x=100, apart from the first test's area.
        yap("join Ali", "tp 100.5 65 0.5", "setblock 103 66 3 minecraft:chest", "hand denememodu:time_staff");
        ((ChestBlockEntity) oyun.level().m_7702_(sandikPos)).m_6836_(0, new ItemStack(Items.f_42415_, 5));
        yap("key G", "tick 100");
        // The wait is measured in wall-clock milliseconds, polled in half-second sleeps, with only
        // 100 ticks run since the first press.
        long ilk = System.currentTimeMillis();
        // 60 sn bekleme dolunca, önceki sahne sürerken yeniden G
        while (System.currentTimeMillis() - ilk < 60_000) Thread.sleep(500);
        // A newly opened field leaves Duration: 850 in the player dump; a press the cooldown
        // ignores does not.
        assertTrue(yap("key G", "show player").contains("Duration: 850"));
        // 26,000 ticks cover the restore of both fields, including the roughly 24,000-tick
        // block-by-block phase.
        yap("tick 26000");
        // The 5 items put in before either field must still be in slot 0.
        assertEquals(5, ((ChestBlockEntity) oyun.level().m_7702_(sandikPos)).m_8020_(0).m_41613_());
        for (int x = 80; x <= 120; x++)
            for (int yy = 45; yy <= 85; yy++)
                for (int z = -20; z <= 20; z++)
                    if (x != 103 || yy != 66 || z != 3)
                        assertEquals(Level.flatWorldBlock(yy), oyun.level().m_8055_(new BlockPos(x, yy, z)));
        // Switches back to Dev for the tests that follow.
        yap("join Dev");
    }
}
