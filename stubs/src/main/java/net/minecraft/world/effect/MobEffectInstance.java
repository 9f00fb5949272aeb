// Stand-in for Minecraft's MobEffectInstance: an effect on one entity with its duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;
    private boolean showIcon;

    public MobEffectInstance(MobEffect effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier, other.ambient, other.visible, other.showIcon);
    }

    /** getEffect, getAmplifier */
    public MobEffect m_19544_() {
        return effect;
    }

    public int m_19564_() {
        return amplifier;
    }

    /** isInfiniteDuration */
    public boolean m_267633_() {
        return duration == -1;
    }

    /** update: a stronger or longer instance of the same effect takes over; true when something changed. */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        // A weaker but longer instance is dropped here; the game keeps it hidden and restores it
        // once this one ends.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && (other.m_267633_() || !m_267633_() && other.duration > duration)) {
            duration = other.duration;
            changed = true;
        }
        // Ambient is copied whenever it differs; the game copies it only from a non-ambient
        // instance or along with another change.
        if (other.ambient != ambient || other.visible != visible || other.showIcon != showIcon) {
            ambient = other.ambient;
            visible = other.visible;
            showIcon = other.showIcon;
            changed = true;
        }
        return changed;
    }

    /** tick: applies the effect when due and counts down; false once it has run out. */
    public boolean m_19552_(LivingEntity entity, Runnable onChange) {
        // onChange is never run here; the game calls it when a hidden instance takes over.
        if (m_267633_() || duration > 0) {
            if (effect.m_6584_(m_267633_() ? 0 : duration, amplifier)) effect.m_6742_(entity, amplifier);
            if (!m_267633_()) duration--;
        }
        return m_267633_() || duration > 0;
    }

    @Override
    public String toString() {
        return effect + (amplifier > 0 ? " x " + (amplifier + 1) : "") + ", Duration: " + duration;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }
}
