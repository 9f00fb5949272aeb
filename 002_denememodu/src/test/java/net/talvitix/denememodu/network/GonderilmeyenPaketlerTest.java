/*
 * Sends registered packets straight to the server over ModAgi.AG, as a client would, and checks
 * what each one does to the world. The packets cover the ice wall and ice road, the spider eye
 * glow, time holding, the ice apocalypse storm, monster NPC commands, schematic building and a
 * skin statue. Helper methods read blocks and add entities to the level directly. Each test moves
 * to its own x range, so blocks and mobs from one test stay out of another's checks.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.client.BuzKiyametiAnimasyonOlayi;
import net.talvitix.denememodu.entity.ControlNpc;
import net.talvitix.denememodu.entity.MonsterNpc;
import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.util.RenkBlokEslesme;
import net.talvitix.denememodu.util.SchematicOkuyucu;
import org.junit.jupiter.api.Test;

// J46: programda hiçbir şeyin göndermediği kayıtlı paketler; istemcinin göndereceği gibi ModAgi.AG ile gönderilir
class GonderilmeyenPaketlerTest extends OyunTesti {

    static void gonder(Object paket) {
        // The packet takes the same network path a client send would, so the server-side handler
        // runs as for the current player.
        ModAgi.AG.sendToServer(paket);
    }

    static Block blok(int x, int y, int z) {
        return oyun.level().m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    static LivingEntity cagir(EntityType<?> tip, double x, double y, double z) {
        // Builds an entity of the given type, sets its position and adds it to the level. The cast
        // only holds for living entity types.
        LivingEntity e = (LivingEntity) tip.m_20615_(oyun.level());
        e.m_6034_(x, y, z);
        oyun.level().m_7967_(e);
        return e;
    }

    @Test
    void buzDuvariVeBuzYoluBuzKurar() {
        // Güneye bakarken 2 blok önde 3x3 buz duvarı; dolu blok yerinde kalır
        yap("tp 100.5 65 0.5", "look 0 0", "hand denememodu:buz_asasi", "setblock 101 66 2 minecraft:stone");
        gonder(new BuzDuvariPaketi());
        for (int x = 99; x <= 101; x++)
            for (int y = 65; y <= 67; y++)
                assertSame(x == 101 && y == 66 ? Blocks.f_50069_ : Blocks.f_50126_, blok(x, y, 2));
        // The wall puts a 100-tick cooldown on the ice staff.
        assertEquals(100, oyun.player().m_36335_().remaining().get(ModItemleri.BUZ_ASASİ.get()));

        // Buz yolu: bakış yönünde n blok ötede, bakışa dik 3x3 sıkıştırılmış buz
        gonder(new BuzYoluPaketi(5));
        for (int x = 99; x <= 101; x++)
            for (int y = 65; y <= 67; y++)
                assertSame(Blocks.f_50354_, blok(x, y, 5));
        yap("tp 100.5 80 10.5", "look 0 90");
        // Looking straight down, the 3x3 lies flat 4 blocks below eye height, floored to a block
        // layer, over x 99..101 and z 9..11.
        int y = (int) Math.floor(oyun.player().m_146892_().f_82480_ - 4);
        gonder(new BuzYoluPaketi(4));
        for (int x = 99; x <= 101; x++)
            for (int z = 9; z <= 11; z++)
                assertSame(Blocks.f_50354_, blok(x, y, z));
    }

    @Test
    void orumcekGozu30BlokIcindekileriParlatir() {
        yap("tp 200.5 65 0.5", "hand denememodu:spider_staff");
        // Two mobs of one type stand 20 and 40 blocks east. Only the nearer one, inside 30 blocks,
        // gets the effect; the sender never does.
        LivingEntity yakin = cagir(EntityType.f_20510_, 220.5, 65, 0.5), uzak = cagir(EntityType.f_20510_, 240.5, 65, 0.5);
        gonder(new SpiderGozuPaketi());
        assertTrue(yakin.m_21023_(MobEffects.f_19619_));
        assertFalse(uzak.m_21023_(MobEffects.f_19619_) || oyun.player().m_21023_(MobEffects.f_19619_));
        // A fresh 200-tick cooldown starts. A resend 10 ticks later leaves 190, which shows the
        // cooldown was not restarted.
        assertEquals(200, oyun.player().m_36335_().remaining().get(ModItemleri.SPIDER_STAFF.get()));
        yap("tick 10");
        gonder(new SpiderGozuPaketi()); // beklemedeyken yeniden gönderim bir şey yapmaz
        assertEquals(190, oyun.player().m_36335_().remaining().get(ModItemleri.SPIDER_STAFF.get()));
    }

    @Test
    void zamanTutmaAlandakileriYerindeTutar() {
        // Only a stick is held, so this packet works without any staff. The TNT is lit 2 blocks
        // from the player.
        yap("tp 300.5 65 0.5", "hand minecraft:stick", "summon minecraft:tnt 302.5 66 0.5");
        // Both mobs float at y 75. One is 3 blocks away, inside radius 12; the other is 20 away,
        // outside it.
        LivingEntity icerde = cagir(EntityType.f_20501_, 303.5, 75, 0.5), disarda = cagir(EntityType.f_20501_, 320.5, 75, 0.5);
        for (int i = 0; i < 100; i++) {
            gonder(new ZamanTutmaPaketi(12)); // istemci sağ tık basılıyken her tik gönderir
            yap("tick 1");
        }
        // Over 100 ticks the mob inside stays at exactly y 75, while the one outside falls to the
        // ground below 66.
        assertEquals(75, icerde.m_20186_(), 1e-6);
        assertTrue(disarda.m_20186_() < 66);
        // One primed TNT still exists after 100 ticks, longer than its usual 80-tick fuse.
        assertEquals(1, oyun.level().m_45976_(PrimedTnt.class, oyun.player().m_20191_().m_82400_(12)).size()); // fitil durur
    }

    // Fırtına karesinde zemindeki buz
    static int buzlar() {
        // This counts ice or packed ice on the ground layer y 64 within 75 blocks of the test spot
        // at x 600.
        int n = 0;
        for (int x = 525; x <= 675; x++)
            for (int z = -75; z <= 75; z++) if (blok(x, 64, z) == Blocks.f_50568_ || blok(x, 64, z) == Blocks.f_50354_) n++;
        return n;
    }

    @Test
    void buzKiyametiAnimasyonSonundaFirtinaBaslatir() {
        yap("tp 600.5 65 0.5", "hand denememodu:buz_asasi");
        // The client animation is started directly. After 99 ticks it is still running and no
        // storm has begun.
        BuzKiyametiAnimasyonOlayi.baslat();
        yap("tick 99");
        assertTrue(BuzKiyametiAnimasyonOlayi.isAktif() && !oyun.level().m_46471_());
        yap("tick 2"); // 100. tikte paket gider, fırtına bir sonraki sunucu tikinde başlar
        assertTrue(!BuzKiyametiAnimasyonOlayi.isAktif() && oyun.level().m_46471_());
        // When the storm starts, the player also gets two effects.
        assertTrue(oyun.player().m_21023_(MobEffects.f_19606_) && oyun.player().m_21023_(MobEffects.f_19607_));

        // 3. saniyede buz ve meteorlar; sürerken ikinci paket bir şey yapmaz
        yap("tick 60");
        assertTrue(buzlar() > 0);
        // Falling block entities within 80 blocks are the meteors.
        assertFalse(oyun.level().m_45976_(FallingBlockEntity.class, oyun.player().m_20191_().m_82400_(80)).isEmpty());
        gonder(new BuzKiyametiPaketi());
        // The resend during the storm must not reapply the player's effects at a fresh 2700-tick
        // duration.
        assertFalse(yap("show player").contains("Duration: 2700"));

        // 2 dakika sonra biter; asa 4800 tik bekler, yeni fırtına açılmaz
        yap("tick 2400");
        assertFalse(oyun.level().m_46471_());
        assertEquals(0, buzlar());
        for (int x = 525; x <= 675; x++)
            for (int z = -75; z <= 75; z++) assertSame(Blocks.GRASS_BLOCK, blok(x, 64, z)); // buzlanan çimen geri gelir
        // More than 4790 of the 4800 cooldown ticks remain, so the next packet is refused and no
        // storm starts.
        assertTrue(oyun.player().m_36335_().remaining().get(ModItemleri.BUZ_ASASİ.get()) > 4790);
        gonder(new BuzKiyametiPaketi());
        yap("tick 1");
        assertFalse(oyun.level().m_46471_());
    }

    @Test
    void monsterNpcHedefDurGelVeLazer() {
        yap("tp 400.5 65 0.5", "look 0 0", "hand denememodu:control_staff");
        // Clears earlier messages so later checks see only this test's output.
        oyun.newMessages();
        gonder(new MonsterNpcDurGelPaketi()); // NPC yokken bir şey olmaz
        assertEquals("", oyun.newMessages());
        gonder(new MonsterNpcSpawnPaketi());
        // The spawned NPC is found through its id, stored in aktifMonsterNpcler under the player's
        // UUID.
        MonsterNpc npc = (MonsterNpc) oyun.level().m_6815_(MonsterNpcSpawnPaketi.aktifMonsterNpcler.get(oyun.player().m_20148_()));
        // The target stands 12 blocks ahead in the view direction.
        LivingEntity hedef = cagir(EntityType.f_20501_, 400.5, 65, 12.5);

        gonder(new MonsterNpcHedefPaketi());
        // The target packet takes the looked-at entity, and each stop-or-come packet flips durum
        // between 1 and 0.
        assertEquals(hedef.m_19879_(), npc.getHedefId());
        gonder(new MonsterNpcDurGelPaketi());
        assertEquals(1, npc.getDurum());
        gonder(new MonsterNpcDurGelPaketi());
        assertEquals(0, npc.getDurum());

        // Looking straight up there is no target, so the first laser only sends a hint. The next
        // laser fires, and the one after it is refused for cooldown.
        oyun.player().m_146926_(-90f); // gökyüzüne bakarken hedef yok
        gonder(new MonsterNpcLazerPaketi());
        oyun.player().m_146926_(0f);
        gonder(new MonsterNpcLazerPaketi());
        gonder(new MonsterNpcLazerPaketi());
        assertTrue(hedef.m_21223_() < 20f);
        // These are the action bar lines in send order; startsWith leaves room for later lines.
        String beklenen = "[Dev] [actionbar] §cTarget: §f" + hedef.m_7755_().getString() + "\n" + """
                [Dev] [actionbar] §cMonster NPC: Stopped
                [Dev] [actionbar] §aMonster NPC: Following
                [Dev] [actionbar] §cAim at a living target first.
                [Dev] [actionbar] §aMonster NPC fired laser.
                [Dev] [actionbar] §cLaser on cooldown.
                """;
        assertTrue(oyun.newMessages().startsWith(beklenen));
    }

    // Control Staff basılı tutulup boşluğa bırakılınca NPC doğar
    private static ControlNpc npcCagir(double x) {
        // The use is held for 25 ticks while looking at empty space. The search then takes a
        // ControlNpc that has not been removed and stands within 1 block of x.
        yap("tp " + x + " 65 0.5", "look 0 0", "hand denememodu:control_staff", "use 25");
        for (Entity e : oyun.level().allEntities())
            if (e instanceof ControlNpc npc && !npc.m_213877_() && Math.abs(npc.m_20185_() - x) < 1) return npc;
        throw new AssertionError("NPC doğmadı");
    }

    @Test
    void schematicSecimiNpcyeInsaEttirir() {
        ControlNpc npc = npcCagir(800.5);
        // Başkasının NPC'sine komut geçmez
        yap("join Alex");
        gonder(new InsaatciSchematicSecimPaketi(npc.m_19879_(), "creeper_statue"));
        yap("join Dev");
        assertEquals(ControlNpc.GOREV_BOS, npc.getTask());
        oyun.newMessages();

        // The anchor is taken before building, because the NPC is removed when the work is done.
        BlockPos bas = npc.m_20183_();
        gonder(new InsaatciSchematicSecimPaketi(npc.m_19879_(), "creeper_statue"));
        assertEquals(ControlNpc.GOREV_INSAATCI, npc.getTask());
        String cikti = oyun.newMessages() + yap("tick 200");
        assertTrue(cikti.startsWith("[Dev] §aNPC started building: creeper_statue"), cikti);
        assertTrue(cikti.contains("Construction complete: §fcreeper_statue") && npc.m_213877_(), cikti);
        // Each schematic block must be at the anchor plus its offset and must match the registered
        // block.
        for (SchematicOkuyucu.SchematicBlock b : SchematicOkuyucu.getSchematic("creeper_statue").blocks)
            assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(b.block)),
                    oyun.level().m_8055_(bas.m_7918_(b.x, b.y, b.z)).m_60734_());
    }

    @Test
    void skinHeykelIstegiIstemcininSkininiHeykelYapar() {
        ControlNpc npc = npcCagir(900.5);
        while (npc.getTask() != ControlNpc.GOREV_INSAATCI) gonder(new ControlNpcGorevPaketi(npc.m_19879_()));

        // İstemcideki skin: yalnız sağ bacağın bir pikseli kırmızı
        NativeImage resim = new NativeImage(64, 64, true);
        // NativeImage keeps pixels as ABGR, so 0xFF0000FF is opaque red. Below, the same colour is
        // written as ARGB 0xFFFF0000.
        resim.setPixelRGBA(20, 63, 0xFF0000FF);
        ResourceLocation skin = new ResourceLocation("minecraft", "skins/dev");
        oyun.client.m_91097_().register(skin, new DynamicTexture(resim));
        // The image is registered as a texture and set as the client player's skin, so the request
        // reads it from there.
        oyun.client.f_91074_.setSkinTextureLocation(skin);
        oyun.newMessages();

        gonder(new SkinHeykelIstekPaketi(npc.m_19879_()));
        String cikti = yap("tick 1");
        assertTrue(cikti.contains("§bBuilder§7 building your skin statue..."), cikti);
        // The single red pixel becomes a 2x2, so the generated skin_dev schematic has 4 blocks.
        assertEquals(4, SchematicOkuyucu.getSchematic("skin_dev").blocks.size());

        // Piksel 2x2 bloğa büyür; heykel oyuncunun 8 blok önünde, bacak ofseti x+16
        cikti = yap("tick 200");
        assertTrue(cikti.contains("Construction complete: §fskin_dev"), cikti);
        // The statue stands 8 blocks ahead at z = 8. The leg offset puts the 2x2 at x 916..917
        // (900 + 16) and y 65..66, and x = 918 stays air.
        for (int x = 916; x <= 917; x++)
            for (int y = 65; y <= 66; y++)
                assertSame(RenkBlokEslesme.enYakinBlok(0xFFFF0000), oyun.level().m_8055_(new BlockPos(x, y, 8)).m_60734_());
        assertTrue(oyun.level().m_8055_(new BlockPos(918, 65, 8)).m_60795_());
    }
}
