// Stand-in for Minecraft's DamageSource: a damage type with the entity that dealt it directly and the one that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final DamageType type;
    private final Entity causingEntity;
    private final Entity directEntity;
    private final Vec3 damageSourcePosition;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity, Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.damageSourcePosition = position;
    }

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(DamageType type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(DamageType type) {
        this(type, null, null);
    }

    /** getEntity: who caused it (a projectile's shooter, the attacker). */
    public Entity m_7639_() {
        return causingEntity;
    }

    /** getDirectEntity: what touched the victim (the arrow, the attacker). */
    public Entity m_7640_() {
        return directEntity;
    }

    /** isIndirect */
    public boolean m_19390_() {
        return causingEntity != directEntity;
    }

    /** getSourcePosition */
    public Vec3 m_7270_() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    /** type */
    public DamageType m_269415_() {
        return type;
    }

    /** getMsgId */
    public String m_19385_() {
        return type.msgId();
    }

    /** is: whether the damage type is in the tag. */
    public boolean m_269533_(TagKey<DamageType> tag) {
        return tag.contains(type.id());
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.msgId() + ")";
    }
}
