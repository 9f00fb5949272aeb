/*
 * Exercises the control staff through the shared game harness. A long hold while looking at empty
 * space must spawn exactly one ControlNpc, which the holder owns. Short presses on that NPC step
 * its task and print the task text, and an attack removes it. A second player, by contrast, gets
 * no spawn from a short press into empty space, and cannot change or remove an NPC owned by
 * someone else. NPCs are found by scanning every level entity near a given x, so each test works
 * at its own x (0 and 40) to keep their NPCs apart.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.ControlNpc;
import org.junit.jupiter.api.Test;

// J30: control staff — 20+ tick tutup boşluğa bırakınca NPC çıkar; kendi NPC'sine kısa basış görev değiştirir, vuruş siler
class ControlStaffTest extends OyunTesti {

    /**
     * Keeps only ControlNpc entities whose position is within 10 of x on the axis compared here.
     * The 10-block margin stops the tests at x 0 and x 40 from counting each other's NPCs.
     */
    private static List<ControlNpc> npcler(int x) {
        List<ControlNpc> l = new ArrayList<>();
        for (Entity e : oyun.level().allEntities()) if (e instanceof ControlNpc n && Math.abs(n.m_20185_() - x) < 10) l.add(n);
        return l;
    }

    // x'te duran oyuncu NPC çıkarır; NPC gezinmesin diye 5 blok önüne düştüğü yer 2 blok yüksek ağılla çevrilir
    private static ControlNpc agildaNpcCikar(int x) {
        yap("tp " + x + ".5 65 0.5", "look 0 0", "hand denememodu:control_staff");
        // Offsets are relative to x. These stones wall in the spot 5 blocks ahead on both sides
        // and behind, two blocks high, but only the lower block of the front wall at z 4.
        for (String yer : new String[]{"-1 65 5", "-1 66 5", "1 65 5", "1 66 5", "0 65 6", "0 66 6", "0 65 4"}) {
            String[] k = yer.split(" ");
            yap("setblock " + (x + Integer.parseInt(k[0])) + " " + k[1] + " " + k[2] + " minecraft:stone");
        }
        // The upper front block at (x, 66, 4) is placed only after the hold, so it stays out of
        // the line of sight while the NPC is spawned. The 10 ticks let the NPC land before it is
        // counted.
        yap("use 25", "setblock " + x + " 66 4 minecraft:stone", "tick 10");
        assertEquals(1, npcler(x).size());
        return npcler(x).get(0);
    }

    @Test
    void tutunNpcCikarKisaBasisGorevVurusSiler() {
        ControlNpc npc = agildaNpcCikar(0);
        assertTrue(npc.isOwner(oyun.player()));
        // The first short press on the player's own NPC reports the Following task.
        assertTrue(yap("use 3").contains("Task: Following"));
        yap("use 3", "use 3", "use 3", "use 3");
        String cikti = yap("use 3");
        // This makes six short presses in all, and getTask reads 6 just below: each press moves
        // the task up by one from 0, and the sixth lands on Builder.
        assertTrue(cikti.contains("Task: Builder") && cikti.contains("(click 8: /build 8)"));
        assertEquals(6, npc.getTask());
        yap("use 25"); // NPC görüşteyken uzun basış yenisini çıkarmaz
        assertEquals(1, npcler(0).size());
        yap("attack");
        assertTrue(npc.m_213877_());
    }

    @Test
    void kisaBasisBosaCikarmazBaskasininNpcsineDokunmaz() {
        yap("join Bob");
        ControlNpc npc = agildaNpcCikar(40);
        // Another player joins away from the pen, then the client switches to a fresh player at
        // the pen who faces the other way (yaw 180). The short press therefore points at empty
        // space.
        yap("tp 44.5 65 0.5", "join Dev", "tp 40.5 65 0.5", "look 180 0", "hand denememodu:control_staff", "use 5"); // boşluğa kısa basış
        assertEquals(1, npcler(40).size());
        yap("look 0 0");
        assertSame(npc, oyun.entityInView(6));
        // The NPC is now in view within 6 blocks, yet this non-owner's press prints no task line,
        // and the task stays at its starting 0.
        assertFalse(yap("use 3").contains("Task"));
        assertEquals(0, npc.getTask());
        // One tick gives a removal the time to happen, so the check below that the NPC still
        // exists is meaningful.
        yap("attack", "tick 1");
        assertFalse(npc.m_213877_());
    }
}
