/*
 * Drives a running game through command strings given to yap to check ControlNpc behaviour. The
 * player holds the control staff to produce an NPC, and each short touch with the staff moves that
 * NPC to the next task. npcCikar and dokun are the shared steps: every test produces an NPC,
 * touches it k times to pick a task, then advances ticks and checks health, position, equipment,
 * inventory counts or saved tag data. The first test shows that k touches from a new NPC give task
 * k modulo 8. temizle runs after each test and removes every non-player entity.
 */
package net.talvitix.denememodu.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// J47: ControlNpc görevleri — kontrol asasıyla çıkarılır, dokunarak görevi değiştirilir
public class ControlNpcTest extends OyunTesti {

    // Oyuncu (x, z)'de durup asayı basılı tutar (>= 20 tick) ve bırakır: önüne kendi NPC'si çıkar
    public static ControlNpc npcCikar(double x, double z) {
        // "use 25" holds the staff 25 ticks, past the 20 the method comment requires, and pitch 30
        // tilts the view downward.
        yap("tp " + x + " 65 " + z, "look 0 30", "hand denememodu:control_staff", "use 25");
        // Keeps the owned NPC with the largest m_19879_ among those whose m_213877_ is false, so
        // the newest one is returned.
        ControlNpc son = null;
        for (Entity e : oyun.level().allEntities())
            if (e instanceof ControlNpc n && !n.m_213877_() && n.isOwner(oyun.player())
                    && (son == null || n.m_19879_() > son.m_19879_())) son = n;
        // Fails the test at once when holding the staff produced nothing.
        assertNotNull(son, "NPC çıkmadı");
        return son;
    }

    // NPC'nin hemen önünde durup ona bakarak asayla kısa dokunur (sağ tık 1 tick);
    // NPC o arada rastgele gezip bakıştan çıkarsa dokunuş (gezinti bitene dek) tekrarlanır
    public static String dokun(ControlNpc npc, int kez) {
        StringBuilder cikti = new StringBuilder();
        for (int i = 0; i < kez; i++) {
            // The task before the touch is recorded so the retry loop can stop as soon as it
            // changes.
            int gorev = npc.getTask();
            // At most 12 attempts per touch. When the task never changes, as with a foreign owner,
            // all 12 run and their combined output still reaches the caller.
            for (int deneme = 0; deneme < 12 && npc.getTask() == gorev; deneme++)
                cikti.append(yap("look 0 30", "tp " + npc.m_20185_() + " " + npc.m_20186_() + " " + (npc.m_20189_() - 1.5),
                        "use 1", "tick 4"));
        }
        return cikti.toString();
    }

    private static int esyaSayisi(String id) {
        int n = 0;
        // Sums stack sizes over every slot of m_150109_; empty stacks are skipped before the
        // registry lookup.
        for (int i = 0; i < oyun.player().m_150109_().m_6643_(); i++) {
            ItemStack s = oyun.player().m_150109_().m_8020_(i);
            if (!s.m_41619_() && ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString().equals(id)) n += s.m_41613_();
        }
        return n;
    }

