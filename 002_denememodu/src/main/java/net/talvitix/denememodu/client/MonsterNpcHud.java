/*
 * Client-side HUD overlay drawn after GUI overlays render. It draws only while the held item is
 * CONTROL_STAFF and the client's UUID has an entry in MonsterNpcSpawnPaketi.aktifMonsterNpcler.
 * That entry's int entity id is looked up in the client level. If it resolves to a MonsterNpc, its
 * state, active power and health appear near the bottom-left corner.
 */
package net.talvitix.denememodu.client;

import java.util.UUID;

import net.talvitix.denememodu.DenemeModu;
import net.talvitix.denememodu.entity.MonsterNpc;
import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.network.MonsterNpcSpawnPaketi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

//  Sol-alt köşede şu bilgileri gösterir:
//    - Aktif güç adı (varsa)
//    - Hareket durumu (Following / Stopped)
//    - Can / Max can
@Mod.EventBusSubscriber(modid = DenemeModu.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class MonsterNpcHud {

    @SubscribeEvent
    public static void onRenderHud(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Returning early here keeps the later calls on this field from throwing before a world is
        // joined.
        if (mc.f_91074_ == null) return;

        // Yalnızca control staff eldeyse göster
        if (mc.f_91074_.m_21205_().m_41720_() != ModItemleri.CONTROL_STAFF.get()) return;

        // Aktif Monster NPC var mı?
        UUID uuid = mc.f_91074_.m_20148_();
        if (!MonsterNpcSpawnPaketi.aktifMonsterNpcler.containsKey(uuid)) return;

        // Client tarafında entity ID'den entity bul
        int entityId = MonsterNpcSpawnPaketi.aktifMonsterNpcler.get(uuid);
        if (mc.f_91073_ == null) return;

        Entity e = mc.f_91073_.m_6815_(entityId);
        // The stored id may not resolve, or may point to another entity type. The pattern match
        // rejects both cases and binds npc.
        if (!(e instanceof MonsterNpc npc)) return;

        // ── HUD metinleri ────────────────────────────────────────────────────
        String durum = npc.getDurum() == MonsterNpc.DURUM_DUR ? "§c● Stopped" : "§a● Following";

        // With no active power the string stays empty, so its line is skipped below.
        String guc = npc.getAktifGuc().isEmpty() ? "" : "§e⚡ " + npc.getAktifGuc();

        int screenH = mc.m_91268_().m_85446_();

        int x = 10;
        // Lines sit 60 pixels above the screen bottom, 12 apart. At height 480 they fall at 420,
        // 432 and 444.
        int y = screenH - 60;

        event.getGuiGraphics().m_280488_(mc.f_91062_, "§5Monster NPC  " + durum, x, y,
                0xFFFFFF);
        // Without a power the middle line stays blank and the health line keeps its y+24 place.
        if (!guc.isEmpty()) {
            event.getGuiGraphics().m_280488_(mc.f_91062_, guc, x, y + 12, 0xFFFFFF);
        }
        // "%.0f" rounds to whole numbers using half-up, so 17.5 health shows as 18.
        event.getGuiGraphics().m_280488_(mc.f_91062_,
                "§c❤ " + String.format("%.0f", npc.m_21223_()) +
                        " §7/ §c" + String.format("%.0f", npc.m_21233_()),
                x, y + 24, 0xFFFFFF);
    }

    private static void drawHud(GuiGraphics gui,
                                String satir1, String satir2, String satir3) {
        Minecraft mc = Minecraft.m_91087_();
        int screenH = mc.m_91268_().m_85446_();
        int x = 10;
        int y = screenH - 60;

        gui.m_280509_(x - 4, y - 4, x + 200, y + (satir3.isEmpty() ? 22 : 36), 0x88000000);
        gui.m_280488_(mc.f_91062_, satir1, x, y, 0xFFFFFF);
        if (!satir2.isEmpty()) gui.m_280488_(mc.f_91062_, satir2, x, y + 12, 0xFFFFFF);
        if (!satir3.isEmpty()) gui.m_280488_(mc.f_91062_, satir3, x, y + 24, 0xFFFFFF);
    }
}
