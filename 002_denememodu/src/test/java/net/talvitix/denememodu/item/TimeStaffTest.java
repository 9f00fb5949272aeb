/*
 * Exercises the time staff. It keeps the last 80 positions; a short use sends the player back to
 * the oldest of them, then waits out a 100-tick cooldown. Holding use freezes a primed TNT and a
 * falling zombie; on release the TNT's caught velocity and gravity return, including when the
 * player moved far away before releasing. Attacks stack the speed level, which starts over once
 * the 100-tick effect runs out, and an attack on a frozen target deals extra damage. An open
 * screen must stop both freezing and rewinding; freezing is checked through the
 * ZamanDondurPaketi.dondurulmuslar map.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.network.ZamanDondurPaketi;
import org.junit.jupiter.api.Test;

// J27: time staff — son 80 konum tutulur, kısa basış geri ışınlar; basılı tutmak dondurur, bırakmak çözer; vuruş hız biriktirir
class TimeStaffTest extends OyunTesti {

    private static LivingEntity cagir(String tur, double x, double y, double z) {
        Matcher m = Pattern.compile("#(\\d+)").matcher(yap("summon " + tur + " " + x + " " + y + " " + z));
        m.find();
        return (LivingEntity) oyun.level().m_6815_(Integer.parseInt(m.group(1)));
    }

    @Test
    void kisaBasisSeksenTickOncesineIsinlarBeklemedeIsinlamaz() {
        // 20 ticks at z 0.5 and then 85 at z 10.5 mean all of the last 80 positions are at 10.5,
        // so the use sends the player there.
        yap("tp 0.5 65 0.5", "hand denememodu:time_staff", "tick 20", "tp 0.5 65 10.5", "tick 85", "tp 0.5 65 20.5", "use 3");
        assertEquals(10.5, oyun.player().m_20189_(), 1e-6); // 0.5'teki konumlar 80'in dışına düştü
        // The second use is within the 100-tick cooldown, so the player stays at 20.5.
        yap("tp 0.5 65 20.5", "use 3"); // bekleme 100 tick
        assertEquals(20.5, oyun.player().m_20189_(), 1e-6);
    }

    @Test
    void tutunculaTntVeMobDonarBirakincaKayitliHizlaDevamEder() {
        yap("tp 40.5 65 0.5", "look 0 -90", "hand denememodu:tnt_staff", "use 1", "hand denememodu:time_staff", "tick 30");
        PrimedTnt tnt = null;
        // The thrown TNT is picked out as the one within 1 block of x 40.5.
        for (Entity e : oyun.level().allEntities()) if (e instanceof PrimedTnt t && Math.abs(t.m_20185_() - 40.5) < 1) tnt = t;
        LivingEntity zombi = cagir("minecraft:zombie", 42.5, 67, 0.5);
        double zombiY = zombi.m_20186_();
        // 30 of the 40 fuse ticks are gone, so without the freeze the TNT would have exploded
        // during the 50-tick hold.
        yap("use 50"); // fitil (40) donukken işlemez
        assertFalse(tnt.m_213877_());
        assertEquals(zombiY, zombi.m_20186_(), 0.3); // havada tutuldu (yalnız ilk ve son tickte düştü)
        assertTrue(tnt.m_20184_().f_82480_ < -0.3); // yakalandığı düşüş hızı geri verildi
        assertFalse(tnt.m_20068_());
        // Moving 20 blocks away lets the remaining fuse run out, and the player's health stays at
        // 20.
        yap("tp 60.5 65 0.5", "tick 10"); // patlamadan uzaklaşır
        assertTrue(tnt.m_213877_());
        assertEquals(20f, oyun.player().m_21223_(), 0.01f);
    }

    @Test
    void uzaklasipBirakincaDonukTntYineDuser() {
        yap("tp 200.5 65 0.5", "hand denememodu:time_staff", "summon minecraft:tnt 202.5 67.5 0.5",
                "use on", "tick 5", "tp 260.5 65 0.5", "tick 5", "use off", "tick 10");
        for (Entity e : oyun.level().allEntities())
            if (e instanceof PrimedTnt t) assertFalse(t.m_20068_()); // bırakılan alandan uzakta da yerçekimi döner
    }

    @Test
    void vurusHizBiriktirirDonukHedefeEkHasarVerir() {
        yap("tp 80.5 65 0.5", "look 0 0", "hand denememodu:time_staff");
        LivingEntity zombi = cagir("minecraft:zombie", 80.5, 65, 2.5);
        yap("attack");
        assertEquals(19f, zombi.m_21223_(), 0.01f);
        // The first hit deals 1 and gives speed amplifier 0.
        assertEquals(0, oyun.player().m_21124_(MobEffects.f_19596_).m_19564_());
        yap("tp 80.5 65 " + (zombi.m_20189_() - 2), "tick 10", "attack");
        // The second hit, after moving back to 2 blocks from the knocked-back zombie, deals 1 more
        // and raises the amplifier to 1.
        assertEquals(18f, zombi.m_21223_(), 0.01f);
        assertEquals(1, oyun.player().m_21124_(MobEffects.f_19596_).m_19564_());

        yap("tp 80.5 65 " + (zombi.m_20189_() - 2), "use on", "tick 20", "attack", "use off"); // basılı tutarken donuk
        assertEquals(15f, zombi.m_21223_(), 0.01f); // ek hasar canın %15.i (3): koruma süresinde vuruşun 1 üstüne 2 eklenir
    }

    @Test
    void hizBitinceSeviyeBastanBaslar() {
        yap("tp 120.5 65 0.5", "look 0 0", "hand denememodu:time_staff");
        LivingEntity zombi = cagir("minecraft:zombie", 120.5, 65, 2.5);
        yap("attack", "tick 10", "tp 120.5 65 " + (zombi.m_20189_() - 2), "attack");
        yap("tick 110", "tp 120.5 65 " + (zombi.m_20189_() - 2), "attack"); // hız (100 tick) bitti
        // Because the earlier speed had run out, this third hit starts the level again at 0.
        assertEquals(0, oyun.player().m_21124_(MobEffects.f_19596_).m_19564_());
    }

    @Test
    void menuAcikkenSagTikDondurmazGeriIsinlamaz() {
        // 100 ticks at z 0.5 fill the history, then the player moves to 10.5, so a rewind would
        // send the player back to 0.5.
        yap("tp 160.5 65 0.5", "hand denememodu:time_staff", "tick 100", "tp 160.5 65 10.5");
        oyun.client.f_91080_ = new Screen(Component.m_237113_("Envanter")) {}; // sağ tık menünün içinde
        yap("use on", "tick 10");
        boolean dondu = ZamanDondurPaketi.dondurulmuslar.containsKey(oyun.player().m_20148_());
        yap("use off", "use 3");
        oyun.client.f_91080_ = null;
        assertFalse(dondu);
        // With the screen open, the hold froze nothing and the short use did not rewind, so z
        // stays at 10.5.
        assertEquals(10.5, oyun.player().m_20189_(), 1e-6);
    }
}
