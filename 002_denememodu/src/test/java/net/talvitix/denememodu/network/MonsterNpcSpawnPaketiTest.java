/*
 * Checks that G with the control staff summons a monster NPC with lightning 3 blocks ahead, owned
 * by the player and listed in aktifMonsterNpcler under the player's UUID. A second G removes the
 * NPC and its entry, and a third G summons one again.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.MonsterNpc;
import org.junit.jupiter.api.Test;

// J44: Control Staff'ta G, Monster NPC'yi şimşekle çağırır; ikinci G onu gönderir
class MonsterNpcSpawnPaketiTest extends OyunTesti {

    @Test
    void gTusuMonsterNpcCagirirVeGonderir() {
        String cikti = yap("hand denememodu:control_staff", "key G");
        // The summon output must list both the NPC and the lightning at 0.5 65.0 3.5.
        assertTrue(cikti.contains("denememodu:monster_npc at 0.5 65.0 3.5") && cikti.contains("minecraft:lightning_bolt at 0.5 65.0 3.5"), cikti);
        MonsterNpc npc = (MonsterNpc) oyun.level().m_6815_(MonsterNpcSpawnPaketi.aktifMonsterNpcler.get(oyun.player().m_20148_()));
        assertTrue(npc.isOwner(oyun.player()));

        yap("key G");
        assertTrue(npc.m_213877_());
        assertFalse(MonsterNpcSpawnPaketi.aktifMonsterNpcler.containsKey(oyun.player().m_20148_()));
        assertTrue(yap("key G").contains("denememodu:monster_npc"));
    }
}
