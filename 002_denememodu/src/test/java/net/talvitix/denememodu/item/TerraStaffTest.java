/*
 * Exercises the terra staff. An attack must deal 9. A short use must fire one
 * DirtProjectileEntity, which deals at least 9.5 and is gone within 10 ticks; a second use during
 * the cooldown must add no new projectile. A real 30-tick mouse hold must raise a shell with the
 * two checked blocks and fire nothing, and releasing it must clear the shell while leaving the
 * ground intact. While a screen is open, neither a short use nor a hold may fire a projectile or
 * raise a shell.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.DirtProjectileEntity;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

// J28: terra staff — 9 hasarlı kılıç; kısa basış toprak mermisi (9.5 + patlama), 10 tick tutunca ışıklı toprak kabuk, bırakınca kalkar
class TerraStaffTest extends OyunTesti {

    private static LivingEntity cagir(String tur, double x, double y, double z) {
        Matcher m = Pattern.compile("#(\\d+)").matcher(yap("summon " + tur + " " + x + " " + y + " " + z));
        m.find();
        return (LivingEntity) oyun.level().m_6815_(Integer.parseInt(m.group(1)));
    }

    // Oyundaki toprak mermilerinin kimlikleri
    private static List<Integer> mermiler() {
        List<Integer> l = new ArrayList<>();
        for (Entity e : oyun.level().allEntities()) if (e instanceof DirtProjectileEntity) l.add(e.m_19879_());
        return l;
    }

    @Test
    void kilicVurusuVeKisaBasisToprakMermisi() {
        yap("tp 0.5 65 0.5", "look 0 0", "hand denememodu:terra_staff");
        LivingEntity yakin = cagir("minecraft:zombie", 0.5, 65, 2.5);
        yap("attack");
        // 20 minus 9 leaves 11.
        assertEquals(11f, yakin.m_21223_(), 0.01f);

        LivingEntity hedef = cagir("minecraft:zombie", 6.5, 65, 14.5);
        yap("tp 6.5 65 0.5", "use 3");
        List<Integer> ilk = mermiler();
        assertEquals(1, ilk.size());
        yap("use 3"); // bekleme 20 tick
        // During the cooldown, every projectile id must already be in the first set, so no new one
        // appeared.
        assertTrue(ilk.containsAll(mermiler()));
        yap("tick 10");
        assertEquals(List.of(), mermiler());
        // After 10 ticks the projectile is gone, and the target has lost at least 9.5.
        assertTrue(hedef.m_21223_() <= 20f - 9.5f);
    }

    @Test
    void tutuncaIsikliKabukBirakincaKalkar() {
        yap("tp 40.5 65 0.5", "hand denememodu:terra_staff");
        // The right button is pressed through the client's mouse handler and held while 30 ticks
        // run.
        oyun.client.mouseHandler.onPress(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS);
        oyun.tick(30);
        // One shell block is checked 3 blocks to the side at foot height, and another above the
        // head.
        assertTrue(oyun.level().m_8055_(new BlockPos(43, 65, 0)).m_60713_(Blocks.f_50493_));
        assertTrue(oyun.level().m_8055_(new BlockPos(40, 66, 0)).m_60713_(Blocks.f_152480_));
        assertEquals(List.of(), mermiler());
        oyun.client.mouseHandler.onPress(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE);
        yap("tick 40");
        assertEquals(List.of(), mermiler()); // uzun basışta mermi atılmaz
        // After release and 40 ticks, both shell positions are air again.
        assertTrue(oyun.level().m_8055_(new BlockPos(43, 65, 0)).m_60795_());
        assertTrue(oyun.level().m_8055_(new BlockPos(40, 66, 0)).m_60795_());
        assertTrue(oyun.level().m_8055_(new BlockPos(40, 64, 0)).m_60713_(Blocks.GRASS_BLOCK)); // zemin yerinde
    }

    @Test
    void menuAcikkenSagTikMermiVeKabukYok() {
        yap("tp 80.5 65 0.5", "look 0 0", "hand denememodu:terra_staff", "tick 25");
        // An anonymous Screen is set as the client's open screen.
        oyun.client.f_91080_ = new Screen(Component.m_237113_("Envanter")) {}; // sağ tık menünün içinde
        yap("use 3");
        List<Integer> mermi = mermiler();
        // Both results are captured while the screen is still set. The screen is then cleared
        // before the asserts, so a failure cannot leave it open for later tests.
        yap("use on", "tick 20");
        boolean kabuk = oyun.level().m_8055_(new BlockPos(80, 66, 0)).m_60713_(Blocks.f_152480_);
        yap("use off");
        oyun.client.f_91080_ = null;
        assertEquals(List.of(), mermi);
        assertFalse(kabuk);
    }
}
