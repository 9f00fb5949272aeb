/*
 * Exercises the reaper staff. Having it in the inventory must raise max health to 28, fill health
 * to match, and give speed amplifier 3. When the staff leaves, the bonus must go. A short use must
 * dash the player toward a zombie within 30 blocks, stopping 1.5 blocks in front of it, and then
 * wait out a 40-tick cooldown. A wall between the player and the target must stop the dash. A
 * 40-tick charged slash must deal damage in proportion to the charge and must not dash the player.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J29: reaper staff — envanterde +8 can ve hız IV; kısa basış hedefe zikzak atılma; 6+ tick şarj edip bırakınca kesik
class ReaperStaffTest extends OyunTesti {

    private static LivingEntity cagir(String tur, double x, double y, double z) {
        Matcher m = Pattern.compile("#(\\d+)").matcher(yap("summon " + tur + " " + x + " " + y + " " + z));
        m.find();
        return (LivingEntity) oyun.level().m_6815_(Integer.parseInt(m.group(1)));
    }

    @Test
    void envanterdeCanVeHizVerirKisaBasisHedefeAtilir() {
        yap("tp 0.5 65 0.5", "look 0 0", "hand denememodu:reaper_staff");
        // 20 plus the 8 bonus gives 28 max health, and health is filled to that. Amplifier 3 is
        // speed level IV.
        assertEquals(28f, oyun.player().m_21233_(), 0.01f);
        assertEquals(28f, oyun.player().m_21223_(), 0.01f);
        assertEquals(3, oyun.player().m_21124_(MobEffects.f_19596_).m_19564_());

        cagir("minecraft:zombie", 0.5, 65, 14.5); // 30 blokluk menzilde
        yap("use 2", "tick 12");
        // Zombie at z 14.5, minus 1.5, puts the player at 13.0, with x unchanged at 0.5.
        assertEquals(13.0, oyun.player().m_20189_(), 0.01); // 4 sıçrayışla hedefin 1.5 önüne
        assertEquals(0.5, oyun.player().m_20185_(), 0.01);
        // The second dash falls within the 40-tick cooldown, so the player stays at 0.5.
        yap("tp 0.5 65 0.5", "use 2", "tick 12"); // bekleme 40 tick
        assertEquals(0.5, oyun.player().m_20189_(), 0.01);
    }

    @Test
    void asaEnvanterdenCikincaCanBonusuGider() {
        yap("hand denememodu:reaper_staff", "tick 5", "hand minecraft:diamond", "tick 5");
        // Without the staff, max health goes back to 20 and health is capped at 20.
        assertEquals(20f, oyun.player().m_21233_(), 0.01f);
        assertEquals(20f, oyun.player().m_21223_(), 0.01f);
        yap("hand denememodu:reaper_staff", "tick 5");
        assertEquals(28f, oyun.player().m_21233_(), 0.01f);
    }

    @Test
    void sarjliKesikSarjKadarHasarVerir() {
        yap("tp 40.5 65 0.5", "look 0 0", "hand denememodu:reaper_staff");
        LivingEntity zombi = cagir("minecraft:zombie", 40.5, 65, 17.5);
        yap("use 40", "tick 20");
        assertEquals(20f, zombi.m_21223_(), 0.01f); // kesik yarıya varınca vurur (kare başına iki adım: ~30 kare)
        yap("tick 20");
        // Damage is 5 + 40/80 × 20 = 15, so the zombie goes from 20 to 5. After only the first 20
        // ticks it was still at 20, because the slash had not yet reached it.
        assertEquals(5f, zombi.m_21223_(), 0.01f); // 5 + 40/80 * 20
        assertEquals(40.5, oyun.player().m_20185_(), 0.01); // uzun basışta atılma yok
        assertEquals(0.5, oyun.player().m_20189_(), 0.01);
    }

    @Test
    void duvarArkasindakiHedefeAtilmaz() {
        // Two stones at z 5 form a wall as tall as the player between the player and the zombie.
        yap("tp 80.5 65 0.5", "look 0 0", "hand denememodu:reaper_staff", "setblock 80 65 5 minecraft:stone", "setblock 80 66 5 minecraft:stone");
        cagir("minecraft:zombie", 80.5, 65, 12.5); // duvarın ardında, 30 blokluk menzilde
        yap("use 2", "tick 12");
        // A dash that stopped at the wall leaves z at 5 or less.
        assertTrue(oyun.player().m_20189_() <= 5.0, "duvarın içinden geçti: z " + oyun.player().m_20189_());
    }
}
