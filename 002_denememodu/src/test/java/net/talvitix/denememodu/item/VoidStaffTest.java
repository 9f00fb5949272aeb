/*
 * Checks that an attack with the void staff throws a zombie straight up.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.entity.LivingEntity;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J19: void staff — vurulan hedef yukarı fırlar
class VoidStaffTest extends OyunTesti {

    @Test
    void vurulanHedefYukariFirlar() {
        yap("hand denememodu:void_staff", "summon minecraft:zombie 0.5 65 2.5");
        LivingEntity zombi = (LivingEntity) oyun.entityInView(6);
        yap("attack", "tick 3");
        assertTrue(zombi.m_20186_() > 68, "y=" + zombi.m_20186_()); // en az 1.5 blok/tick ile kalkar
        // z stays at 2.5, so the throw had no sideways push.
        assertEquals(2.5, zombi.m_20189_(), 0.01);
    }
}
