/*
 * Exercises the glitch staff against mobs and players. A use aimed at a zombie must copy it, deal
 * 1 damage, and then do nothing during its 40-tick cooldown. The same use on a player must take 1
 * health and rearrange that player's inventory while keeping the same items, followed by a
 * 300-tick cooldown. An attack must shake a player's position and camera for about six seconds and
 * tilt a pig's head. A sneaking attack must remove the target player from the server, but only
 * once the attacker's health is 8 or lower. Helpers summon mobs by parsing the entity id from the
 * command output, count zombies near an x, and switch the client between joined players.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EntityType;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J24: glitch staff — sağ tık ışındaki mobu kopyalar / oyuncunun envanterini karıştırır; vuruş titretir, eğilip vuruş atar
class GlitchStaffTest extends OyunTesti {

    /**
     * The summon output must contain "#" and digits; that number is looked up as an entity id. If
     * no match is found, group(1) throws, so the test fails right here.
     */
    private static LivingEntity cagir(String tur, double x, double y, double z) {
        Matcher m = Pattern.compile("#(\\d+)").matcher(yap("summon " + tur + " " + x + " " + y + " " + z));
        m.find();
        return (LivingEntity) oyun.level().m_6815_(Integer.parseInt(m.group(1)));
    }

    /**
     * Counts zombies within 5 blocks of x on the axis compared, so copies from other tests are not
     * counted.
     */
    private static long zombiSayisi(double x) {
        long n = 0;
        for (Entity e : oyun.level().allEntities()) if (e.m_6095_() == EntityType.f_20501_ && Math.abs(e.m_20185_() - x) < 5) n++;
        return n;
    }

    // Oyuncu katılır, verilen yere gider; istemci yine Dev'e döner
    private static ServerPlayer katil(String ad, String yer) {
        yap("join " + ad, "tp " + yer, "join Dev");
        // The server-side player is looked up by name, so the test holds a direct handle to read
        // that player's health, position and rotation later.
        return oyun.server.m_6846_().m_11255_(ad);
    }

    @Test
    void sagTikUzaktakiMobuKopyalarBeklemedeKopyalamaz() {
        // Clears any cooldown on this item left by earlier tests, so the first use below is not
        // blocked.
        oyun.player().m_36335_().m_41527_(ModItemleri.GLITCH_STAFF.get());
        yap("tp 0.5 65 0.5", "look 0 0", "hand denememodu:glitch_staff");
        LivingEntity zombi = cagir("minecraft:zombie", 0.5, 65, 9.5); // 20 blokluk menzilin içinde, 4.5'in dışında
        yap("use 1");
        // The copy adds a second zombie, and the original drops from 20 to 19 health.
        assertEquals(2, zombiSayisi(0.5));
        assertEquals(19f, zombi.m_21223_(), 0.01f);
        // 15 ticks is still inside the 40-tick cooldown, so no third zombie appears.
        yap("tick 15", "use 1"); // bekleme 40 tick
        assertEquals(2, zombiSayisi(0.5));
    }

    @Test
    void sagTikOyuncununEnvanteriniKaristirir() {
        ServerPlayer bob = katil("Bob", "40.5 65 3.5");
        // The client switches to the target player to give them 5 stone, then switches back.
        yap("join Bob", "hand minecraft:stone 5", "join Dev");
        List<String> once = esyalar(bob);
        oyun.player().m_36335_().m_41527_(ModItemleri.GLITCH_STAFF.get());
        yap("tp 40.5 65 0.5", "look 0 0", "hand denememodu:glitch_staff", "use 1");
        assertEquals(19f, bob.m_21223_(), 0.01f);
        List<String> sonra = esyalar(bob);
        // Sorting compares only the multiset of "id count" entries, so items that moved between
        // slots still count as equal.
        once.sort(null);
        sonra.sort(null);
        assertEquals(once, sonra); // yerleri karışır, eşyalar aynı kalır
        // After a player target the cooldown is 300 ticks, read with a tolerance of 2.
        assertEquals(300, oyun.player().m_36335_().remaining().get(ModItemleri.GLITCH_STAFF.get()), 2);
    }

    /**
     * Builds an "id count" entry for each non-empty slot, in slot order.
     */
    private static List<String> esyalar(ServerPlayer p) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < p.m_150109_().m_6643_(); i++)
            if (!p.m_150109_().m_8020_(i).m_41619_()) l.add(p.m_150109_().m_8020_(i).m_41720_().getId() + " " + p.m_150109_().m_8020_(i).m_41613_());
        return l;
    }

    @Test
    void vurusMobuVeOyuncuyuTitretir() throws Exception {
        ServerPlayer can = katil("Can", "80.5 65 2.5");
        // The client switches to the hit player, so that player's client receives the shake
        // packets.
        yap("tp 80.5 65 0.5", "look 0 0", "hand denememodu:glitch_staff", "attack", "join Can");
        float yaw = can.m_146908_();
        Thread.sleep(400); // titreme 50 ms'lik gerçek adımlarla gelir
        yap("tick 2");
        // The shake must have moved the player off the starting 80.5.
        assertNotEquals(80.5, can.m_20185_(), 1e-6);
        // Can'in istemcisine giden paket kamerasını döndürür; dönüş sunucudaki oyuncuya gider
        assertNotEquals(yaw, can.m_146908_());
        yaw = can.m_146908_();
        Thread.sleep(400);
        yap("tick 2");
        assertNotEquals(yaw, can.m_146908_());
        Thread.sleep(6000); // 6 saniye sonra döndürme biter
        yap("tick 2");
        // Once the effect has ended, the yaw is sampled, then must stay the same across another
        // 300 ms.
        yaw = can.m_146908_();
        Thread.sleep(300);
        yap("tick 2", "join Dev");
        assertEquals(yaw, can.m_146908_());

        // Pitch 30 aims down at the pig 2 blocks ahead.
        yap("tp 100.5 65 0.5", "look 0 30");
        LivingEntity domuz = cagir("minecraft:pig", 100.5, 65, 2.5);
        yap("attack");
        Thread.sleep(400);
        yap("tick 1");
        assertNotEquals(0f, domuz.m_146909_()); // baş rastgele eğilir
    }

    @Test
    void egilipVurusCaniSekizVeAltindaykenAtar() {
        katil("Ece", "120.5 65 2.5");
        yap("tp 120.5 65 0.5", "look 0 0", "hand denememodu:glitch_staff", "sneak on");
        // At health 10 the sneaking attack must leave the target on the server.
        oyun.player().m_21153_(10f);
        yap("attack", "tick 12");
        assertNotNull(oyun.server.m_6846_().m_11255_("Ece"));
        oyun.player().m_21153_(8f);
        // At health 8 the same attack removes the target, and the output carries the leave
        // message.
        String cikti = yap("attack");
        assertNull(oyun.server.m_6846_().m_11255_("Ece"));
        assertTrue(cikti.contains("Ece left the game"));
        yap("sneak off");
        // Sneaking and full health are reset for later tests in the same game.
        oyun.player().m_21153_(20f);
    }
}
