// Stand-in for Minecraft's DamageSources: the level's factory of damage sources, one per vanilla damage type.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;

public class DamageSources {
    private static DamageType type(String name, String msgId, float exhaustion) {
        return new DamageType("minecraft:" + name, msgId, exhaustion);
    }

    private static final DamageType GENERIC = type("generic", "generic", 0.0F);
    private static final DamageType MAGIC = type("magic", "magic", 0.0F);
    private static final DamageType INDIRECT_MAGIC = type("indirect_magic", "indirectMagic", 0.0F);
    private static final DamageType FALL = type("fall", "fall", 0.0F);
    private static final DamageType ON_FIRE = type("on_fire", "onFire", 0.0F);
    private static final DamageType IN_FIRE = type("in_fire", "inFire", 0.1F);
    private static final DamageType FREEZE = type("freeze", "freeze", 0.0F);
    private static final DamageType OUT_OF_WORLD = type("out_of_world", "outOfWorld", 0.0F);
    private static final DamageType WITHER = type("wither", "wither", 0.0F);
    private static final DamageType LIGHTNING_BOLT = type("lightning_bolt", "lightningBolt", 0.1F);
    private static final DamageType FALLING_BLOCK = type("falling_block", "fallingBlock", 0.1F);
    private static final DamageType PLAYER_ATTACK = type("player_attack", "player", 0.1F);
    private static final DamageType MOB_ATTACK = type("mob_attack", "mob", 0.1F);
    private static final DamageType THORNS = type("thorns", "thorns", 0.1F);
    private static final DamageType THROWN = type("thrown", "thrown", 0.1F);
    private static final DamageType ARROW = type("arrow", "arrow", 0.1F);
    private static final DamageType FIREBALL = type("fireball", "fireball", 0.1F);
    private static final DamageType SONIC_BOOM = type("sonic_boom", "sonic_boom", 0.0F);
    private static final DamageType EXPLOSION = type("explosion", "explosion", 0.1F);
    private static final DamageType PLAYER_EXPLOSION = type("player_explosion", "explosion.player", 0.1F);

    public DamageSources() {
    }

    /**
     * Each call builds a new source, whereas the game hands back one shared source for each type
     * that takes no entity.
     */
    public DamageSource generic() {
        return new DamageSource(GENERIC);
    }

    /** magic */
    public DamageSource m_269425_() {
        return new DamageSource(MAGIC);
    }

    public DamageSource indirectMagic(Entity direct, Entity causing) {
        return new DamageSource(INDIRECT_MAGIC, direct, causing);
    }

    public DamageSource fall() {
        return new DamageSource(FALL);
    }

    public DamageSource onFire() {
        return new DamageSource(ON_FIRE);
    }

    public DamageSource inFire() {
        return new DamageSource(IN_FIRE);
    }

    public DamageSource freeze() {
        return new DamageSource(FREEZE);
    }

    public DamageSource fellOutOfWorld() {
        return new DamageSource(OUT_OF_WORLD);
    }

    public DamageSource wither() {
        return new DamageSource(WITHER);
    }

    public DamageSource lightningBolt() {
        return new DamageSource(LIGHTNING_BOLT);
    }

    public DamageSource fallingBlock(Entity block) {
        return new DamageSource(FALLING_BLOCK, block);
    }

    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return new DamageSource(PLAYER_ATTACK, player);
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(MOB_ATTACK, mob);
    }

    /** thorns */
    public DamageSource m_269374_(Entity entity) {
        return new DamageSource(THORNS, entity);
    }

    /** thrown: a thrown projectile and its thrower */
    public DamageSource m_269390_(Entity projectile, Entity thrower) {
        return new DamageSource(THROWN, projectile, thrower);
    }

    public DamageSource arrow(Entity arrow, Entity shooter) {
        return new DamageSource(ARROW, arrow, shooter);
    }

    public DamageSource fireball(Entity fireball, Entity shooter) {
        return new DamageSource(FIREBALL, fireball, shooter);
    }

    /** sonicBoom */
    public DamageSource m_269285_(Entity entity) {
        return new DamageSource(SONIC_BOOM, entity);
    }

    /** explosion: from an explosion, credited to what set it off. */
    public DamageSource m_269093_(Explosion explosion) {
        // Passes the explosion's source as both entities, while the game passes its direct and its
        // indirect source and also accepts a null explosion.
        return explosion(explosion.getSource(), explosion.getSource());
    }

    public DamageSource explosion(Entity direct, Entity causing) {
        // The game picks player_explosion whenever both entities are non-null, not only when the
        // causing entity is a player.
        return new DamageSource(causing instanceof Player ? PLAYER_EXPLOSION : EXPLOSION, direct, causing);
    }
}
