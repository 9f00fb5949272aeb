/*
 * Checks projectiles and the void rift fired from staffs. Most tests use hedefKur to place the
 * player facing a zombie, fire with "use N" or "key G", advance ticks, then check the target's
 * health, the blocks near the hit and how many of the entity's class remain according to sayi.
 * Apart from player position and the level, the tests share no state, and each works at its own x.
 */
package net.talvitix.denememodu.entity;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J49: mermiler ve boşluk yarığı — kodlarının dediği gibi çarpar, yaşar ve biter
class MermilerTest extends OyunTesti {

    // Oyuncu (x, 65, 0.5)'te güneye bakar; 'uzak' blok önüne bir zombi çağrılır
    private static LivingEntity hedefKur(double x, double uzak) {
        // Yaw 0 faces +z, so the zombie stands uzak blocks straight ahead.
        yap("tp " + x + " 65 0.5", "look 0 0", "summon minecraft:zombie " + x + " 65 " + (0.5 + uzak));
        LivingEntity z = null;
        // Keeps the last zombie found, or null when there is none.
        for (Entity e : oyun.level().allEntities())
            if (ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).toString().equals("minecraft:zombie")) z = (LivingEntity) e;
        return z;
    }

    private static long sayi(Class<?> tur) {
        long n = 0;
        // isInstance also counts subclasses of tur.
        for (Entity e : oyun.level().allEntities()) if (tur.isInstance(e)) n++;
        return n;
    }

    @Test
    void spiderAgiHedefinCevresineAgOrer() {
        LivingEntity z = hedefKur(0.5, 6);
        yap("hand denememodu:spider_staff", "use 1", "tick 10");
        // Exactly one point of damage from the zombie's 20.
        assertEquals(19f, z.m_21223_());
        int ag = 0;
        // Scans a 5 by 7 area at y 65 around the zombie at z 6.5, which must hold exactly 9
        // Blocks.f_50033_.
        for (int x = -2; x <= 2; x++)
            for (int zz = 4; zz <= 10; zz++) if (oyun.level().m_8055_(new BlockPos(x, 65, zz)).m_60713_(Blocks.f_50033_)) ag++;
        assertEquals(9, ag);
        assertEquals(0, sayi(SpiderAgi.class));
    }

    @Test
    void eclipseLazeriVurupPatlarBlokKirmaz() {
        LivingEntity z = hedefKur(50.5, 8);
        String cikti = yap("hand denememodu:eclipse_staff", "use 1", "tick 10");
        // Health must fall to 5 or lower within 10 ticks, and the output must report no block
        // changes.
        assertTrue(z.m_21223_() <= 5f, "can " + z.m_21223_());
        assertFalse(cikti.contains("block changes"), cikti);
        assertEquals(0, sayi(EclipseLazeri.class));
    }

    @Test
    void toprakMermisiVurupDagilir() {
        LivingEntity z = hedefKur(100.5, 6);
        String cikti = yap("hand denememodu:terra_staff", "use 2", "tick 10");
        // The dirt projectile takes the zombie to 10.5 or lower without changing blocks.
        assertTrue(z.m_21223_() <= 10.5f, "can " + z.m_21223_());
        assertFalse(cikti.contains("block changes"), cikti);
        assertEquals(0, sayi(DirtProjectileEntity.class));
    }

    @Test
    void buzDikeniDondururYavaslatirSuyuBuzaCevirir() {
        LivingEntity z = hedefKur(150.5, 6);
        yap("hand denememodu:buz_asasi", "use 2", "tick 10");
        assertTrue(z.m_21223_() <= 12f, "can " + z.m_21223_());
        assertTrue(z.m_146890_());
        // The slowing effect must have amplifier 3.
        assertEquals(3, z.m_21124_(MobEffects.f_19597_).m_19564_());
        // Suya düşen diken çevresindeki suyu buza çevirir
        for (int x = 200; x <= 202; x++)
            for (int zz = 2; zz <= 4; zz++) yap("setblock " + x + " 64 " + zz + " minecraft:water");
        // Standing at z 1.0 and looking 45 degrees down, the shot lands in the 3 by 3 pool of
        // water at y 64.
        yap("tp 201.5 65 1.0", "look 0 45", "tick 25", "use 2", "tick 10");
        for (int x = 200; x <= 202; x++)
            for (int zz = 2; zz <= 4; zz++) assertTrue(oyun.level().m_8055_(new BlockPos(x, 64, zz)).m_60713_(Blocks.f_50126_), x + " " + zz);
        assertEquals(0, sayi(BuzDikeniEntity.class));
    }

    @Test
    void spiderKancaBlogaTakilincaOyuncuyuCekerBosaGideniOlur() {
        // The stone sits 5 blocks up and south, and pitch -30 aims the hook at it. After 4 ticks
        // the player must have moved past z 2 and above y 66.
        yap("tp 250.5 65 0.5", "setblock 250 70 6 minecraft:stone", "look 0 -30", "hand denememodu:spider_staff", "key G", "tick 4");
        assertTrue(oyun.player().m_20189_() > 2 && oyun.player().m_20186_() > 66, "çekilmedi: " + oyun.player().m_20182_());
        assertEquals(0, sayi(SpiderKanca.class));
        // Hiçbir şeye değmeyen kanca 60 tick yaşar, sonra yok olur
        yap("tick 60", "tp 300.5 65 0.5", "look 0 -90", "key G", "tick 40");
        assertEquals(1, sayi(SpiderKanca.class));
        yap("tick 25");
        assertEquals(0, sayi(SpiderKanca.class));
    }

    @Test
    void bosYarikCekerVeOnSaniyedePatlar() {
        LivingEntity z = hedefKur(350.5, 19);
        yap("hand denememodu:void_staff", "key G", "tick 20");
        // The rift is looked up in a box around the zombie 19 blocks south.
        VoidRiftEntity yarik = (VoidRiftEntity) oyun.level().m_6249_(null, new AABB(340, 60, 5, 360, 70, 25), e -> e instanceof VoidRiftEntity).get(0);
        assertTrue(z.m_20270_(yarik) < 3.5, "çekilmedi: " + z.m_20270_(yarik));
        // Being pulled does no damage by itself.
        assertEquals(20f, z.m_21223_());
        // 20 plus 180 ticks is 200, ten seconds at 20 ticks per second. After it the zombie must
        // be dead, the rift removed, no falling blocks left nearby and the player unhurt.
        yap("tick 180");
        assertFalse(z.m_6084_());
        assertTrue(yarik.m_213877_());
        assertEquals(0, oyun.level().m_45976_(FallingBlockEntity.class, yarik.m_20191_().m_82400_(12)).size());
        assertEquals(20f, oyun.player().m_21223_());
    }
}
