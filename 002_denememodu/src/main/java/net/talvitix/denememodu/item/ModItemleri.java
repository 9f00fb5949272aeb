/*
 * Registers this mod's items and two creative tabs through two Forge DeferredRegisters that share
 * the "denememodu" namespace. Fifteen shards are plain Items. Fifteen further items come from
 * no-argument constructors of classes in this package. Four BlockItems wrap blocks from
 * ModBloklar. Every field only queues a supplier, so nothing is built until kaydet has attached
 * both registries to the mod event bus and the bus fires registration. Only after that do the
 * RegistryObject.get() calls in the tab lambdas have values. Each registered item is listed in
 * exactly one of the two tabs.
 */
package net.talvitix.denememodu.item;

import net.talvitix.denememodu.bloklar.ModBloklar;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All fields are static and set when the class initializes. Each register call stores a supplier
 * and hands back a RegistryObject, so no Item or CreativeModeTab instance exists at that moment.
 */
public class ModItemleri {

    // 1. Kayıt defterleri
    public static final DeferredRegister<Item> ITEMLAR = DeferredRegister.create(ForgeRegistries.ITEMS, "denememodu");
    /**
     * This registry uses the same namespace as ITEMLAR, so every id in either becomes
     * denememodu:<name>. The registry key passed here has to be the one for creative tabs to match
     * the CreativeModeTab type argument. It is a separate key from ForgeRegistries.ITEMS above.
     */
    public static final DeferredRegister<CreativeModeTab> SEKMELER = DeferredRegister.create(Registries.f_279569_, "denememodu");

    // ==========================================
    // 2. AETHERS EDGE - KILIÇ
    // ==========================================
    public static final RegistryObject<Item> SAFIR_TASI = ITEMLAR.register("safir_tasi", () -> new Item(new Item.Properties()));
    /**
     * Registry ids must stay lowercase ASCII, as in isinlanan_kilic, even though the Java field
     * uses Turkish letters. A constructor reference serves as the supplier, so IsinlananKilic must
     * keep a public no-argument constructor, and the same holds for every staff class below.
     */
    public static final RegistryObject<Item> İSİNLANAN_KİLİC = ITEMLAR.register("isinlanan_kilic", IsinlananKilic::new);



