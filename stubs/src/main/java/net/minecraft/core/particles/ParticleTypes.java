// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod sends.
package net.minecraft.core.particles;

/**
 * Each type here is a plain object known by a fixed id and never registered, unlike the game,
 * where every type is entered in the particle type registry.
 */
public class ParticleTypes {
    /** BLOCK */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(false, "minecraft:block");
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(false, "minecraft:dust");
    /** FLAME */
    public static final SimpleParticleType f_123744_ = simple("flame");
    /** SOUL_FIRE_FLAME */
    public static final SimpleParticleType f_123745_ = simple("soul_fire_flame");
    /** SOUL */
    public static final SimpleParticleType f_123746_ = simple("soul");
    /** FLASH */
    public static final SimpleParticleType f_123747_ = simple("flash");
    /** HAPPY_VILLAGER */
    public static final SimpleParticleType f_123748_ = simple("happy_villager");
    /** ITEM_SNOWBALL */
    public static final SimpleParticleType f_123754_ = simple("item_snowball");
    /** POOF */
    public static final SimpleParticleType f_123759_ = simple("poof");
    /** PORTAL */
    public static final SimpleParticleType f_123760_ = simple("portal");
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = simple("smoke");
    /** TOTEM_OF_UNDYING */
    public static final SimpleParticleType f_123767_ = simple("totem_of_undying");
    /** NAUTILUS */
    public static final SimpleParticleType f_123774_ = simple("nautilus");
    /** DRIPPING_OBSIDIAN_TEAR */
    public static final SimpleParticleType f_123786_ = simple("dripping_obsidian_tear");
    /** REVERSE_PORTAL */
    public static final SimpleParticleType f_123789_ = simple("reverse_portal");
    /** CRIT */
    public static final SimpleParticleType f_123797_ = simple("crit");
    /** DRIPPING_WATER */
    public static final SimpleParticleType f_123803_ = simple("dripping_water");
    /** FALLING_WATER */
    public static final SimpleParticleType f_123804_ = simple("falling_water");
    /** END_ROD */
    public static final SimpleParticleType f_123810_ = simple("end_rod");
    /** EXPLOSION_EMITTER */
    public static final SimpleParticleType f_123812_ = simple("explosion_emitter");
    /** EXPLOSION */
    public static final SimpleParticleType f_123813_ = simple("explosion");
    /** FIREWORK */
    public static final SimpleParticleType f_123815_ = simple("firework");
    /** SNOWFLAKE */
    public static final SimpleParticleType f_175821_ = simple("snowflake");
    /** SONIC_BOOM */
    public static final SimpleParticleType f_235902_ = simple("sonic_boom");

    /**
     * Every type made here passes overrideLimiter false; the game passes true for some, such as
     * explosion and explosion_emitter.
     */
    private static SimpleParticleType simple(String name) {
        return new SimpleParticleType(false, "minecraft:" + name);
    }
}
