/*
 * Fires the spider staff's hook at a stone block ten blocks ahead and checks both sides. On the
 * server the hook entity must vanish and the player be pulled forward. On the client the rope's
 * draw is found in the frame record by its vertex count, and its far end, rebuilt from the draw's
 * centre, must sit at the middle of the stone.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.FrameRecord;
import net.minecraft.world.phys.Vec3;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.SpiderKanca;
import net.minecraft.world.phys.AABB;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

// J38: spider staff elde, G → kanca atılır; taşa değince oyuncu oraya çekilir, client'taki ip çarpma noktasına sabitlenir
class SpiderAgiAtPaketiTest extends OyunTesti {

    @Test
    void kancaTasaTakilirOyuncuCekilirIpSabitlenir() {
        yap("tp 0.5 65 0.5", "look 0 0", "hand denememodu:spider_staff", "setblock 0 66 10 minecraft:stone", "key G");
        assertEquals(1, oyun.level().m_45976_(SpiderKanca.class, new AABB(-5, 60, -5, 5, 70, 15)).size());
        yap("tick 8");
        // The hook exists right after the press and is gone within 8 ticks, so it struck the stone
        // instead of flying on.
        assertTrue(oyun.level().m_45976_(SpiderKanca.class, new AABB(-5, 60, -5, 5, 70, 15)).isEmpty());
        assertTrue(oyun.player().m_20189_() > 3, "oyuncu taşa çekilir: " + oyun.player().m_20189_());

        // İp çizimi (24 dörtgen): ortası oyuncunun göğsü ile ucun ortası → ucu taşın ortasında (0.5, 66.5, 10.5)
        FrameRecord.Draw ip = FrameRecord.draws.stream().filter(d -> d.vertices() == 96).findFirst().orElseThrow();
        Vec3 kamera = oyun.client.f_91063_.m_109153_().m_90583_();
        LocalPlayer oyuncu = oyun.client.f_91074_;
        // The first recorded draw with 96 vertices is taken as the rope, so any other draw of that
        // size would be picked instead; its centre is the vertex average, relative to the camera.
        Vector3f orta = ip.centre();
        // Camera plus centre is the rope's midpoint in world space; doubling it and subtracting
        // the chest point (m_20192_ × 0.9 above the player's y) gives the tip. Example: chest z 9
        // and midpoint z 9.75 give tip z 10.5.
        Vec3 uc = new Vec3(2 * (kamera.f_82479_ + orta.x) - oyuncu.f_19790_,
                2 * (kamera.f_82480_ + orta.y) - (oyuncu.f_19791_ + oyuncu.m_20192_() * 0.9),
                2 * (kamera.f_82481_ + orta.z) - oyuncu.f_19792_);
        assertTrue(uc.m_82554_(new Vec3(0.5, 66.5, 10.5)) < 0.5, "ip ucu: " + uc);
    }
}
