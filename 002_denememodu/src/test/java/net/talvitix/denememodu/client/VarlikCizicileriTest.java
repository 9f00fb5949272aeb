/*
 * Summons each of the mod's entity types near the player and reads FrameRecord's entity, block and
 * draw lists for the following frame to check what each renderer emits and that every emitted
 * piece sits at the entity's camera-relative position. A second test sets MonsterNpc's synced
 * RING_TICKS through reflection and fires its laser at a summoned warden, checking that ring and
 * beam draws exist exactly while those counters run. Each entity is discarded before the next
 * summon so the next frame again holds a single entity.
 */
package net.talvitix.denememodu.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.renderer.FrameRecord;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.MonsterNpc;
import net.talvitix.denememodu.network.MonsterNpcSpawnPaketi;
import org.junit.jupiter.api.Test;

// J50: her karede çizicisi olan her varlık, kameraya göre kendi yerinde çizilir
class VarlikCizicileriTest extends OyunTesti {

    private static long cizim(String golgelendirici) {
        // Counts draws in FrameRecord.draws whose shader name matches exactly.
        return FrameRecord.draws.stream().filter(d -> d.shader().equals(golgelendirici)).count();
    }

    // Varlığı çağırır (bir tik, bir kare) ve döndürür
    private static Entity cagir(String tur, double x, double z) {
        // Every summon is at y 70; only x and z vary between calls.
        yap("summon denememodu:" + tur + " " + x + " 70 " + z);
        return bul(tur);
    }

    private static Entity bul(String tur) {
        Entity son = null;
        // Returns the last matching entity in allEntities order, or null when none matches the end
        // of its type string.
        for (Entity e : oyun.level().allEntities()) if (e.m_6095_().toString().endsWith(tur)) son = e;
        return son;
    }

    // Her çizim, varlığın kameraya göre yerinde
    private static void yakinda(Entity e, List<? extends org.joml.Vector3f> merkezler) {
        // Draw centres are camera-relative, so the camera position from m_109153_().m_90583_() is
        // subtracted from the entity's m_20185_, m_20186_ and m_20189_ values before comparing
        // with m.x, m.y and m.z.
        Vec3 kamera = oyun.client.f_91063_.m_109153_().m_90583_();
        for (org.joml.Vector3f m : merkezler) {
            // The allowed distance is 1.5 on the two horizontal axes and 2.5 on the vertical one.
            assertTrue(Math.abs(m.x - (e.m_20185_() - kamera.f_82479_)) < 1.5 && Math.abs(m.z - (e.m_20189_() - kamera.f_82481_)) < 1.5
                    && Math.abs(m.y - (e.m_20186_() - kamera.f_82480_)) < 2.5, m + " çizim varlığın yerinde değil: " + FrameRecord.summary());
        }
    }

    @Test
    void herVarlikKendiCiziminiYapar() {
        String[] bloklu = {"toprak_mermisi", "buz_dikeni", "eclipse_lazeri"};
        // Exact block counts exist only for the first two entities; for eclipse_lazeri a range is
        // checked instead.
        int[] bloklar = {21, 7};
        for (int i = 0; i < bloklu.length; i++) {
            // x is -4, 0.5 and 5 for i equal to 0, 1 and 2, with z fixed at 8.
            Entity e = cagir(bloklu[i], 4.5 * i - 4, 8);
            assertEquals(1, FrameRecord.entities.size());
            if (i < 2) assertEquals(bloklar[i], FrameRecord.blocks.size(), FrameRecord.summary());
            else assertTrue(FrameRecord.blocks.size() > 0 // Eclipse lazeri en çok 31 blok
                    && FrameRecord.blocks.size() <= 31, FrameRecord.summary());
            // Each block contributes 24 vertices, so 21 blocks must give 504 and 7 blocks 168.
            assertEquals(FrameRecord.blocks.size() * 24, FrameRecord.totalVertices());
            yakinda(e, FrameRecord.blocks.stream().map(FrameRecord.BlockDraw::centre).toList());
            e.m_146870_();
        }

        for (String tur : new String[]{"spider_agi", "void_rift", "control_npc"}) {
            Entity e = cagir(tur, -3, 6);
            // control_npc is drawn through an entity_cutout_no_cull render type over its texture,
            // spider_agi through the spider_web shader, and void_rift through a shader of its own
            // name.
            String beklenen = tur.equals("control_npc") ? "entity_cutout_no_cull[denememodu:textures/npc/npc.png]" : "denememodu:" + (tur.equals("spider_agi") ? "spider_web" : tur);
            assertEquals(1, FrameRecord.draws.size(), FrameRecord.summary());
            assertEquals(beklenen, FrameRecord.draws.get(0).shader());
            // 168 vertices for the NPC model against 4, a single quad, for each of the two shader
            // effects.
            assertEquals(tur.equals("control_npc") ? 168 : 4, FrameRecord.draws.get(0).vertices());
            yakinda(e, FrameRecord.draws.stream().map(FrameRecord.Draw::centre).toList());
            e.m_146870_();
        }

        // Örümcek kancası tasarım gereği varlık olarak çizilmez
        Entity kanca = cagir("spider_kanca", 2, 6);
        assertEquals(1, FrameRecord.entities.size());
        assertTrue(FrameRecord.draws.isEmpty() && FrameRecord.blocks.isEmpty());
        kanca.m_146870_();
    }

