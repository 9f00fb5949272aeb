package net.talvitix.denememodu.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.FrameRecord;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.MonsterNpc;
import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.network.MonsterNpcDurGelPaketi;
import net.talvitix.denememodu.network.MonsterNpcLazerPaketi;
import net.talvitix.denememodu.network.MonsterNpcSpawnPaketi;
import org.junit.jupiter.api.Test;

// J52: control staff eldeyken oyuncunun kendi Monster NPC'sinin durumu, gücü ve canı HUD'a yazılır
class MonsterNpcHudTest extends OyunTesti {

    @Test
    void hudDurumGucVeCaniGosterir() {
        // Status, power and health have fixed rows 12 px apart: 180, 192 and 204. With no power
        // set, the 192 row is skipped and health stays at 204.
        yap("hand denememodu:control_staff", "key G", "tick 1");
        // pencere 854x480, ölçek 2 -> yükseklik 240, satırlar 240-60'tan başlar
        assertEquals(List.of("\"§5Monster NPC  §a● Following\" at 10,180 #FFFFFF", "\"§c❤ 240 §7/ §c240\" at 10,204 #FFFFFF"),
                FrameRecord.strings);

        // Dur emri ve hedefe lazer emri: durum "Stopped", güç satırı araya girer
        ModAgi.AG.sendToServer(new MonsterNpcDurGelPaketi());
        // The warden stands straight ahead of the player so the laser order has a target.
        yap("summon minecraft:warden 0.5 65 9.5", "look 0 8");
        ModAgi.AG.sendToServer(new MonsterNpcLazerPaketi());
        yap("tick 1");
        assertEquals("\"§5Monster NPC  §c● Stopped\" at 10,180 #FFFFFF", FrameRecord.strings.get(0), FrameRecord.summary());
        // güç, NPC'nin o an seçtiği (lazer ya da kendi seçtiği başka güç)
        MonsterNpc npc = (MonsterNpc) oyun.level().m_6815_(MonsterNpcSpawnPaketi.aktifMonsterNpcler.get(oyun.player().m_20148_()));
        assertTrue(!npc.getAktifGuc().isEmpty());
        assertEquals("\"§e⚡ " + npc.getAktifGuc() + "\" at 10,192 #FFFFFF", FrameRecord.strings.get(1));
        assertTrue(FrameRecord.strings.get(2).startsWith("\"§c❤ "));
        assertEquals(3, FrameRecord.strings.size());
    }

    @Test
    void baskaEsyaVeyaBaskasininNpcsiyleHudCizilmez() {
        // "join" switches which player later actions apply to.
        yap("join Dev", "hand denememodu:control_staff", "key G", "tick 1");
        assertEquals(2, FrameRecord.strings.size());
        yap("hand minecraft:stick");
        assertTrue(FrameRecord.strings.isEmpty());

        // NPC'si olmayan başka bir oyuncu control staff tutsa da HUD boş kalır
        yap("join Alt", "hand denememodu:control_staff", "tick 1");
        assertTrue(FrameRecord.strings.isEmpty(), FrameRecord.summary());
        // Leaves Dev as the active player for the tests that run after this one.
        yap("join Dev", "hand denememodu:control_staff", "key G");
    }
}
