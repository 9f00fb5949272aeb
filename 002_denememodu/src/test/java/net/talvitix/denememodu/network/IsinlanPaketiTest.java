/*
 * Tests the teleport sword's G. It moves the player to the looked-at point, at most 20 blocks
 * away, landing in front of a wall or under a ceiling, and does nothing during the 100-tick
 * cooldown. Each test clears the cooldown first.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// J31: ışınlanan kılıç elde, G → bakılan noktaya (en çok 20 blok) ışınlanma, 100 tick bekleme
class IsinlanPaketiTest extends OyunTesti {

    @BeforeEach
    void kilicElde() {
        oyun.player().m_36335_().m_41527_(ModItemleri.İSİNLANAN_KİLİC.get());
        yap("hand denememodu:isinlanan_kilic", "look 0 0");
    }

    @Test
    void bakilanDuvaraIsinlanir() {
        yap("tp 0.5 65 0.5", "setblock 0 66 8 minecraft:stone", "key G");
        ServerPlayer oyuncu = oyun.player();
        assertEquals(0.5, oyuncu.m_20185_(), 1e-6);
        // The stone fills z 8..9, so the player lands at 7.5, the middle of the block before it.
        assertEquals(7.5, oyuncu.m_20189_(), 1e-6); // taşın önü, içi değil
        assertTrue(oyuncu.m_36335_().m_41519_(ModItemleri.İSİNLANAN_KİLİC.get()));
    }

    @Test
    void tavanaBakincaAltinaIsinlanir() {
        yap("tp 60.5 65 0.5", "setblock 60 72 0 minecraft:stone", "look 0 -90", "key G");
        // The stone's underside is at y 72; minus the player's 1.8 height that gives feet at 70.2.
        assertEquals(70.2, oyun.player().m_20186_(), 1e-4); // 1.8 boyuyla taşın altında
    }

    @Test
    void bosaYirmiBlokGider_beklemedeyseGitmez() {
        yap("tp 30.5 65 0.5", "key G");
        // With nothing in the way the player goes from z 0.5 to 20.5. A second G during cooldown
        // leaves it there.
        assertEquals(20.5, oyun.player().m_20189_(), 1e-6);
        yap("key G");
        assertEquals(20.5, oyun.player().m_20189_(), 1e-6);
    }
}
