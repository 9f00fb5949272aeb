// Stand-in for Minecraft's MobEffects: the vanilla effects, speed/slowness/strength/weakness/health boost as attribute modifiers.
package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 3402751, "speed")
            .m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 9154528, "slowness")
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.HARMFUL, 4866583, "mining_fatigue");
    /** DAMAGE_BOOST */
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16762624, "strength")
            .m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect HEAL = new MobEffect(MobEffectCategory.BENEFICIAL, 16262179, "instant_health");
    public static final MobEffect HARM = new MobEffect(MobEffectCategory.HARMFUL, 11101546, "instant_damage");
    /** JUMP */
    public static final MobEffect f_19603_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16646020, "jump_boost");
    /** REGENERATION */
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 13458603, "regeneration");
    /** DAMAGE_RESISTANCE */
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 9520880, "resistance");
    /** FIRE_RESISTANCE */
    public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16750848, "fire_resistance");
    /** WATER_BREATHING */
    public static final MobEffect f_19608_ = new MobEffect(MobEffectCategory.BENEFICIAL, 10017472, "water_breathing");
    /** INVISIBILITY */
    public static final MobEffect f_19609_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16185078, "invisibility");
    /** BLINDNESS */
    public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 2039587, "blindness");
    /** NIGHT_VISION */
    public static final MobEffect f_19611_ = new MobEffect(MobEffectCategory.BENEFICIAL, 12779366, "night_vision");
    /** WEAKNESS */
    public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 4738376, "weakness")
            .m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect POISON = new MobEffect(MobEffectCategory.HARMFUL, 8889187, "poison");
    public static final MobEffect WITHER = new MobEffect(MobEffectCategory.HARMFUL, 7561558, "wither");
    public static final MobEffect HEALTH_BOOST = new MobEffect(MobEffectCategory.BENEFICIAL, 16284963, "health_boost")
            .m_19472_(Attributes.f_22276_, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0, AttributeModifier.Operation.ADDITION);
    /** GLOWING */
    public static final MobEffect f_19619_ = new MobEffect(MobEffectCategory.NEUTRAL, 9740385, "glowing");
    /** LEVITATION */
    public static final MobEffect f_19620_ = new MobEffect(MobEffectCategory.HARMFUL, 13565951, "levitation");
    /** SLOW_FALLING */
    public static final MobEffect f_19591_ = new MobEffect(MobEffectCategory.BENEFICIAL, 15978425, "slow_falling");
    /** DOLPHINS_GRACE */
    public static final MobEffect f_19593_ = new MobEffect(MobEffectCategory.BENEFICIAL, 8954814, "dolphins_grace");
}
