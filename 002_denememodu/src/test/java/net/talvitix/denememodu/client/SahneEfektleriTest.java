/*
 * Drives right-click presses and ticks for several staffs and reads FrameRecord's draw list,
 * filtered by shader name, to check when each scene effect appears, how many quads it uses, where
 * its centre lies relative to the camera and when it disappears. Each test teleports to its own x
 * (60, 80, 100, 140, 180), keeping one test's blocks and mobs apart from another's.
 */
package net.talvitix.denememodu.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.renderer.FrameRecord;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// J51: sahne efektleri AFTER_TRANSLUCENT_BLOCKS aşamasında, karede bir kez çizilir
class SahneEfektleriTest extends OyunTesti {

    /**
     * Counts draws in FrameRecord.draws whose shader name matches exactly.
     */
    private static long cizim(String golgelendirici) {
        return FrameRecord.draws.stream().filter(d -> d.shader().equals(golgelendirici)).count();
    }

    private static FrameRecord.Draw ilk(String golgelendirici) {
        // Throws from orElseThrow when no draw with that shader is recorded, so a missing effect
        // fails the test at this call instead of yielding a null centre.
        return FrameRecord.draws.stream().filter(d -> d.shader().equals(golgelendirici)).findFirst().orElseThrow();
    }

    private static void sagTik(boolean basili) {
        // Sends a raw GLFW press or release to the client mouse handler; holding is modelled as a
        // press, some ticks, then a release.
        oyun.client.mouseHandler.onPress(GLFW.GLFW_MOUSE_BUTTON_RIGHT, basili ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE);
    }

    @Test
    void reaperSarjiVeKesigiCizilirKesikYaridaVurur() {
        yap("tp 60.5 65 0.5", "look 0 0", "hand denememodu:reaper_staff", "summon minecraft:cow 60.5 65 12.5");
        LivingEntity inek = null;
        // Keeps the last entity whose type string ends in cow; if none is found inek stays null
        // and the next line throws.
        for (Entity e : oyun.level().allEntities()) if (e.m_6095_().toString().endsWith("cow")) inek = (LivingEntity) e;
        float can = inek.m_21223_();

        // Basılı: şarj diskleri (4 çapraz disk + nabzına göre görünen lazer halkası = 8-10 dörtgen), lazer, 3 enerji halkası
        sagTik(true);
        yap("tick 12");
        long diskler = cizim("denememodu:reaper_charge");
        assertTrue(diskler == 8 || diskler == 10, FrameRecord.summary());
        assertEquals(3, cizim("denememodu:reaper_ring"));
        assertTrue(cizim("denememodu:energy_beam") > 0);

        // Bırakınca kesik ileri gider; kesik iki yerden çizildiği için (karede 2 adım) 60 kare sürer, hasar 30. karede gider
        sagTik(false);
        // Starts at -1 so the first slash centre only has to lie above -1 on z to pass the
        // increasing check.
        float onceki = -1;
        for (int kare = 1; kare <= 62; kare++) {
            yap("tick 1");
            assertEquals(0, cizim("denememodu:reaper_charge"));
            // Frames 1 to 60 must each move the slash centre strictly further along z, and frames
            // 61 and 62 must show no beam at all.
            if (kare <= 60) {
                float z = ilk("denememodu:energy_beam").centre().z;
                assertTrue(z > onceki, kare + ". kare: kesik ilerlemiyor");
                onceki = z;
            } else {
                assertEquals(0, cizim("denememodu:energy_beam"), kare + ". kare: kesik bitmedi");
            }
            // Health is pinned only for frames 1 to 28, because damage may land from frame 29 on;
            // the final check only requires that it has dropped.
            if (kare < 29) assertEquals(can, inek.m_21223_(), kare + ". kare");
        }
        assertTrue(inek.m_21223_() < can);
    }

    @Test
    void kisaBasistaKesikYok() {
        yap("tp 80.5 65 0.5", "look 0 0", "hand denememodu:reaper_staff");
        sagTik(true);
        yap("tick 3");
        // Three held ticks are too few for charge discs, and releasing then leaves the next frame
        // with no draws of any shader.
        assertEquals(0, cizim("denememodu:reaper_charge"));
        sagTik(false);
        yap("tick 1");
        assertEquals(0, FrameRecord.draws.size(), FrameRecord.summary());
    }

    @Test
    void blazeLazeriBasiliykenCizilirDuvardaKesilirBirakincaSoner() {
        yap("tp 100.5 65 0.5", "look 0 0", "hand denememodu:blazebringer");
        // Five bedrock blocks from x 98 to 102 at y 66, z 10 form the wall the beam must stop at.
        for (int x = 98; x <= 102; x++) yap("setblock " + x + " 66 10 minecraft:bedrock");
        sagTik(true);
        yap("tick 7");
        // No beam after 7 held ticks but one after 10, which bounds when the beam starts.
        assertEquals(0, cizim("denememodu:energy_beam"));
        yap("tick 3");
        assertTrue(cizim("denememodu:energy_beam") > 0);
        // Işın gözden ana kayadan duvara (z=10) kadar: ortası kameranın ~4.75 önünde (menzil 40 olsaydı ~20)
        float z = ilk("denememodu:energy_beam").centre().z;
        assertTrue(z > 4 && z < 5.5, "ışın ortası " + z);

        sagTik(false);
        yap("tick 1");
        // The beam lingers for at least one tick after release and is gone within the next four.
        assertTrue(cizim("denememodu:energy_beam") > 0);
        yap("tick 4");
        assertEquals(0, cizim("denememodu:energy_beam"));
    }

    @Test
    void orumcekIpiUcarkenUzarTakilincaSabitlenir() {
        yap("tp 140.5 65 0.5", "look 0 0", "hand denememodu:spider_staff", "key G", "tick 2");
        assertEquals(1, cizim("minecraft:position_color"), FrameRecord.summary());
        // The rope is a single position_color draw of 96 vertices.
        assertEquals(96, ilk("minecraft:position_color").vertices());
        float z = ilk("minecraft:position_color").centre().z;
        yap("tick 2");
        // Two more ticks must push the rope centre more than 2 blocks further along z.
        assertTrue(ilk("minecraft:position_color").centre().z > z + 2, "ip uzamıyor");

        // Yere bakıp atınca kanca takılır; ip 15 tik sonra söner
        yap("tick 60", "tp 140.5 65 0.5", "look 0 60", "key G", "tick 3");
        assertEquals(1, cizim("minecraft:position_color"), FrameRecord.summary());
        yap("tick 13");
        assertEquals(0, cizim("minecraft:position_color"), FrameRecord.summary());
    }

    @Test
    void uzunUcanKancaninIpiCarptigiYereCizilir() {
        yap("tp 180.5 65 0.5", "look 0 -15", "hand denememodu:spider_staff");
        for (int x = 179; x <= 181; x++)
            for (int y = 65; y <= 78; y++) yap("setblock " + x + " " + y + " 42 minecraft:stone");
        yap("key G", "tick 20"); // kanca ~19 tik uçup duvara takılır
        assertEquals(1, cizim("minecraft:position_color"), FrameRecord.summary());
        yap("tick 15");
        assertEquals(0, cizim("minecraft:position_color"), FrameRecord.summary());
    }
}