    private static LivingEntity zombi(double x, double z) {
        // The search box spans one block around (x, z) and heights 64 to 67, and its first zombie
        // is returned.
        yap("summon minecraft:zombie " + x + " 65 " + z);
        return (LivingEntity) oyun.level().m_6249_(null, new AABB(x - 1, 64, z - 1, x + 1, 67, z + 1),
                e -> ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()).toString().equals("minecraft:zombie")).get(0);
    }

    @AfterEach
    void temizle() {
        // Switches back to Dev, because a test may have left control with Alex.
        yap("join Dev");
        for (Entity e : oyun.level().allEntities()) if (!(e instanceof Player)) e.m_146870_();
        // One tick lets the removals take effect before the next test.
        yap("tick 1");
    }

    @Test
    void dokunmaGoreviSiraylaDegistirirYabanciNpcDegismez() {
        ControlNpc npc = npcCikar(100.5, 0.5);
        assertEquals(0, npc.getTask());
        // beklenen[i - 1] is the name shown after touch i, so touch 8 reads Idle and wraps the
        // task to 0.
        String[] beklenen = {"Following", "Guarding", "Attacking", "Mining", "Lumberjack", "Builder", "Archer", "Idle"};
        for (int i = 1; i <= 8; i++) {
            String cikti = dokun(npc, 1);
            assertTrue(cikti.contains("[actionbar] ") && cikti.contains("Task: " + beklenen[i - 1]), cikti);
            assertEquals(i % 8, npc.getTask());
            // The builder options list must appear only on the sixth touch.
            assertEquals(i == 6, cikti.contains("=== Builder Options ==="));
        }
        // Başka bir oyuncu aynı NPC'ye dokunur: görev değişmez, mesaj yok
        yap("join Alex", "hand denememodu:control_staff");
        // Alex's touch exhausts all 12 attempts because the task stays at 0.
        String cikti = dokun(npc, 1);
        assertEquals(0, npc.getTask());
        assertFalse(cikti.contains("Task:"), cikti);
    }

    @Test
    void gorevVeSahipKaydaYazilipGeriOkunur() {
        ControlNpc npc = npcCikar(150.5, 0.5);
        // Two touches give task 2, which must equal GOREV_NOBET.
        dokun(npc, 2);
        // Round-trips the save tag into a fresh entity that is never added to the level.
        CompoundTag kayit = npc.m_20240_(new CompoundTag());
        ControlNpc yeni = ModEntityler.CONTROL_NPC.get().m_20615_(oyun.level());
        yeni.m_20258_(kayit);
        assertEquals(ControlNpc.GOREV_NOBET, yeni.getTask());
        assertTrue(yeni.isOwner(oyun.player()));
        assertTrue(yeni.m_7755_().getString().contains("Guarding"));
    }

    @Test
    void takipciSahibininPesindenGider() {
        ControlNpc npc = npcCikar(200.5, 0.5);
        dokun(npc, 1);
        // The owner moves 20 blocks south; after 200 ticks the NPC must be within 5 blocks.
        yap("tp 200.5 65 20.5", "tick 200");
        assertTrue(npc.m_20270_(oyun.player()) < 5, "NPC uzakta: " + npc.m_20270_(oyun.player()));
    }

    @Test
    void nobetciVeSaldirganCanavaraVurur() {
        ControlNpc npc = npcCikar(250.5, 0.5);
        // Two touches set guarding before the zombie is placed 4 blocks east and 6 south.
        dokun(npc, 2);
        LivingEntity z1 = zombi(254.5, 6.5);
        yap("tick 120");
        assertTrue(z1.m_21223_() < 20f, "nöbetçi vurmadı");
        z1.m_146870_();
        // The 80-tick gap after removing the first zombie comes before the touch that switches to
        // attacking (task 3).
        yap("tick 80");
        dokun(npc, 1);
        assertEquals(ControlNpc.GOREV_SALDIR, npc.getTask());
        // Attacking must have given the NPC head and main-hand equipment.
        assertFalse(npc.m_6844_(EquipmentSlot.HEAD).m_41619_());
        assertFalse(npc.m_6844_(EquipmentSlot.MAINHAND).m_41619_());
        LivingEntity z2 = zombi(npc.m_20185_() - 4, npc.m_20189_() + 4);
        yap("tick 120");
        assertTrue(z2.m_21223_() < 20f, "saldırgan vurmadı");
    }

    @Test
    void madenciOtuzCevherGetirir() {
        Set<String> madenler = Set.of("minecraft:diamond", "minecraft:emerald", "minecraft:raw_gold",
                "minecraft:raw_iron", "minecraft:coal", "minecraft:redstone", "minecraft:raw_copper");
        ControlNpc npc = npcCikar(300.5, 0.5);
        // Four touches select mining.
        dokun(npc, 4);
        // Polls up to 30 times 20 ticks (600 ticks) while the task stays mining.
        for (int i = 0; i < 30 && npc.getTask() == ControlNpc.GOREV_MINING; i++) yap("tick 20");
        assertEquals(ControlNpc.GOREV_TAKIP, npc.getTask(), "madenci dönmedi");
        // The seven ore items together must total exactly 30.
        assertEquals(30, madenler.stream().mapToInt(ControlNpcTest::esyaSayisi).sum());
    }

    @Test
    void oduncuAgaciKeserKutukleriGetirir() {
        ControlNpc npc = npcCikar(350.5, 0.5);
        // Meşe: 5 kütük, tepesinde (3 kat) yapraklar; NPC'nin uzanamadığı üst yapraklar kütükler gidince çürür
        BlockPos kok = npc.m_20183_().m_7918_(4, 0, 4);
        // Logs fill x = z = 0 for y 0 to 4. Leaves fill y 3 and 4 within Manhattan distance 3, and
        // y 5 within distance 1. At y 3 the centre matches both rules, and the ternary makes it a
        // log.
        for (int y = 0; y < 6; y++)
            for (int x = -2; x <= 2; x++)
                for (int z = -2; z <= 2; z++)
                    if (y >= 3 && Math.abs(x) + Math.abs(z) <= (y == 5 ? 1 : 3) || x == 0 && z == 0 && y < 5)
                        oyun.level().m_46597_(kok.m_7918_(x, y, z), ForgeRegistries.BLOCKS.getValue(new net.minecraft.resources.ResourceLocation(
                                x == 0 && z == 0 && y < 5 ? "minecraft:oak_log" : "minecraft:oak_leaves")).m_49966_());
        // Baseline log count, so logs the player already holds don't count.
        int once = esyaSayisi("minecraft:oak_log");
        // Five touches select lumberjack.
        dokun(npc, 5);
        for (int i = 0; i < 30 && esyaSayisi("minecraft:oak_log") < once + 5; i++) yap("tick 20");
        // Every position from the root up five blocks must pass m_46859_, including the top leaf
        // at y 5.
        for (int y = 0; y < 6; y++) assertTrue(oyun.level().m_46859_(kok.m_6630_(y)), "ağaç duruyor: " + y);
        assertEquals(once + 5, esyaSayisi("minecraft:oak_log"));
        assertTrue(esyaSayisi("minecraft:oak_leaves") > 0); // kestiği yapraklar da gelir
    }

    @Test
    void oduncuUzunAgacinTepeKutugunuDeKeser() {
        ControlNpc npc = npcCikar(500.5, 0.5);
        // Yapraksız 6 kütüklük gövde: en üstteki NPC'nin ayağından 5 blok yukarıda
        BlockPos kok = npc.m_20183_().m_7918_(4, 0, 4);
        // The top log sits at y 5, one above the five-log tree in the previous test.
        for (int y = 0; y < 6; y++)
            oyun.level().m_46597_(kok.m_6630_(y), ForgeRegistries.BLOCKS.getValue(new net.minecraft.resources.ResourceLocation("minecraft:oak_log")).m_49966_());
        int once = esyaSayisi("minecraft:oak_log");
        dokun(npc, 5);
        for (int i = 0; i < 30 && esyaSayisi("minecraft:oak_log") < once + 6; i++) yap("tick 20");
        assertEquals(once + 6, esyaSayisi("minecraft:oak_log"));
    }

    @Test
    void insaatciKayittanSonraInsaataDevamEder() {
        ControlNpc npc = npcCikar(550.5, 0.5);
        // Six touches select builder.
        dokun(npc, 6);
        // Picks build option 1 and lets 20 ticks pass so construction has begun before saving.
        yap("/build 1", "tick 20");
        // Sunucu yeniden başlar ya da chunk yeniden yüklenir gibi: kayıt yeni bir NPC'ye okunur
        CompoundTag kayit = npc.m_20240_(new CompoundTag());
        npc.m_146870_();
        ControlNpc yeni = ModEntityler.CONTROL_NPC.get().m_20615_(oyun.level());
        yeni.m_20258_(kayit);
        // Unlike the save test, the loaded copy is added to the level so it can keep ticking.
        oyun.level().m_7967_(yeni);
        String cikti = "";
        // Collects tick output for up to 600 ticks until the completion message shows.
        for (int i = 0; i < 30 && !cikti.contains("Construction complete"); i++) cikti += yap("tick 20");
        // A § formatting code sits between the message and the structure name.
        assertTrue(cikti.contains("Construction complete: \u00a7fsimple_house"), cikti);
    }

    @Test
    void insaatciGorevDegisinceYereGomulmez() {
        ControlNpc npc = npcCikar(600.5, 0.5);
        dokun(npc, 6);
        // Option 2 runs for 60 ticks before the next touch moves the task from builder (6) to
        // archer (7).
        yap("/build 2", "tick 60");
        dokun(npc, 1);
        assertEquals(ControlNpc.GOREV_OKCU, npc.getTask());
        yap("tick 100");
        // After 100 more ticks f_19794_ must be false and the NPC must stand at y 64 or higher.
        assertFalse(npc.f_19794_);
        assertTrue(npc.m_20186_() >= 64, "NPC yere gömüldü: " + npc.m_20186_());
    }

    @Test
    void okcuCanavaraOkAtar() {
        ControlNpc npc = npcCikar(400.5, 0.5);
        // Seven touches select archer, which must equip the main hand.
        dokun(npc, 7);
        assertFalse(npc.m_6844_(EquipmentSlot.MAINHAND).m_41619_());
        LivingEntity hedef = zombi(400.5, 14.5);
        yap("tick 120");
        // Her ok ya zombiye saplanır (can azalır) ya da yerde kalır
        long oklar = 0;
        // Counts only arrows whose m_19749_ is this NPC.
        for (Entity e : oyun.level().allEntities()) if (e instanceof Arrow a && a.m_19749_() == npc) oklar++;
        assertTrue(oklar > 0 || hedef.m_21223_() < 20f, "ok atılmadı");
    }

    @Test
    void yanindakiKapiyiAcar() {
        ControlNpc npc = npcCikar(450.5, 0.5);
        // A door one block east of the NPC is placed without any touch, so the NPC is still on
        // task 0.
        BlockPos kapi = npc.m_20183_().m_7918_(1, 0, 0);
        yap("setblock " + kapi.m_123341_() + " 65 " + kapi.m_123343_() + " minecraft:oak_door", "tick 2");
        // Two ticks later the door's DoorBlock.f_52727_ property must be true.
        assertTrue(oyun.level().m_8055_(kapi).m_61143_(DoorBlock.f_52727_));
    }
}
