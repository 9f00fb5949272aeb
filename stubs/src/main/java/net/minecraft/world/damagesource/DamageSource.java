// Stand-in for Minecraft's DamageSource: a damage type with the entity that dealt it directly and the one that caused it.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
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
    /** type */
    public DamageType m_269415_() {
        return type;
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
