/*
 * Registers the mod's items and two creative tabs under the "denememodu" namespace, using one
 * deferred register for items and one for tabs. Plain materials are bare Item instances with
 * default properties, while the staffs and the sword are built by their own classes. Each tab
 * lists its items through lambdas that call get() on the registry objects, so the lists are read
 * only after registration. kaydet must hand both registers to the mod event bus; without it no
 * item or tab is created.
 */
package net.talvitix.denememodu.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItemleri {
    public static final DeferredRegister<Item> ITEMLAR = DeferredRegister.create(ForgeRegistries.ITEMS, "denememodu");
    /**
     * Tabs go through a separate register because they belong to a different registry than items.
     */
    public static final DeferredRegister<CreativeModeTab> SEKMELER = DeferredRegister.create(Registries.f_279569_, "denememodu");

    public static final RegistryObject<Item> SAFIR_TASI = ITEMLAR.register("safir_tasi", () -> new Item(new Item.Properties()));
    /**
     * The field name uses dotted capital İ letters while the id is plain ASCII. Code must
     * reference the exact spelling, and the id string is what saves and resources see.
     */
    public static final RegistryObject<Item> İSİNLANAN_KİLİC = ITEMLAR.register("isinlanan_kilic", () -> new IsinlananKilic());
    public static final RegistryObject<Item> BUZ_PARCASİ = ITEMLAR.register("buz_parcasi", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BUZ_ASASİ = ITEMLAR.register("buz_asasi", () -> new BuzAsasi());
    public static final RegistryObject<Item> CEHENNEM_PARCASİ = ITEMLAR.register("cehennem_parcasi", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> BLAZEBRINGER = ITEMLAR.register("blazebringer", () -> new Blazebringer());
    public static final RegistryObject<Item> VOID_SHARD = ITEMLAR.register("void_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WARDEN_SHARD = ITEMLAR.register("warden_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WARDEN_STAFF = ITEMLAR.register("warden_staff", () -> new WardenStaff());
    public static final RegistryObject<Item> VOID_STAFF = ITEMLAR.register("void_staff", () -> new VoidStaff());
    public static final RegistryObject<Item> ECLIPSE_SHARD = ITEMLAR.register("eclipse_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ECLIPSE_STAFF = ITEMLAR.register("eclipse_staff", () -> new EclipseStaff());
    public static final RegistryObject<Item> SPIDER_SHARD = ITEMLAR.register("spider_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SPIDER_STAFF = ITEMLAR.register("spider_staff", () -> new SpiderStaff());
    public static final RegistryObject<Item> TNT_SHARD = ITEMLAR.register("tnt_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TNT_STAFF = ITEMLAR.register("tnt_staff", () -> new TntStaff());
    public static final RegistryObject<Item> REALITY_SHARD = ITEMLAR.register("reality_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GLITCH_SHARD = ITEMLAR.register("glitch_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GLITCH_STAFF = ITEMLAR.register("glitch_staff", () -> new GlitchStaff());
    public static final RegistryObject<Item> REALITY_STAFF = ITEMLAR.register("reality_staff", () -> new RealityStaff());

    /**
     * The icon supplier and the item list are lambdas, so ECLIPSE_SHARD.get() runs only when the
     * tab is built, after items exist.
     */
    public static final RegistryObject<CreativeModeTab> PARCALAR_SEKMESI = SEKMELER.register("parcalar", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.denememodu.parcalar"))
            .m_257737_(() -> new ItemStack(ModItemleri.ECLIPSE_SHARD.get()))
            .m_257501_((params, output) -> {
                // All ten non-staff items are listed here, and this order differs from field
                // order: REALITY_SHARD comes before WARDEN_SHARD, and TNT_SHARD comes last. A
                // newly registered material shows in no tab until it is added here by hand.
                output.m_246326_(SAFIR_TASI.get());
                output.m_246326_(BUZ_PARCASİ.get());
                output.m_246326_(CEHENNEM_PARCASİ.get());
                output.m_246326_(VOID_SHARD.get());
                output.m_246326_(REALITY_SHARD.get());
                output.m_246326_(WARDEN_SHARD.get());
                output.m_246326_(ECLIPSE_SHARD.get());
                output.m_246326_(SPIDER_SHARD.get());
                output.m_246326_(GLITCH_SHARD.get());
                output.m_246326_(TNT_SHARD.get());
            }).m_257652_());

    /**
     * Same pattern as the first tab, with VOID_STAFF as the icon.
     */
    public static final RegistryObject<CreativeModeTab> AETHERS_EDGE_SEKMESI = SEKMELER.register("aethers_edge", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.denememodu.aethers_edge"))
            .m_257737_(() -> new ItemStack(ModItemleri.VOID_STAFF.get()))
            .m_257501_((params, output) -> {
                // All ten staff and weapon items appear here, so together the two tabs cover every
                // registered item exactly once. REALITY_STAFF is placed after VOID_STAFF even
                // though it is declared last.
                output.m_246326_(İSİNLANAN_KİLİC.get());
                output.m_246326_(BUZ_ASASİ.get());
                output.m_246326_(BLAZEBRINGER.get());
                output.m_246326_(VOID_STAFF.get());
                output.m_246326_(REALITY_STAFF.get());
                output.m_246326_(WARDEN_STAFF.get());
                output.m_246326_(ECLIPSE_STAFF.get());
                output.m_246326_(SPIDER_STAFF.get());
                output.m_246326_(GLITCH_STAFF.get());
                output.m_246326_(TNT_STAFF.get());
            }).m_257652_());

    /**
     * Both registers must be attached. Dropping the second call would leave items registered but
     * the tabs that reference them missing.
     */
    public static void kaydet(IEventBus modEventBus) {
        ITEMLAR.register(modEventBus);
        SEKMELER.register(modEventBus);
    }
}