    @SuppressWarnings("unchecked")
    private static void halkaTikleri(MonsterNpc npc, int tik) throws Exception {
        // RING_TICKS is read as a static field through get(null) and f_19804_ from the NPC
        // instance; setAccessible lets both be read whatever their declared access.
        java.lang.reflect.Field alan = MonsterNpc.class.getDeclaredField("RING_TICKS");
        java.lang.reflect.Field veri = Entity.class.getDeclaredField("f_19804_");
        alan.setAccessible(true);
        veri.setAccessible(true);
        ((SynchedEntityData) veri.get(npc)).m_135381_((EntityDataAccessor<Integer>) alan.get(null), tik);
    }

    @Test
    void canavarNpcLazerVeHalkasiTikleriSurdukceCizilir() throws Exception {
        yap("tp 40.5 65 0.5", "hand denememodu:control_staff", "key G");
        // The player's Monster NPC is found through aktifMonsterNpcler, keyed by the player's
        // m_20148_ value, and then resolved with m_6815_.
        MonsterNpc npc = (MonsterNpc) oyun.level().m_6815_(MonsterNpcSpawnPaketi.aktifMonsterNpcler.get(oyun.player().m_20148_()));
        assertEquals(1, cizim("entity_cutout_no_cull[denememodu:textures/npc/monsternpc.png]"));
        assertEquals(0, cizim("denememodu:energy_beam") + cizim("denememodu:crimson_ring"));

        // Halka: 72 dörtgen, halka tikleri bitince kaybolur
        halkaTikleri(npc, 3);
        yap("tick 1");
        assertEquals(1, cizim("denememodu:crimson_ring"));
        // 72 quads at 4 vertices each make 288 vertices.
        assertTrue(FrameRecord.draws.stream().anyMatch(d -> d.shader().equals("denememodu:crimson_ring") && d.vertices() == 72 * 4));
        yap("tick 3");
        assertEquals(0, cizim("denememodu:crimson_ring"));

        // Lazer: hedefe doğru, lazer tikleri sürdükçe
        yap("summon minecraft:warden 40.5 65 8.5");
        Entity hedef = bul("warden");
        npc.fireLaserForced(oyun.level(), (net.minecraft.world.entity.LivingEntity) hedef);
        for (int i = 0; i < 30; i++) {
            yap("tick 1");
            // The beam must be drawn exactly when laser or wave ticks remain, the NPC's target id
            // is this warden and the warden passes m_6084_; the loop checks this both ways for 30
            // ticks.
            boolean isinVar = (npc.getLaserTicks() > 0 || npc.getWaveTicks() > 0) && npc.getHedefId() == hedef.m_19879_() && hedef.m_6084_();
            assertEquals(isinVar, cizim("denememodu:energy_beam") > 0, i + ". tik: " + FrameRecord.summary());
            if (i == 0) {
                assertTrue(isinVar);
                // Işın NPC'nin gözünden hedefin gözüne çizilir (PoseStack varlığın yerinde): ortası kameraya göre iki gözün ortası
                Vec3 kamera = oyun.client.f_91063_.m_109153_().m_90583_();
                // The midpoint is the sum of both m_146892_ vectors scaled by 0.5 minus the camera
                // position, and every beam draw must lie within 0.5 of it on each axis.
                Vec3 orta = npc.m_146892_().m_82549_(hedef.m_146892_()).m_82490_(0.5).m_82546_(kamera);
                for (FrameRecord.Draw d : FrameRecord.draws) if (d.shader().equals("denememodu:energy_beam"))
                    assertTrue(Math.abs(d.centre().x - orta.f_82479_) < 0.5 && Math.abs(d.centre().y - orta.f_82480_) < 0.5
                            && Math.abs(d.centre().z - orta.f_82481_) < 0.5, orta + " değil: " + FrameRecord.summary());
            }
        }
        hedef.m_146870_();
        yap("key G");
    }
}