    // ==========================================
    // 3. BUZ
    // ==========================================
    public static final RegistryObject<Item> BUZ_PARCASİ = ITEMLAR.register("buz_parcasi", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BUZ_ASASİ = ITEMLAR.register("buz_asasi", BuzAsasi::new);

    // ==========================================
    // 4. CEHENNEM PARCASİ
    // ==========================================
    public static final RegistryObject<Item> CEHENNEM_PARCASİ = ITEMLAR.register("cehennem_parcasi", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BLAZEBRINGER = ITEMLAR.register("blazebringer", Blazebringer::new);

    // ==========================================
    // 5. VOID, WARDEN, ECLIPSE
    // ==========================================
    public static final RegistryObject<Item> VOID_SHARD = ITEMLAR.register("void_shard", () -> new Item(new Item.Properties()));
    /**
     * Shards carry default Item.Properties and no behaviour of their own. Giving one a class of
     * its own means swapping the lambda for a constructor reference, as the staff lines do.
     */
    public static final RegistryObject<Item> WARDEN_SHARD = ITEMLAR.register("warden_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WARDEN_STAFF = ITEMLAR.register("warden_staff", WardenStaff::new);
    public static final RegistryObject<Item> VOID_STAFF = ITEMLAR.register("void_staff", VoidStaff::new);
    public static final RegistryObject<Item> ECLIPSE_SHARD = ITEMLAR.register("eclipse_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ECLIPSE_STAFF = ITEMLAR.register("eclipse_staff", EclipseStaff::new);

    // ==========================================
    // 6. SPIDER
    // ==========================================
    public static final RegistryObject<Item> SPIDER_SHARD = ITEMLAR.register("spider_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SPIDER_STAFF = ITEMLAR.register("spider_staff", SpiderStaff::new);

    // ==========================================
    // 7. TNT
    // ==========================================
    public static final RegistryObject<Item> TNT_SHARD = ITEMLAR.register("tnt_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TNT_STAFF = ITEMLAR.register("tnt_staff", TntStaff::new);

    // ==========================================
    // 8. REALITY, GLITCH
    // ==========================================
    public static final RegistryObject<Item> REALITY_SHARD = ITEMLAR.register("reality_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GLITCH_SHARD = ITEMLAR.register("glitch_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GLITCH_STAFF = ITEMLAR.register("glitch_staff", GlitchStaff::new);
    public static final RegistryObject<Item> REALITY_STAFF = ITEMLAR.register("reality_staff", RealityStaff::new);

    // ==========================================
    // 9 OCEAN
    // ==========================================
    public static final RegistryObject<Item> OCEAN_SHARD = ITEMLAR.register("ocean_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> OCEAN_STAFF = ITEMLAR.register("ocean_staff", OceanStaff::new);

    // ==========================================
    //10 Time
    // ==========================================
    public static final RegistryObject<Item> TIME_SHARD = ITEMLAR.register("time_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TIME_STAFF = ITEMLAR.register("time_staff", TimeStaff::new);

    /**
     * ModBloklar.ZAMAN_ZEMIN.get() sits inside the supplier, so it is evaluated only when the item
     * registry fires. Forge fires block registration before item registration, so the block
     * already has a value by then. Calling get() outside the lambda, at class load, would run
     * before any registration. Each block item reuses its block's name as the item id.
     */
    public static final RegistryObject<Item> ZAMAN_ZEMIN_ITEM = ITEMLAR.register("zaman_zemin", () -> new BlockItem(ModBloklar.ZAMAN_ZEMIN.get(), new Item.Properties()));
    public static final RegistryObject<Item> ZAMAN_DUVAR_ITEM = ITEMLAR.register("zaman_duvar", () -> new BlockItem(ModBloklar.ZAMAN_DUVAR.get(), new Item.Properties()));
    public static final RegistryObject<Item> OKYANUS_ZEMINI_ITEM = ITEMLAR.register("okyanus_zemini", () -> new BlockItem(ModBloklar.OKYANUS_ZEMINI.get(), new Item.Properties()));
    public static final RegistryObject<Item> OKYANUS_DUVARI_ITEM = ITEMLAR.register("okyanus_duvari", () -> new BlockItem(ModBloklar.OKYANUS_DUVARI.get(), new Item.Properties()));

    // ==========================================
    // 11 TERRA, REAPER, CONTROL
    // ==========================================
    public static final RegistryObject<Item> TERRA_SHARD = ITEMLAR.register("terra_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TERRA_STAFF = ITEMLAR.register("terra_staff", TerraStaff::new);
    public static final RegistryObject<Item> REAPER_SHARD = ITEMLAR.register("reaper_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> REAPER_STAFF = ITEMLAR.register("reaper_staff", ReaperStaff::new);
    public static final RegistryObject<Item> CONTROL_SHARD = ITEMLAR.register("control_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> CONTROL_STAFF = ITEMLAR.register("control_staff", ControlStaff::new);

    // ==========================================
    // GRUP 1: PARÇALAR SEKMESİ
    // ==========================================
    public static final RegistryObject<CreativeModeTab> PARCALAR_SEKMESI = SEKMELER.register("parcalar",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.denememodu.parcalar"))
                    .m_257737_(() -> new ItemStack(ECLIPSE_SHARD.get()))
                    .m_257501_((parametreler, cikti) -> {
                        // This lambda runs whenever the tab's contents are built, which is after
                        // registration, so get() is valid here. The icon supplier above defers
                        // ECLIPSE_SHARD.get() for the same reason. The tab gets 19 entries: the 15
                        // shards and the 4 block items. A newly registered item shows up in no tab
                        // until it is added to one of these two lists by hand.
                        cikti.m_246326_(SAFIR_TASI.get());
                        cikti.m_246326_(BUZ_PARCASİ.get());
                        cikti.m_246326_(CEHENNEM_PARCASİ.get());
                        cikti.m_246326_(VOID_SHARD.get());
                        cikti.m_246326_(REALITY_SHARD.get());
                        cikti.m_246326_(WARDEN_SHARD.get());
                        cikti.m_246326_(ECLIPSE_SHARD.get());
                        cikti.m_246326_(SPIDER_SHARD.get());
                        cikti.m_246326_(GLITCH_SHARD.get());
                        cikti.m_246326_(OCEAN_SHARD.get());
                        cikti.m_246326_(TNT_SHARD.get());
                        cikti.m_246326_(TIME_SHARD.get());
                        cikti.m_246326_(TERRA_SHARD.get());
                        cikti.m_246326_(REAPER_SHARD.get());
                        cikti.m_246326_(CONTROL_SHARD.get());
                        cikti.m_246326_(ZAMAN_ZEMIN_ITEM.get());
                        cikti.m_246326_(ZAMAN_DUVAR_ITEM.get());
                        cikti.m_246326_(OKYANUS_ZEMINI_ITEM.get());
                        cikti.m_246326_(OKYANUS_DUVARI_ITEM.get());
                    }).m_257652_()
    );

    // ==========================================
    // GRUP 2: AETHERS EDGE SEKMESİ
    // ==========================================
    public static final RegistryObject<CreativeModeTab> AETHERS_EDGE_SEKMESI = SEKMELER.register("aethers_edge",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.denememodu.aethers_edge"))
                    .m_257737_(() -> new ItemStack(VOID_STAFF.get()))
                    .m_257501_((parametreler, cikti) -> {
                        // Lists the 15 items that have classes of their own, in an order that
                        // differs from declaration order. Together with the shard tab, every entry
                        // in ITEMLAR is listed once.
                        cikti.m_246326_(İSİNLANAN_KİLİC.get());
                        cikti.m_246326_(BUZ_ASASİ.get());
                        cikti.m_246326_(BLAZEBRINGER.get());
                        cikti.m_246326_(VOID_STAFF.get());
                        cikti.m_246326_(REALITY_STAFF.get());
                        cikti.m_246326_(WARDEN_STAFF.get());
                        cikti.m_246326_(ECLIPSE_STAFF.get());
                        cikti.m_246326_(SPIDER_STAFF.get());
                        cikti.m_246326_(GLITCH_STAFF.get());
                        cikti.m_246326_(TNT_STAFF.get());
                        cikti.m_246326_(OCEAN_STAFF.get());
                        cikti.m_246326_(TIME_STAFF.get());
                        cikti.m_246326_(TERRA_STAFF.get());
                        cikti.m_246326_(REAPER_STAFF.get());
                        cikti.m_246326_(CONTROL_STAFF.get());

                    }).m_257652_()
    );

    /**
     * Must be called with the mod event bus during mod construction. Each DeferredRegister adds
     * its own listener and fills its RegistryObjects when the matching registry event fires.
     * Without this call no item or tab is ever created, and every get() above is left without a
     * value.
     */
    public static void kaydet(IEventBus eventBus) {
        ITEMLAR.register(eventBus);
        SEKMELER.register(eventBus);
    }
}
