package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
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
        for (int y = 60; y <= 64; y++) assertTrue(oyun.level().m_8055_(new BlockPos(0, y, 0)).m_60713_(Blocks.f_50752_));
        assertTrue(bos(10, 64, 10) && bos(-10, 60, -10) && bos(5, 62, -3) && bos(1, 64, 0));
        assertFalse(bos(11, 64, 0) || bos(0, 59, 5)); // alanın dışı kalır
        assertEquals(600, oyun.player().m_36335_().remaining().get(oyun.player().m_21205_().m_41720_()));

        // Bekleme sürerken G bir şey yapmaz; geri koyma oyun tikine değil 10 saniyelik uykuya bağlı
        yap("key G", "tick 300");
        assertTrue(bos(10, 64, 10));
        // Testi 10 saniye bekletmemek için uyuyan geri koyma iş parçacığı uyandırılır
        Thread bekleyen = Thread.getAllStackTraces().entrySet().stream()
                .filter(g -> Arrays.stream(g.getValue()).anyMatch(s -> s.getClassName().equals(GlitchPaketi.class.getName())))
                .map(Map.Entry::getKey).findFirst().orElseThrow();
        bekleyen.interrupt();
        bekleyen.join(2000);
        yap("tick 1");
        for (int x = -10; x <= 10; x++)
            for (int y = 60; y <= 70; y++)
                for (int z = -10; z <= 10; z++)
                    assertEquals(Level.flatWorldBlock(y), oyun.level().m_8055_(new BlockPos(x, y, z)));
    }
}
