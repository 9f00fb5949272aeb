/*
 * Exercises /build and /insaat by making a ControlNpc a builder through ControlNpcTest's dokun
 * menu helper, starting a construction and ticking until the NPC is gone, then comparing every
 * schematic block against the world from the NPC's block position taken before the build. A third
 * test checks the refusal text when the sender has no builder of their own and that another
 * player's builder is left untouched.
 */
package net.talvitix.denememodu.commands;

import static org.junit.jupiter.api.Assertions.*;
import static net.talvitix.denememodu.entity.ControlNpcTest.dokun;
import static net.talvitix.denememodu.entity.ControlNpcTest.npcCikar;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.registries.ForgeRegistries;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.entity.ControlNpc;
import net.talvitix.denememodu.util.SchematicOkuyucu;
import org.junit.jupiter.api.Test;

// J9: /build ve /insaat — sahibin yakındaki inşaatçı NPC'si şemayı blok blok kurar
class InsaatKomutuTest extends OyunTesti {

    /**
     * Choice n in the menu and in the commands maps to entry n - 1 here, so this order must match
     * the numbering the build command uses.
     */
    private static final String[] ISIMLER = {"simple_house", "small_castle", "farm_house", "creeper_statue",
            "new_house", "watchtower", "open_gazebo", "blacksmith_stall"};

    // İnşaat bitene (NPC kaybolana) dek bekler; şemanın her bloğu dünyada yerinde mi bakar
    private static String bitirVeDenetle(ControlNpc npc, BlockPos taban, String isim) {
        StringBuilder cikti = new StringBuilder();
        // Waits up to 40 rounds of 20 ticks, 800 ticks in all, stopping early once npc.m_213877_()
        // is true, and gathers all output so the completion message can be found.
        for (int i = 0; i < 40 && !npc.m_213877_(); i++) cikti.append(yap("tick 20"));
        assertTrue(npc.m_213877_(), isim + " bitmedi");
        assertTrue(cikti.toString().contains("✔ Construction complete: §f" + isim), cikti.toString());
        SchematicOkuyucu.Schematic sema = SchematicOkuyucu.getSchematic(isim);
        for (SchematicOkuyucu.SchematicBlock b : sema.blocks) {
            // Each schematic block offset is added to taban, and only the block type is compared,
            // not the rest of its state.
            BlockState durum = oyun.level().m_8055_(taban.m_7918_(b.x, b.y, b.z));
            assertEquals(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(b.block)), durum.m_60734_(), isim + " " + b.block);
        }
        return cikti.toString();
    }

    @Test
    void menudenSecilenEviInsaatciKurarVeKaybolur() {
        ControlNpc npc = npcCikar(0.5, 0.5);
        String menu = dokun(npc, 6);
        assertTrue(menu.contains("=== Builder Options ==="), menu);
        // taban is read before the click, so the checks use the NPC's position at the moment the
        // build was ordered.
        BlockPos taban = npc.m_20183_();
        // Menünün ilk seçeneğine tıklar: /build 1
        String cikti = yap("click " + (oyun.clickEvents().size() - 7));
        assertTrue(cikti.contains("click /build 1") && cikti.contains("Builder started: §fsimple_house"), cikti);
        bitirVeDenetle(npc, taban, "simple_house");
        BlockState kapiAlt = oyun.level().m_8055_(taban.m_7918_(1, 0, 0));
        BlockState kapiUst = oyun.level().m_8055_(taban.m_7918_(1, 1, 0));
        // Offsets (1,0,0) and (1,1,0) must be the lower and upper halves of a door, so both halves
        // were placed.
        assertEquals(DoubleBlockHalf.LOWER, kapiAlt.m_61143_(DoorBlock.f_52730_));
        assertEquals(DoubleBlockHalf.UPPER, kapiUst.m_61143_(DoorBlock.f_52730_));
    }

    @Test
    void sekizSemaninHepsiInsaatKomutuylaKurulur() {
        for (int secim = 2; secim <= 8; secim++) {
            // Each choice gets a fresh NPC at x 60.5 times secim, from 121 to 484, keeping the
            // finished buildings apart.
            ControlNpc npc = npcCikar(60.5 * secim, 0.5);
            dokun(npc, 6);
            assertEquals(ControlNpc.GOREV_INSAATCI, npc.getTask());
            BlockPos taban = npc.m_20183_();
            String c = yap("/insaat " + secim);
            assertTrue(c.contains("Builder started: §f" + ISIMLER[secim - 1]), c);
            bitirVeDenetle(npc, taban, ISIMLER[secim - 1]);
        }
    }

    @Test
    void insaatciYoksaYaDaBaskasininsaHataVerir() {
        String hata = "Assign the Builder task to one of your NPCs first.";
        assertTrue(yap("tp 600.5 65 0.5", "/build 2").contains(hata));
        // Alex'in inşaatçısı Dev'in yanında: Dev'e sayılmaz
        yap("join Alex");
        ControlNpc yabanci = npcCikar(600.5, 0.5);
        dokun(yabanci, 6);
        yap("join Dev", "tp 600.5 65 0.5");
        // Dev'in kendi NPC'si inşaatçı değil (takipçi)
        ControlNpc takipci = npcCikar(603.5, 0.5);
        dokun(takipci, 1);
        // Neither Alex's nearby builder nor Dev's own follower counts for Dev, so the error still
        // appears.
        String cikti = yap("/build 2");
        assertTrue(cikti.contains(hata), cikti);
        assertEquals(ControlNpc.GOREV_INSAATCI, yabanci.getTask());
        // Choice 9 lies past the eight schematics and must not start a build.
        assertFalse(yap("/insaat 9").contains("Builder started"));
        // After 100 ticks Alex's builder is still present, since no build was started for it.
        yap("tick 100");
        assertFalse(yabanci.m_213877_());
    }
}
