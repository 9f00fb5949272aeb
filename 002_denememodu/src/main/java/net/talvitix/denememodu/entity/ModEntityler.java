/*
 * Collects the mod's entity types in one DeferredRegister under the denememodu namespace, each as
 * a supplier that builds its EntityType only when Forge fires registration. kaydet must be called
 * with the mod event bus: it attaches the register and the attribute listener. Until that
 * registration has run, get() on these RegistryObjects, as the projectile constructors call it,
 * cannot return a type.
 */
package net.talvitix.denememodu.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityler {
    public static final DeferredRegister<EntityType<?>> ENTITYLER =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "denememodu");

    /**
     * Each builder pairs a constructor reference with MobCategory.MISC; the numeric arguments vary
     * per type, for example 2.0 by 2.0 here against 0.25 by 0.25 for the small projectiles, and
     * m_20712_ receives the same string as the registry name.
     */
    public static final RegistryObject<EntityType<VoidRiftEntity>> VOID_RIFT = ENTITYLER.register(
            "void_rift", () -> EntityType.Builder.m_20704_(VoidRiftEntity::new, MobCategory.MISC)
                    .m_20699_(2.0f, 2.0f)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20712_("void_rift")
    );

    public static final RegistryObject<EntityType<SpiderAgi>> SPIDER_AGI = ENTITYLER.register(
            "spider_agi", () -> EntityType.Builder.<SpiderAgi>m_20704_(SpiderAgi::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("spider_agi")
    );

    public static final RegistryObject<EntityType<SpiderKanca>> SPIDER_KANCA = ENTITYLER.register(
            "spider_kanca", () -> EntityType.Builder.<SpiderKanca>m_20704_(SpiderKanca::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20712_("spider_kanca")
    );

    public static final RegistryObject<EntityType<ControlNpc>> CONTROL_NPC = ENTITYLER.register(
            "control_npc", () -> EntityType.Builder.m_20704_(ControlNpc::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(10)
                    .m_20717_(3)
                    .m_20712_("control_npc")
    );

    public static final RegistryObject<EntityType<MonsterNpc>> MONSTER_NPC = ENTITYLER.register(
            "monster_npc", () -> EntityType.Builder.m_20704_(MonsterNpc::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20712_("monster_npc")
    );


    public static final RegistryObject<EntityType<EclipseLazeri>> ECLIPSE_LAZERI = ENTITYLER.register(
            "eclipse_lazeri",
            () -> EntityType.Builder.<EclipseLazeri>m_20704_(EclipseLazeri::new, MobCategory.MISC)
                    .m_20699_(0.25f, 0.25f)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("eclipse_lazeri")
    );

    public static final RegistryObject<EntityType<DirtProjectileEntity>> TOPRAK_MERMISI = ENTITYLER.register(
            "toprak_mermisi",
            () -> EntityType.Builder.<DirtProjectileEntity>m_20704_(DirtProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.7f, 0.7f)
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("toprak_mermisi")
    );

    /**
     * The field name holds a dotted capital İ, so references must use that exact character; this
     * builder sets only the name, leaving the other builder values at their defaults.
     */
    public static final RegistryObject<EntityType<BuzDikeniEntity>> BUZ_DİKENİ = ENTITYLER.register(
            "buz_dikeni",
            () -> EntityType.Builder.<BuzDikeniEntity>m_20704_(BuzDikeniEntity::new, MobCategory.MISC)
                    .m_20712_("buz_dikeni")
    );

    /**
     * Only CONTROL_NPC and MONSTER_NPC receive attribute maps here, built from each class's
     * createAttributes; the projectile and rift types get none.
     */
    public static void onAttributeCreate(EntityAttributeCreationEvent event) {
        event.put(CONTROL_NPC.get(), ControlNpc.createAttributes().m_22265_());
        event.put(MONSTER_NPC.get(), MonsterNpc.createAttributes().m_22265_());
    }

    public static void kaydet(IEventBus bus) {
        // Subscribes the deferred entries to the bus so they are created during its registry
        // event; the listener is added to that same bus.
        ENTITYLER.register(bus);
        bus.addListener(ModEntityler::onAttributeCreate);
    }
}
