// Stand-in for Minecraft's MobEffects: the vanilla effects, speed/slowness/strength/weakness/health boost as attribute modifiers.
package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
    /** MOVEMENT_SPEED */
    public static final MobEffect f_19596_ = new MobEffect("speed")
            .m_19472_(Attributes.f_22279_, "91AEAA56-376B-4498-935B-2F7F68070635", 0.2, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** MOVEMENT_SLOWDOWN */
    public static final MobEffect f_19597_ = new MobEffect("slowness")
            .m_19472_(Attributes.f_22279_, "7107DE5E-7CE8-4030-940E-514C1F160890", -0.15, AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** DIG_SLOWDOWN */
    public static final MobEffect f_19599_ = new MobEffect("mining_fatigue");
    /** DAMAGE_BOOST */
    public static final MobEffect f_19600_ = new MobEffect("strength")
            .m_19472_(Attributes.f_22281_, "648D7064-6A60-4F59-8ABE-C2C23A6DD7A9", 3.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect HEAL = new MobEffect("instant_health");
    public static final MobEffect HARM = new MobEffect("instant_damage");
    /** JUMP */
    public static final MobEffect f_19603_ = new MobEffect("jump_boost");
    /** REGENERATION */
    public static final MobEffect f_19605_ = new MobEffect("regeneration");
    /** DAMAGE_RESISTANCE */
    public static final MobEffect f_19606_ = new MobEffect("resistance");
    /** FIRE_RESISTANCE */
    public static final MobEffect f_19607_ = new MobEffect("fire_resistance");
    /** WATER_BREATHING */
    public static final MobEffect f_19608_ = new MobEffect("water_breathing");
    /** INVISIBILITY */
    public static final MobEffect f_19609_ = new MobEffect("invisibility");
    /** BLINDNESS */
    public static final MobEffect f_19610_ = new MobEffect("blindness");
    /** NIGHT_VISION */
    public static final MobEffect f_19611_ = new MobEffect("night_vision");
    /** WEAKNESS */
    public static final MobEffect f_19613_ = new MobEffect("weakness")
            .m_19472_(Attributes.f_22281_, "22653B89-116E-49DC-9B6B-9971489B5BE5", -4.0, AttributeModifier.Operation.ADDITION);
    public static final MobEffect POISON = new MobEffect("poison");
    public static final MobEffect WITHER = new MobEffect("wither");
    /**
     * Ending health boost here only takes the modifier off, so current health may stay above the
     * new maximum; Minecraft's health boost also lowers health to the maximum when the effect
     * ends.
     */
    public static final MobEffect HEALTH_BOOST = new MobEffect("health_boost")
            .m_19472_(Attributes.f_22276_, "5D6F0BA2-1186-46AC-B896-C61C5CEE99CC", 4.0, AttributeModifier.Operation.ADDITION);
    /** GLOWING */
    public static final MobEffect f_19619_ = new MobEffect("glowing");
    /** LEVITATION */
    public static final MobEffect f_19620_ = new MobEffect("levitation");
    /** SLOW_FALLING */
    public static final MobEffect f_19591_ = new MobEffect("slow_falling");
    /** DOLPHINS_GRACE */
    public static final MobEffect f_19593_ = new MobEffect("dolphins_grace");
}
