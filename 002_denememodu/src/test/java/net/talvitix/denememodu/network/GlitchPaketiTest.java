/*
 * Tests the glitch staff's G. It puts 5 bedrock below the feet, empties a region of x and z
 * −10..10 and y 60..70 around the player, and starts a 600-tick cooldown. Later the old blocks
 * come back, including chest contents. The restore runs on a thread that sleeps ten seconds, not
 * on game ticks. Tests find that thread by a stack frame of GlitchPaketi and interrupt it instead
 * of waiting, then run one tick so the restored blocks show. Tests start with tick 600 and end at
 * the origin so cooldowns and regions from other tests do not interfere.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J39: Glitch Staff'ta G: ayak altına 5 bedrock, çevredeki 21x11x21 alan boşalır, 10 saniye sonra geri gelir
class GlitchPaketiTest extends OyunTesti {

    private static boolean bos(int x, int y, int z) {
        return oyun.level().m_8055_(new BlockPos(x, y, z)).m_60795_();
    }

    @Test
    void gTusuAlaniSilerVeOnSaniyeSonraGeriKoyar() throws Exception {
        yap("hand denememodu:glitch_staff", "key G");
        // The bedrock column fills y 60 to 64 under the player at (0, 0).
        for (int y = 60; y <= 64; y++) assertTrue(oyun.level().m_8055_(new BlockPos(0, y, 0)).m_60713_(Blocks.f_50752_));
        assertTrue(bos(10, 64, 10) && bos(-10, 60, -10) && bos(5, 62, -3) && bos(1, 64, 0));
        // x = 11 and y = 59 lie just past the region's edges.
        assertFalse(bos(11, 64, 0) || bos(0, 59, 5)); // alanın dışı kalır
        // The held item shows exactly 600 ticks of cooldown left.
        assertEquals(600, oyun.player().m_36335_().remaining().get(oyun.player().m_21205_().m_41720_()));

        // Bekleme sürerken G bir şey yapmaz; geri koyma oyun tikine değil 10 saniyelik uykuya bağlı
        yap("key G", "tick 300");
        // Even 300 ticks later the area is still empty, because ticks alone do not trigger the
        // restore.
        assertTrue(bos(10, 64, 10));
        // Testi 10 saniye bekletmemek için uyuyan geri koyma iş parçacığı uyandırılır
        Thread bekleyen = Thread.getAllStackTraces().entrySet().stream()
                .filter(g -> Arrays.stream(g.getValue()).anyMatch(s -> s.getClassName().equals(GlitchPaketi.class.getName())))
                .map(Map.Entry::getKey).findFirst().orElseThrow();
        // The join, limited to 2 seconds, waits for the woken thread to finish its restore before
        // the check tick.
        bekleyen.interrupt();
        bekleyen.join(2000);
        yap("tick 1");
        for (int x = -10; x <= 10; x++)
            for (int y = 60; y <= 70; y++)
                for (int z = -10; z <= 10; z++)
                    assertEquals(Level.flatWorldBlock(y), oyun.level().m_8055_(new BlockPos(x, y, z)));
    }

    // Uyuyan adet geri koyma iş parçacığını (hepsi uykuya varınca) sırayla, eskisi önce uyandırır
    private static void geriKoymalariUyandir(int adet) throws Exception {
        List<Thread> bekleyenler;
        // This polls until at least adet restore threads exist. Sorting by thread id puts older
        // threads first, since ids grow with creation.
        do bekleyenler = Thread.getAllStackTraces().entrySet().stream()
                .filter(g -> Arrays.stream(g.getValue()).anyMatch(s -> s.getClassName().equals(GlitchPaketi.class.getName())))
                .map(Map.Entry::getKey).sorted(Comparator.comparingLong(Thread::getId)).toList();
        while (bekleyenler.size() < adet);
        for (Thread t : bekleyenler) {
            // Each thread is woken and joined before the next, so the older region is restored
            // before the newer one.
            t.interrupt();
            t.join(2000);
        }
    }

    @Test
    void sandikIciVeUstUsteKullanimGeriGelir() throws Exception {
        yap("tick 600", "tp 100.5 65 0.5", "setblock 103 66 0 minecraft:chest", "hand denememodu:glitch_staff");
        ((ChestBlockEntity) oyun.level().m_7702_(new BlockPos(103, 66, 0))).m_6836_(0, new ItemStack(Items.f_42415_, 5));
        // bekleme bitince boşalan alanın içinde havadayken yeniden G
        yap("key G", "tick 600", "tp 105.5 64 0.5", "key G");
        geriKoymalariUyandir(2);
        yap("tick 1");
        assertEquals(5, ((ChestBlockEntity) oyun.level().m_7702_(new BlockPos(103, 66, 0))).m_8020_(0).m_41613_());
        // After both restores the chest keeps its 5 items, and the column at x = 105 from y 55 to
        // 64 matches the flat world again.
        for (int y = 55; y <= 64; y++) assertEquals(Level.flatWorldBlock(y), oyun.level().m_8055_(new BlockPos(105, y, 0)));
        yap("tick 600", "tp 0.5 65 0.5");
    }

    @Test
    void sunucuOnSaniyeDolmadanDurursaBloklarGeriKonur() throws Exception {
        yap("tick 600", "tp 200.5 65 0.5", "hand denememodu:glitch_staff", "key G");
        assertTrue(bos(200, 64, 5));
        // Stopping the server puts the blocks back at once, before the ten seconds run out.
        oyun.stop();
        for (int x = 190; x <= 210; x++)
            for (int y = 60; y <= 70; y++) assertEquals(Level.flatWorldBlock(y), oyun.level().m_8055_(new BlockPos(x, y, 0)));
        // The sleeping restore thread is still there after the stop, so it is woken to let it end.
        geriKoymalariUyandir(1);
        yap("tick 600", "tp 0.5 65 0.5");
    }
}
