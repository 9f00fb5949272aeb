// Stand-in for Minecraft's MobEffect: a status effect; its attribute modifiers and what it does on its ticks.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final String name;
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

    protected MobEffect(String name) {
        this.name = name;
    }

    /** addAttributeModifier: the amount is per level. */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), name, amount, operation));
        return this;
    }

    /** addAttributeModifiers: applied when the effect starts. */
    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance instance = map.m_22146_(e.getKey());
            if (instance == null) continue;
            AttributeModifier m = e.getValue();
            instance.m_22120_(m.m_22209_());
            instance.m_22125_(new AttributeModifier(m.m_22209_(), name + " " + amplifier, m.m_22218_() * (amplifier + 1), m.m_22217_()));
        }
    }

    /** removeAttributeModifiers: when it ends. */
    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> e : attributeModifiers.entrySet()) {
            AttributeInstance instance = map.m_22146_(e.getKey());
            if (instance != null) instance.m_22120_(e.getValue().m_22209_());
        }
    }

    /** isDurationEffectTick: whether this tick of the effect does something. */
    public boolean m_6584_(int duration, int amplifier) {
        int interval;
        if (this == MobEffects.f_19605_) interval = 50 >> amplifier;
        else if (this == MobEffects.POISON) interval = 25 >> amplifier;
        else if (this == MobEffects.WITHER) interval = 40 >> amplifier;
        else return m_8093_() && duration >= 1;
        return interval <= 0 || duration % interval == 0;
    }

    /** applyEffectTick: healing, harming, regeneration, poison and wither act; the rest work through modifiers or checks. */
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (this == MobEffects.f_19605_) {
            if (entity.m_21223_() < entity.m_21233_()) entity.m_5634_(1.0F);
        } else if (this == MobEffects.POISON) {
            if (entity.m_21223_() > 1.0F) entity.m_6469_(entity.m_269291_().m_269425_(), 1.0F);
        } else if (this == MobEffects.WITHER) {
            entity.m_6469_(entity.m_269291_().wither(), 1.0F);
        } else if (this == MobEffects.HEAL) {
            // Instant health always heals in this stub, whatever the entity; in Minecraft it hurts
            // undead entities instead.
            entity.m_5634_(Math.max(4 << amplifier, 0));
        } else if (this == MobEffects.HARM) {
            // Instant damage always hurts in this stub; in Minecraft it heals undead entities
            // instead.
            entity.m_6469_(entity.m_269291_().m_269425_(), 6 << amplifier);
        }
    }

    /** isInstantenous */
    public boolean m_8093_() {
        return this == MobEffects.HEAL || this == MobEffects.HARM;
    }

    /** The effect's plain name (speed, slowness ...). */
    @Override
    public String toString() {
        return name;
    }
}
