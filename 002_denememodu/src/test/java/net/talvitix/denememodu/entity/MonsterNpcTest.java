package net.talvitix.denememodu.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// J48: Monster NPC — kontrol asası elde G ile çağrılır, sahibini izler, düşmanlara güçlerini kullanır, hasarı yansıtır
class MonsterNpcTest extends OyunTesti {

    /**
     * Kept in a field so the after-each step can send the NPC back even when a test fails.
     */
    private MonsterNpc npc;

    // Oyuncu (x, z)'de güneye bakıp G'ye basar: 3 blok önüne kendi Monster NPC'si çıkar
    private MonsterNpc cagir(double x, double z) {
        // Joining as Dev makes the owner the one who presses G; a lightning bolt in the output
        // marks the summon.
        String cikti = yap("join Dev", "tp " + x + " 65 " + z, "look 0 0", "hand denememodu:control_staff", "key G");
        assertTrue(cikti.contains("minecraft:lightning_bolt"), cikti);
        // Only a live NPC owned by the current player counts, so NPCs from other tests are
        // ignored.
        for (Entity e : oyun.level().allEntities())
            if (e instanceof MonsterNpc m && !m.m_213877_() && m.isOwner(oyun.player())) npc = m;
        assertNotNull(npc);
        return npc;
    }

    private static LivingEntity sonZombi() {
        LivingEntity z = null;
        for (Entity e : oyun.level().allEntities())
            if (ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).toString().equals("minecraft:zombie")) z = (LivingEntity) e;
        return z;
    }

    /**
     * Switches back to Dev first, since a test may leave another player active, and only the
     * owner's G press sends the NPC back.
     */
    @AfterEach
    void gonder() {
        // İkinci G basışı NPC'yi geri gönderir
        if (npc != null && !npc.m_213877_()) yap("join Dev", "hand denememodu:control_staff", "key G");
        // The NPC must be gone afterwards, or it would keep fighting in later tests.
        assertTrue(npc == null || npc.m_213877_());
        npc = null;
    }

    @Test
    void dusmaniGucleriyleOldururSahibineDokunmaz() {
        yap("summon minecraft:zombie 106.5 65 9.5");
        LivingEntity zombi = sonZombi();
        cagir(100.5, 0.5);
        // Ticks one at a time and stops as soon as the zombie dies, giving it at most 100 ticks.
        for (int i = 0; i < 100 && zombi.m_6084_(); i++) yap("tick 1");
        assertFalse(zombi.m_6084_(), "zombi yaşıyor");
        // Oluşturucu ve HUD'un okuduğu eşlenmiş veri: son kullanılan güç
        assertTrue(Set.of("Red Laser", "Crimson Ring", "Crimson Repulse", "Execution", "Crimson Wave").contains(npc.getAktifGuc()),
                npc.getAktifGuc());
        // The owner must still have full health, untouched by any power.
        assertEquals(20f, oyun.player().m_21223_());
    }

    @Test
    void sahibiUzaklasincaPesindenGider() {
        cagir(200.5, 0.5);
        yap("tp 235.5 65 0.5", "tick 200");
        assertTrue(npc.m_20270_(oyun.player()) < 8, "uzakta: " + npc.m_20270_(oyun.player()));
    }

    @Test
    void kizilDalgaHedefiBirKezIter() {
        cagir(300.5, 0.5);
        // Sahibinin alanı içinde ama NPC'den 21 bloktan uzakta bir Warden; dalga (rastgele) gelene dek yerinde tutulur
        yap("summon minecraft:warden 320.3 65 20.3");
        LivingEntity warden = null;
        for (Entity e : oyun.level().allEntities()) if (e instanceof Warden w) warden = w;
        // The wave is detected by its tick counter reading 18; up to 600 ticks are allowed because
        // the power is chosen at random.
        for (int i = 0; i < 600 && npc.getWaveTicks() != 18; i++) {
            // Each tick the warden is put back, stopped and healed, so only the wave moves it and
            // it survives.
            warden.m_6034_(320.3, 65, 20.3);
            warden.m_20256_(Vec3.f_82478_);
            warden.m_21153_(500f);
            yap("tick 1");
        }
        assertEquals("Crimson Wave", npc.getAktifGuc());
        // Tek itiş (1.5) bir tickte 3 bloktan az götürür; her dilimde bir daha itilse çok daha uzağa uçardı
        assertTrue(warden.m_20182_().m_82554_(new Vec3(320.3, 65, 20.3)) < 3, "" + warden.m_20182_());
        warden.m_146870_();
    }

    @Test
    void yabancininHasariniYansitirSahibininkiniYansitmaz() {
        List<LivingHurtEvent> hasarlar = new ArrayList<>();
        // Listening at the lowest priority records the amounts after other handlers have changed
        // them.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingHurtEvent.class, hasarlar::add);
        cagir(0.5, -0.5);
        // Sahip vurur: tam hasar, yansıma yok
        yap("attack");
        assertEquals(1, hasarlar.stream().filter(h -> h.getEntity() == npc).count());
        // The owner's hit of 1 reaches the NPC unreduced.
        assertEquals(1f, hasarlar.stream().filter(h -> h.getEntity() == npc).findFirst().orElseThrow().getAmount(), 1e-4);
        assertTrue(hasarlar.stream().noneMatch(h -> h.getEntity() == oyun.player()));
        // Twenty ticks let the NPC's hurt immunity pass before the next hit.
        yap("tick 20");
        hasarlar.clear();
        // Alex doğduğu yerde (0.5 65 0.5) NPC'ye döner (arada tick geçmeden; yoksa NPC onu önce öldürür) ve vurur:
        // %65'i NPC'ye, %30'u Alex'e geri
        yap("join Alex");
        LivingEntity alex = oyun.player();
        double dx = npc.m_20185_() - alex.m_20185_(), dz = npc.m_20189_() - alex.m_20189_();
        // Yaw toward the NPC is the atan2 of the x and z offsets, negated to match the game's yaw
        // direction.
        alex.m_146922_((float) Math.toDegrees(-Math.atan2(dx, dz)));
        // Pitch runs from Alex's eye height down to the NPC's mid-body, over the horizontal
        // distance.
        alex.m_146926_((float) Math.toDegrees(Math.atan2(alex.m_20188_() - npc.m_20227_(0.5), Math.sqrt(dx * dx + dz * dz))));
        assertTrue(yap("attack").contains("monster_npc"));
        // Alex's hit of 1 becomes 0.65 on the NPC and 0.3 sent back.
        assertEquals(0.65f, hasarlar.stream().filter(h -> h.getEntity() == npc).findFirst().orElseThrow().getAmount(), 1e-4);
        LivingHurtEvent yansima = hasarlar.stream().filter(h -> h.getEntity() == alex).findFirst().orElseThrow();
        assertEquals("thorns", yansima.getSource().m_269415_().msgId());
        // The returned damage is thorns damage credited to the NPC.
        assertSame(npc, yansima.getSource().m_7639_());
        assertEquals(0.3f, yansima.getAmount(), 1e-4);
    }
}
