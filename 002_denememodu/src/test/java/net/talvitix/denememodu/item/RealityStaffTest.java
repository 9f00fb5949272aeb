/*
 * Exercises the reality staff. A use aimed at a bedrock block must turn it into some other non-air
 * block, and a second use during the cooldown must leave fresh bedrock alone. An attack on a
 * player must swap the two players' positions. An attack on a zombie must remove it and leave
 * exactly one living entity in its place.
 */
package net.talvitix.denememodu.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J20: reality staff — sağ tık bakılan bloğu değiştirir, oyuncuya vuruş yer değiştirir, moba vuruş onu başka moba çevirir
class RealityStaffTest extends OyunTesti {

    @Test
    void bakilanBlokDegisirBeklemedeDegismez() {
        // 45 derece aşağı bakınca göz (y 66.62) zemine 1.62 blok ileride değer: blok (0, 64, 2)
        BlockPos hedef = new BlockPos(0, 64, 2);
        yap("tp 0.5 65 0.5", "look 0 45", "hand denememodu:reality_staff", "tick 25", "setblock 0 64 2 minecraft:bedrock");
        // After the use, the target must be neither bedrock nor air.
        yap("use 1");
        Block yeni = oyun.level().m_8055_(hedef).m_60734_();
        assertNotSame(Blocks.f_50752_, yeni);
        assertFalse(oyun.level().m_8055_(hedef).m_60795_());

        // Bedrock is placed again and used on at once, inside the cooldown, so it must stay
        // bedrock.
        yap("setblock 0 64 2 minecraft:bedrock", "use 1");
        assertTrue(oyun.level().m_8055_(hedef).m_60713_(Blocks.f_50752_));
    }

    @Test
    void vurusOyuncuylaYerDegistirirMobuDonusturur() {
        ServerPlayer bob = oyun.join("Bob");
        yap("tp 20.5 65 3.5");
        oyun.join("Dev");
        yap("tp 20.5 65 0.5", "look 0 0", "hand denememodu:reality_staff", "attack");
        // The attacker ends at the other player's z of 3.5, and the other player at the attacker's
        // 0.5, with up to 1 block allowed for knockback.
        assertEquals(3.5, oyun.player().m_20189_(), 0.01);
        assertEquals(0.5, bob.m_20189_(), 1); // vuruşun itmesi biraz kaydırabilir

        yap("tp 40.5 65 0.5", "summon minecraft:zombie 40.5 65 2.5");
        Entity zombi = oyun.entityInView(6);
        yap("attack");
        assertTrue(zombi.m_213877_());
        int yakindaki = 0;
        for (Entity e : oyun.level().allEntities())
            if (e instanceof LivingEntity && e != oyun.player() && e.m_20275_(40.5, 65, 2.5) < 1) yakindaki++;
        assertEquals(1, yakindaki);
    }
}
