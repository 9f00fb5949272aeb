/*
 * Boots the game once through Main.boot and then checks, in one test, that the mod's registrations
 * reached each table the loader exposes: item, block and entity registries, entity attributes,
 * creative tabs, network message indices, server commands, key mappings, renderers, shaders and
 * loaded schematics. Each check reads a separate global table after boot, so their order among
 * themselves does not matter, but every one of them depends on the boot call having finished
 * first.
 */
package net.talvitix.denememodu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.talvitix.denememodu.entity.ModEntityler;
import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.util.SchematicOkuyucu;
import org.junit.jupiter.api.Test;

// J1: mod, Forge'un yükleyeceği gibi başlatıcı üzerinden yüklenir
class BaslangicTest {

    /**
     * Counts only keys whose m_135827_() equals DenemeModu.MOD_ID, so vanilla or other mods'
     * entries in the same registry do not change the expected totals.
     */
    private static long modunKayitlari(Set<ResourceLocation> anahtarlar) {
        return anahtarlar.stream().filter(k -> k.m_135827_().equals(DenemeModu.MOD_ID)).count();
    }

    @Test
    void modYuklenirVeHerSeyKaydedilir() throws Exception {
        Main oyun = Main.boot("Dev");

        assertEquals(34, modunKayitlari(ForgeRegistries.ITEMS.getKeys()));
        assertEquals(4, modunKayitlari(ForgeRegistries.BLOCKS.getKeys()));
        assertEquals(8, modunKayitlari(ForgeRegistries.ENTITY_TYPES.getKeys()));
        assertTrue(ModLoader.getAttributes().containsKey(ModEntityler.CONTROL_NPC.get()));
        assertTrue(ModLoader.getAttributes().containsKey(ModEntityler.MONSTER_NPC.get()));

        for (CreativeModeTab sekme : new CreativeModeTab[]{ModItemleri.PARCALAR_SEKMESI.get(), ModItemleri.AETHERS_EDGE_SEKMESI.get()}) {
            // Contents are built here with ItemDisplayParameters(false) before getDisplayItems is
            // read, and the check passes only when that build yields at least one item.
            sekme.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            assertTrue(sekme.getDisplayItems().size() > 0);
        }

        // The expected indices are 0 to 37 and 40 to 42 inclusive, 41 values in all, with 38 and
        // 39 absent, and ModAgi.AG.indices() must equal this set exactly.
        Set<Integer> beklenen = IntStream.concat(IntStream.rangeClosed(0, 37), IntStream.rangeClosed(40, 42)).boxed()
                .collect(Collectors.toCollection(TreeSet::new));
        assertEquals(beklenen, ModAgi.AG.indices());

        Set<String> komutlar = oyun.server.m_129892_().m_82094_().getRoot().getChildren().stream()
                .map(n -> n.getName()).collect(Collectors.toSet());
        assertTrue(komutlar.containsAll(Set.of("vs", "vsaccept", "vsdecline", "vsteam", "vskit", "staffcraft", "build", "insaat")));

        // distinct() merges mappings that share a name, so the count is of four unique names
        // rather than of registration calls.
        assertEquals(4, ModLoader.getKeyMappings().stream().map(KeyMapping::getName).distinct().count());
        assertEquals(8, ModLoader.getRenderers().size());
        // Each shader name is cut after its first ':' so only the part after the prefix is
        // compared; a name with no ':' is kept whole because indexOf returns -1.
        assertEquals(Set.of("energy_beam", "spider_web", "void_rift", "crimson_ring", "reaper_charge", "reaper_ring", "reaper_slash"),
                ModLoader.getShaders().stream().map(ShaderInstance::getName).map(s -> s.substring(s.indexOf(':') + 1))
                        .collect(Collectors.toSet()));

        assertEquals(8, SchematicOkuyucu.getSchematics().size()); // ServerStartingEvent şemaları yükler
        assertTrue(oyun.act("/staffcraft help").contains("control_staff - Control Staff"));
    }
}
