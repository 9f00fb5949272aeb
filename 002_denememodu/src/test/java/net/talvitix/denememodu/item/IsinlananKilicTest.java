/*
 * Checks that one attack with the isinlanan_kilic takes exactly 24 health from a warden.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.entity.LivingEntity;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J16: ışınlanan kılıç bir kılıçtır, vuruşu 24 hasar verir
class IsinlananKilicTest extends OyunTesti {

    @Test
    void kilicYirmiDortHasarVerir() {
        yap("hand denememodu:isinlanan_kilic", "summon minecraft:warden 0.5 65 2.5");
        LivingEntity warden = (LivingEntity) oyun.entityInView(6);
        yap("attack");
        // 500 starting health minus 24 gives 476.
        assertEquals(476f, warden.m_21223_(), 0.01f);
    }
}
