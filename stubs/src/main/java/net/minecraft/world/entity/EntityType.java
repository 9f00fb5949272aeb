// Stand-in for Minecraft's EntityType: a kind of entity with its factory, size and id; vanilla types register as minecraft:<name>.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    // Vanilla mobs without a class of their own in the stand-in are plain monsters or creatures of their type.
    public static final EntityType<Monster> f_20501_ = monster("zombie", 0.6F, 1.95F);
    public static final EntityType<Monster> f_20524_ = monster("skeleton", 0.6F, 1.99F);
    public static final EntityType<Monster> f_20558_ = monster("creeper", 0.6F, 1.7F);
    public static final EntityType<Spider> f_20479_ = register("spider", Builder.<Spider>m_20704_(Spider::new, MobCategory.MONSTER).m_20699_(1.4F, 0.9F));
    public static final EntityType<EnderMan> f_20566_ = register("enderman", Builder.<EnderMan>m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
    public static final EntityType<Witch> f_20495_ = register("witch", Builder.<Witch>m_20704_(Witch::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Blaze> f_20551_ = register("blaze", Builder.<Blaze>m_20704_(Blaze::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F));
    /**
     * Minecraft sizes the slime type at 2.04 by 2.04 and scales a slime by its own size; this type
     * is fixed at 1.04 and its mob is a plain Mob with no size.
     */
    public static final EntityType<Mob> f_20526_ = register("slime", Builder.<Mob>m_20704_((t, l) -> new Mob(t, l) {}, MobCategory.MONSTER).m_20699_(1.04F, 1.04F));
    public static final EntityType<Monster> f_20562_ = monster("drowned", 0.6F, 1.95F);
    public static final EntityType<Monster> f_20458_ = monster("husk", 0.6F, 1.95F);
    public static final EntityType<Stray> f_20481_ = register("stray", Builder.<Stray>m_20704_(Stray::new, MobCategory.MONSTER).m_20699_(0.6F, 1.99F));
    public static final EntityType<Phantom> f_20509_ = register("phantom", Builder.<Phantom>m_20704_(Phantom::new, MobCategory.MONSTER).m_20699_(0.9F, 0.5F));
    public static final EntityType<Monster> f_20513_ = monster("pillager", 0.6F, 1.95F);
    public static final EntityType<Evoker> EVOKER = register("evoker", Builder.<Evoker>m_20704_(Evoker::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<Warden> WARDEN = register("warden", Builder.<Warden>m_20704_(Warden::new, MobCategory.MONSTER).m_20699_(0.9F, 2.9F));
    public static final EntityType<WitherBoss> WITHER = register("wither", Builder.<WitherBoss>m_20704_(WitherBoss::new, MobCategory.MONSTER).m_20699_(0.9F, 3.5F));
    public static final EntityType<PathfinderMob> f_20492_ = creature("villager", MobCategory.MISC, 0.6F, 1.95F);
    public static final EntityType<PathfinderMob> f_20457_ = creature("horse", MobCategory.CREATURE, 1.4F, 1.6F);
    public static final EntityType<PathfinderMob> f_20555_ = creature("chicken", MobCategory.CREATURE, 0.4F, 0.7F);
    public static final EntityType<PathfinderMob> f_20460_ = creature("iron_golem", MobCategory.MISC, 1.4F, 2.7F);
    public static final EntityType<PathfinderMob> f_20510_ = creature("pig", MobCategory.CREATURE, 0.9F, 0.9F);
    public static final EntityType<PathfinderMob> f_20520_ = creature("sheep", MobCategory.CREATURE, 0.9F, 1.3F);
    public static final EntityType<PathfinderMob> f_147039_ = creature("axolotl", MobCategory.AXOLOTLS, 0.75F, 0.42F);
    public static final EntityType<PathfinderMob> f_243976_ = creature("camel", MobCategory.CREATURE, 1.7F, 2.375F);
    public static final EntityType<PathfinderMob> f_20557_ = creature("cow", MobCategory.CREATURE, 0.9F, 1.4F);
    public static final EntityType<PathfinderMob> f_20553_ = creature("cat", MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<PathfinderMob> f_20517_ = creature("rabbit", MobCategory.CREATURE, 0.4F, 0.5F);
    public static final EntityType<PathfinderMob> f_20452_ = creature("fox", MobCategory.CREATURE, 0.6F, 0.7F);
    public static final EntityType<PathfinderMob> f_20550_ = creature("bee", MobCategory.CREATURE, 0.7F, 0.6F);
    public static final EntityType<PathfinderMob> f_20559_ = creature("dolphin", MobCategory.WATER_CREATURE, 0.9F, 0.6F);
    public static final EntityType<PathfinderMob> f_20490_ = creature("turtle", MobCategory.CREATURE, 1.2F, 0.4F);
    public static final EntityType<PathfinderMob> f_20507_ = creature("panda", MobCategory.CREATURE, 1.3F, 1.25F);
    public static final EntityType<PathfinderMob> f_20514_ = creature("polar_bear", MobCategory.CREATURE, 1.4F, 1.4F);
    public static final EntityType<PathfinderMob> f_20528_ = creature("snow_golem", MobCategory.MISC, 0.7F, 1.9F);
    public static final EntityType<PathfinderMob> f_217014_ = creature("allay", MobCategory.CREATURE, 0.35F, 0.6F);
    public static final EntityType<PathfinderMob> f_217012_ = creature("frog", MobCategory.CREATURE, 0.5F, 0.5F);

    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<PrimedTnt> TNT = register("tnt", Builder.<PrimedTnt>m_20704_(PrimedTnt::new, MobCategory.MISC).m_20699_(0.98F, 0.98F));
    public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("falling_block", Builder.<FallingBlockEntity>m_20704_(FallingBlockEntity::new, MobCategory.MISC).m_20699_(0.98F, 0.98F));
    public static final EntityType<LargeFireball> FIREBALL = register("fireball", Builder.<LargeFireball>m_20704_(LargeFireball::new, MobCategory.MISC).m_20699_(1.0F, 1.0F));
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<FireworkRocketEntity> FIREWORK_ROCKET = register("firework_rocket", Builder.<FireworkRocketEntity>m_20704_(FireworkRocketEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final String id;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, String id) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register("minecraft:" + name, type);
        return type;
    }

    private static EntityType<Monster> monster(String name, float width, float height) {
        return register(name, Builder.<Monster>m_20704_((t, l) -> new Monster(t, l) {}, MobCategory.MONSTER).m_20699_(width, height));
    }

    private static EntityType<PathfinderMob> creature(String name, MobCategory category, float width, float height) {
        return register(name, Builder.<PathfinderMob>m_20704_((t, l) -> new PathfinderMob(t, l) {}, category).m_20699_(width, height));
    }

    /** create: a new entity of this type in the level, made by the type's factory. */
    public T m_20615_(Level level) {
        // Minecraft's create also gives null when the type's feature flags are not enabled in the
        // level; this stub has no such check and only gives null for a missing factory.
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** getKey: the registry name of a type. */
    public static ResourceLocation m_20613_(EntityType<?> type) {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    /** getDescriptionId: entity.<namespace>.<path> */
    public String m_20675_() {
        ResourceLocation key = m_20613_(this);
        // An unregistered type gives entity.<id> here, where Minecraft names it
        // entity.unregistered_sadface.
        return key == null ? "entity." + id : "entity." + key.m_135827_() + "." + key.m_135815_();
    }

    /** getDescription */
    public Component m_20676_() {
        return Component.m_237115_(m_20675_());
    }

    /** getCategory, getDimensions */
    public MobCategory m_20674_() {
        return category;
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    @Override
    public String toString() {
        ResourceLocation key = m_20613_(this);
        return key != null ? key.toString() : id;
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /** clientTrackingRange: the stand-in client sees every entity, so there is no range to keep. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** updateInterval: the stand-in client shares the server's entities, so there are no updates to space out. */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        /** build: the type keeps the id. */
        public EntityType<T> m_20712_(String id) {
            // Minecraft's builder also records flags such as fire immunity, and there the blaze,
            // the wither and the warden are fire-immune; the types built here keep no such flags.
            return new EntityType<>(factory, category, dimensions, id);
        }
    }

    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }
}
