/*
 * Checks the mod's event handlers: a protected arena where breaking and mob spawning are refused,
 * the two guide books given on join, the passives of the spider, TNT and eclipse staffs while
 * held, and the shards dropped by the warden and the wither. Helpers reset the player, read its
 * health and find the newest summoned mob. Each staff test works at its own x, from 60 to 140, so
 * no test's blocks or mobs reach another's.
 */
package net.talvitix.denememodu.olaylar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.Test;

// J10-J13: arena kutusu, giriş kitapları, asaların pasifleri ve mob parça düşürmeleri
class ModOlaylariTest extends OyunTesti {

    /**
     * Resets the player's state, sets health to 20, teleports and runs two ticks, so every health
     * check starts from a full 20.
     */
    private static void hazirla(String konum) {
        ServerPlayer p = oyun.player();
        p.m_21219_();
        p.m_21153_(20);
        yap("tp " + konum, "tick 2");
    }

    private static float can() {
        return oyun.player().m_21223_();
    }

    /**
     * Summons a mob and returns the living entity with the largest m_19879_ value, taken as the
     * one just summoned; the whole level is scanned, so position plays no part.
     */
    private static LivingEntity cagir(String tur, double x, double y, double z) {
        yap("summon " + tur + " " + x + " " + y + " " + z);
        LivingEntity son = null;
        for (Entity e : oyun.level().allEntities())
            if (e instanceof LivingEntity l && (son == null || l.m_19879_() > son.m_19879_())) son = l;
        return son;
    }

    @Test
    void arenaKutusundaBlokKirilmazVeMobDogmaz() {
        // The stone at y=155 lies in the arena and the one at (5, 65, 50) outside; only the first
        // break is cancelled, and the output must say so.
        String cikti = yap("setblock 5 155 5 minecraft:stone", "break 5 155 5", "setblock 5 65 50 minecraft:stone", "break 5 65 50");
        assertTrue(cikti.contains("breaking cancelled"), cikti);
        assertTrue(oyun.level().m_8055_(new BlockPos(5, 155, 5)).m_60713_(Blocks.f_50069_));
        assertTrue(oyun.level().m_8055_(new BlockPos(5, 65, 50)).m_60795_());

        // Spawn checks are posted straight to the Forge bus: (-30, 149, 30) lies in the arena and
        // must be denied, while (0, 65, 0) must stay at DEFAULT.
        MobSpawnEvent.SpawnPlacementCheck icerde = new MobSpawnEvent.SpawnPlacementCheck(EntityType.f_20501_, oyun.level(), new BlockPos(-30, 149, 30));
        MobSpawnEvent.SpawnPlacementCheck disarda = new MobSpawnEvent.SpawnPlacementCheck(EntityType.f_20501_, oyun.level(), new BlockPos(0, 65, 0));
        MinecraftForge.EVENT_BUS.post(icerde);
        MinecraftForge.EVENT_BUS.post(disarda);
        assertEquals(Event.Result.DENY, icerde.getResult());
        assertEquals(Event.Result.DEFAULT, disarda.getResult());
    }

