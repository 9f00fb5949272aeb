/*
 * Tests the ice staff: a short click fires an ice spike, holding right click builds an ice shield,
 * and releasing removes it. dikenSayisi counts spikes near the player. Each test works at its own
 * x (0, 30 and 60), so spikes left by another test are not counted. Every test waits 25 ticks
 * after equipping the staff before using it.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.BuzDikeniEntity;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// J17: buz asası — kısa tık buz dikeni, basılı tutunca buz kalkanı, bırakınca kalkan kalkar
class BuzAsasiTest extends OyunTesti {

    // Oyuncunun yakınındaki (10 blok) buz dikenleri; her test kendi yerinde oynar
    private static long dikenSayisi() {
        long n = 0;
        for (Entity e : oyun.level().allEntities())
            if (e instanceof BuzDikeniEntity && Math.abs(e.m_20185_() - oyun.player().m_20185_()) < 10) n++;
        return n;
    }

    @Test
    void dikenFirlatilirVeHasarVerir() {
        yap("tp 0.5 65 0.5", "look 0 0", "hand denememodu:buz_asasi", "tick 25", "summon minecraft:warden 0.5 65 6.5");
        // The warden is taken as the entity in view within 8 blocks.
        LivingEntity warden = (LivingEntity) oyun.entityInView(8);
        yap("use 2", "tick 10");
        // 500 minus 8 spike damage leaves 492.
        assertEquals(492f, warden.m_21223_(), 0.01f);
        assertEquals(3, warden.m_21124_(MobEffects.f_19597_).m_19564_());
        assertTrue(warden.m_146890_());
    }

    @Test
    void beklemedeykenIkinciDikenCikmaz() {
        yap("tp 30.5 65 0.5", "look 0 -90", "hand denememodu:buz_asasi", "tick 25");
        long once = dikenSayisi();
        yap("use 2"); // yukarı atılan diken uzun süre havada kalır
        assertEquals(once + 1, dikenSayisi());
        // The second click comes with no ticks in between, so the wait blocks it and the count
        // stays at once + 1.
        yap("use 2");
        assertEquals(once + 1, dikenSayisi());
    }

    @Test
    void kalkanTutulurkenOrulurBirakincaKalkar() {
        yap("tp 60.5 65 0.5", "look 0 0", "hand denememodu:buz_asasi", "tick 25");
        long once = dikenSayisi();
        BlockPos yan = new BlockPos(63, 65, 0); // oyuncunun 3 blok yanı, kabuğun üstünde
        // Pressing the right button on the mouse handler and ticking 30 times makes a long hold
        // rather than a short use.
        oyun.client.mouseHandler.onPress(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS);
        oyun.tick(30);
        BlockState s = oyun.level().m_8055_(yan);
        // Either of two blocks may stand 3 blocks beside the player while the shield is held.
        assertTrue(s.m_60713_(Blocks.f_50354_) || s.m_60713_(Blocks.f_50568_));
        oyun.client.mouseHandler.onPress(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE);
        yap("tick 40");
        assertEquals(once, dikenSayisi()); // uzun basışta diken atılmaz
        // 40 ticks after release the shield position must be air, while the floor block beneath
        // the player must remain.
        assertTrue(oyun.level().m_8055_(yan).m_60795_());
        assertFalse(oyun.level().m_8055_(new BlockPos(60, 64, 0)).m_60795_()); // zemin yerinde
    }
}
