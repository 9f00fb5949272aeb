/*
 * Declares three entity types under the "denememodu" namespace through one deferred register,
 * which kaydet attaches to the mod event bus so the entries are created when the registry fires.
 * Each entry uses the same builder chain with the MISC category and two 0.25F arguments, and
 * repeats its registry id in the final builder call.
 */
package net.talvitix.denememodu.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityler {
    public static final DeferredRegister<EntityType<?>> ENTITYLER = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "denememodu");

    /**
     * The supplier runs only when the register fires, so get() on these objects works only after
     * kaydet has been called and registration has happened.
     */
    public static final RegistryObject<EntityType<BuzMermisi>> BUZ_MERMİSİ = ENTITYLER.register("buz_mermisi", () -> EntityType.Builder.<BuzMermisi>m_20704_(BuzMermisi::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("buz_mermisi"));
    public static final RegistryObject<EntityType<SpiderAgi>> SPIDER_AGI = ENTITYLER.register("spider_agi", () -> EntityType.Builder.<SpiderAgi>m_20704_(SpiderAgi::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("spider_agi"));
    public static final RegistryObject<EntityType<EclipseLazeri>> ECLIPSE_LAZERI = ENTITYLER.register("eclipse_lazeri", () -> EntityType.Builder.<EclipseLazeri>m_20704_(EclipseLazeri::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("eclipse_lazeri"));

    /**
     * Without this call none of the three entity types is ever registered.
     */
    public static void kaydet(IEventBus modEventBus) { ENTITYLER.register(modEventBus); }
}