    @Test
    void giristeIkiRehberKitabiVerilir() {
        // Joining as a new player triggers the book handler; the message must match exactly,
        // symbols included.
        String cikti = yap("join Kitapsiz");
        assertTrue(cikti.contains("[Kitapsiz] §6📖 Action & Staffs Guide received! (EN + TR)"), cikti);
        ServerPlayer p = oyun.player();
        List<String> basliklar = new ArrayList<>();
        // Scans every slot for the book item, collecting titles in slot order and checking that
        // each has 12 string pages (NBT type 8).
        for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
            ItemStack s = p.m_150109_().m_8020_(i);
            if (s.m_41720_() == Items.f_42615_) {
                basliklar.add(s.m_41784_().m_128461_("title"));
                assertEquals(12, s.m_41784_().m_128437_("pages", 8).size());
            }
        }
        // Order matters: the English book must come before the Turkish one.
        assertEquals(List.of("Action & Staffs Guide", "Action & Staffs Rehberi"), basliklar);
        // Switches back to Dev so later tests act on that player.
        yap("join Dev");
    }

    @Test
    void orumcekAsasiDusmeHasariniKeserVeDuvaraTirmandirir() {
        hazirla("60.5 65 0.5");
        // A 15-block drop from y=80 to the ground at 65 within 40 ticks hurts without the staff.
        yap("hand minecraft:stone", "tp 60.5 80 0.5", "tick 40");
        assertTrue(can() < 20, "asasız düşmek can yakar");
        hazirla("60.5 65 0.5");
        yap("hand denememodu:spider_staff", "tp 60.5 80 0.5", "tick 40");
        assertEquals(20, can());

        // The player at z=0.5 looks along +z, so the stone at z=1 is the block straight ahead; the
        // effect comes with it and goes once the block is broken.
        yap("look 0 0", "setblock 60 65 1 minecraft:stone", "tick 2");
        assertTrue(oyun.player().m_21023_(MobEffects.f_19620_));
        yap("break 60 65 1", "tick 2");
        assertFalse(oyun.player().m_21023_(MobEffects.f_19620_));
        yap("hand minecraft:stone");
    }

    @Test
    void tntAsasiPatlamaHasariniEngeller() {
        hazirla("80.5 65 0.5");
        yap("hand denememodu:tnt_staff");
        // The pig stands one block from the TNT and gets hurt, while the player on the TNT's own
        // spot, holding the staff, keeps 20.
        LivingEntity domuz = cagir("minecraft:pig", 79.5, 65, 0.5);
        // 90 ticks outlast the 80-tick fuse of summoned TNT.
        yap("summon minecraft:tnt 80.5 65 0.5", "tick 90");
        assertTrue(domuz.m_21223_() < domuz.m_21233_(), "patlama yanındakini yaralar");
        assertEquals(20, can());
        yap("hand minecraft:stone");
    }

    @Test
    void eclipseAsasiEldeDegilkenUcusKapanir() {
        hazirla("100.5 65 0.5");
        yap("hand denememodu:eclipse_staff", "tick 2");
        // Holding the staff sets the ability flag; switching items must clear both flags on the
        // server and the first one on the client player too.
        assertTrue(oyun.player().m_150110_().f_35936_);
        yap("hand minecraft:diamond", "tick 2");
        assertFalse(oyun.player().m_150110_().f_35936_ || oyun.player().m_150110_().f_35935_);
        assertFalse(oyun.client.f_91074_.m_150110_().f_35936_);
    }

    /**
     * Keeps only item entities within 3 blocks of x, which separates the warden's drop at 120.5
     * from the wither's at 140.5.
     */
    private static List<Item> parcalar(double x) {
        List<Item> l = new ArrayList<>();
        for (Entity e : oyun.level().allEntities())
            if (e instanceof ItemEntity i && Math.abs(e.m_20185_() - x) < 3) l.add(i.m_32055_().m_41720_());
        return l;
    }

    @Test
    void gardiyanVeWitherParcaDusurur() {
        for (String tur : new String[]{"minecraft:warden", "minecraft:wither"}) {
            double x = tur.endsWith("warden") ? 120.5 : 140.5;
            LivingEntity mob = cagir(tur, x, 65, 0.5);
            // 10000 damage kills at once and is attributed to the player; one tick then lets the
            // death and drops happen.
            mob.m_6469_(oyun.level().m_269111_().m_269075_(oyun.player()), 10000f);
            yap("tick 1");
            assertFalse(mob.m_6084_());
        }
        // List equality means exactly one item at each spot: one warden shard, and one TNT shard
        // from the wither.
        assertEquals(List.of(ModItemleri.WARDEN_SHARD.get()), parcalar(120.5));
        assertEquals(List.of(ModItemleri.TNT_SHARD.get()), parcalar(140.5));
    }
}
