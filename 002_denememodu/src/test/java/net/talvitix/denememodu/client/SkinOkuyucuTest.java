package net.talvitix.denememodu.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.SimpleTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.ControlNpc;
import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.network.SkinHeykelIstekPaketi;
import net.talvitix.denememodu.util.SchematicOkuyucu;
import org.junit.jupiter.api.Test;

// J54: yerel oyuncunun skin'i okunur (DynamicTexture, ABGR -> ARGB) ve heykel için sunucuya gönderilir;
// okunamazsa birkaç kez denenir, indirme (çevrimdışı makinede) başarısız olur ve varsayılan skin gönderilir
class SkinOkuyucuTest extends OyunTesti {

    /**
     * Must equal the server's chat line exactly, colour codes included, because only whole
     * messages are matched.
     */
    private static final String MESAJ = "§bBuilder§7 building your skin statue...";

    // Control staff'ı basılı tutup boşluğa bırakınca oyuncunun NPC'si doğar
    private static int sahipliNpc() {
        // Holding use for 25 ticks is what makes the staff spawn an NPC; a one-tick use is a
        // touch.
        yap("hand denememodu:control_staff", "look 0 30", "use 25");
        for (Entity e : oyun.level().allEntities()) if (e instanceof ControlNpc npc && npc.isOwner(oyun.player())) return e.m_19879_();
        throw new AssertionError("control npc doğmadı");
    }

    // Sunucu istemciden skin ister; heykel mesajı gelene dek geçen tik sayısı
    private static int heykelIste(int npcId) throws InterruptedException {
        // Only messages added after this index count, so a statue message from an earlier call
        // cannot end the wait.
        int once = oyun.player().messages.size();
        ModAgi.AG.send(PacketDistributor.PLAYER.with(oyun::player), new SkinHeykelIstekPaketi(npcId));
        // Gives up after 200 ticks; the returned tick count is what the tests compare with the
        // retry budget.
        for (int tik = 1; tik <= 200; tik++) {
            yap("tick 1");
            if (oyun.player().messages.subList(once, oyun.player().messages.size()).contains(MESAJ)) return tik;
            // Gives work that does not advance with the tick command some wall-clock time between
            // ticks.
            Thread.sleep(5);
        }
        throw new AssertionError("heykel mesajı gelmedi");
    }

    private static Map<String, Integer> heykelBloklari() {
        Map<String, Integer> sayim = new TreeMap<>();
        for (SchematicOkuyucu.SchematicBlock b : SchematicOkuyucu.getSchematic("skin_dev").blocks) sayim.merge(b.block, 1, Integer::sum);
        return sayim;
    }

    @Test
    void yerelSkinOkunurVeHeykelIcinGonderilir() throws Exception {
        int npc = sahipliNpc();
        // Skin'in kafa ön yüzü kırmızı yün rengi (0xB02E26), ABGR olarak; gerisi saydam
        NativeImage resim = new NativeImage(64, 64, true);
        // Rows and columns 8 to 15 are the 8x8 face area: 64 pixels at 4 blocks each, the 256 red
        // blocks checked below.
        for (int y = 8; y < 16; y++) for (int x = 8; x < 16; x++) resim.setPixelRGBA(x, y, 0xFF262EB0);
        ResourceLocation skin = oyun.client.f_91074_.m_108560_();
        // The reader finds this DynamicTexture under the player's own skin location instead of a
        // downloaded skin.
        oyun.client.m_91097_().register(skin, new DynamicTexture(resim));

        assertTrue(heykelIste(npc) <= 2);
        // 8x8 piksel, her biri 2x2 blok; renk doğru çevrildiyse hepsi kırmızı (çevrilmeseydi mavi olurdu)
        assertEquals(Map.of("minecraft:red_wool", 256), heykelBloklari());
        // Puts a SimpleTexture back so later tests do not read the red image.
        oyun.client.m_91097_().register(skin, new SimpleTexture(skin));
    }

    @Test
    void dokuYoksaYenidenDenerVeVarsayilanSkiniGonderir() throws Exception {
        int npc = sahipliNpc();
        ResourceLocation skin = oyun.client.f_91074_.m_108560_();
        // A plain SimpleTexture under the skin location gives nothing readable, so the retry path
        // runs.
        oyun.client.m_91097_().register(skin, new SimpleTexture(skin));

        // 8 yeniden deneme (her biri bir tik), sonra indirme denemesi ağa çıkamaz ve varsayılan skin gönderilir
        assertTrue(heykelIste(npc) > 8);
        Map<String, Integer> bloklar = heykelBloklari();
        assertFalse(bloklar.containsKey("minecraft:red_wool"));
        // varsayılan skin: kafa 8x8, gövde 8x12, bir bacak 4x12 piksel, her biri 4 blok
        assertEquals((64 + 96 + 48) * 4, bloklar.values().stream().mapToInt(Integer::intValue).sum(), bloklar.toString());
    }
}
