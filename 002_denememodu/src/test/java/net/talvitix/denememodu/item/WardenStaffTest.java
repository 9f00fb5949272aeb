/*
 * Checks that using the warden staff hits only the warden inside the looked-at cone, and that the
 * cooldown then holds. Both wardens start at 500 health. The one six blocks straight ahead takes
 * 10 damage and is pushed past z = 8. The one six blocks to the side keeps full health.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.entity.LivingEntity;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J21: warden staff — sağ tık bakılan koni içinde 10 hasarlı sonic boom ve itme, 40 tick bekleme
class WardenStaffTest extends OyunTesti {

    private static LivingEntity cagir(String tur, double x, double y, double z) {
        // The summon output carries the new entity's id after a '#'. The first match is parsed and
        // looked up in the level, so the test works with the live entity.
        Matcher m = Pattern.compile("#(\\d+)").matcher(yap("summon " + tur + " " + x + " " + y + " " + z));
        m.find();
        return (LivingEntity) oyun.level().m_6815_(Integer.parseInt(m.group(1)));
    }

    @Test
    void sonicBoomOndekiniVururYandakiniVurmaz() {
        yap("hand denememodu:warden_staff", "look 0 0");
        LivingEntity onde = cagir("minecraft:warden", 0.5, 65, 6.5);
        LivingEntity yanda = cagir("minecraft:warden", 6.5, 65, 0.5);
        // With look 0 0 the player faces +z, so the warden at z = 6.5 is in front and the one at x
        // = 6.5 is off to the side.
        yap("use 1");
        assertEquals(490f, onde.m_21223_(), 0.01f);
        assertTrue(onde.m_20189_() > 8);
        assertEquals(500f, yanda.m_21223_(), 0.01f);

        // Bekleme (40) sürerken, hasar korumasından (10) sonra bile ikinci boom çıkmaz
        yap("tick 15", "use 1");
        assertEquals(490f, onde.m_21223_(), 0.01f);
    }
}
