// Stand-in for Minecraft's Mob: goal and target selectors, look/move controls, navigation, a target, equipment with drop chances.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Mob extends LivingEntity {
    private static final UUID MAIN_HAND_DAMAGE = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    /** goalSelector, targetSelector */
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected LookControl lookControl;
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    private LivingEntity target;
    private Vec3 walk = Vec3.f_82478_;
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    protected final float[] handDropChances = {0.085F, 0.085F};
    protected final float[] armorDropChances = {0.085F, 0.085F, 0.085F, 0.085F};

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.moveControl = new MoveControl(this);
        this.navigation = createNavigation(level);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0).m_22266_(Attributes.f_22282_);
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** createNavigation */
    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    /** getLookControl, getMoveControl, getNavigation */
    public LookControl m_21563_() {
        return lookControl;
    }

    public MoveControl m_21566_() {
        return moveControl;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    /** getTarget, setTarget */
    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    /** Targets first, then goals, then navigation, walking and looking. */
    @Override
    protected void serverAiStep() {
        updateMainHandModifiers();
        if (target != null && (!target.m_6084_() || target.m_213877_())) target = null;
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        this.walk = moveControl.tick();
        lookControl.tick();
    }

    @Override
    protected Vec3 walkStep() {
        Vec3 step = walk;
        walk = Vec3.f_82478_;
        return step;
    }

    /** The main-hand item's attack damage counts in the ATTACK_DAMAGE attribute while it is held. */
    private void updateMainHandModifiers() {
        AttributeInstance damage = m_21051_(Attributes.f_22281_);
        if (damage == null) return;
        damage.m_22120_(MAIN_HAND_DAMAGE);
        ItemStack held = m_21205_();
        // Only the held item's attack damage counts here; Minecraft applies all of an item's
        // attribute modifiers for its slot, armor included.
        double bonus = held.m_41619_() ? 0.0 : held.m_41720_().getAttackDamageModifier();
        if (bonus != 0.0) damage.m_22118_(new AttributeModifier(MAIN_HAND_DAMAGE, "Weapon modifier", bonus, AttributeModifier.Operation.ADDITION));
    }

    /** doHurtTarget: the attack damage attribute as mob-attack damage, with knockback. */
    @Override
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        // Minecraft also adds the weapon's enchantment damage, its Knockback and Fire Aspect, and
        // can disable a player's shield; none of that happens here.
        boolean hurt = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hurt) {
            double knockback = m_21204_().m_22171_(Attributes.f_22282_) ? m_21133_(Attributes.f_22282_) : 0.0;
            if (knockback > 0.0 && target instanceof LivingEntity living) {
                double rad = m_146908_() * Math.PI / 180.0;
                living.m_147240_(knockback * 0.5, Math.sin(rad), -Math.cos(rad));
            }
        }
        return hurt;
    }

    // ---- equipment ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.m_20749_()] : armorItems[slot.m_20749_()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.m_20749_()] = stack;
        else armorItems[slot.m_20749_()] = stack;
    }

    /** setDropChance */
    public void m_21409_(EquipmentSlot slot, float chance) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handDropChances[slot.m_20749_()] = chance;
        else armorDropChances[slot.m_20749_()] = chance;
    }

    /** Equipment drops by its chance. */
    @Override
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = slot.m_20743_() == EquipmentSlot.Type.HAND ? handDropChances[slot.m_20749_()] : armorDropChances[slot.m_20749_()];
            // Looting is ignored here and a recent hit is always needed; Minecraft lowers the roll
            // by 0.01 per Looting level, drops a slot whose chance is above 1 even without one,
            // and skips items with Curse of Vanishing.
            if (!stack.m_41619_() && recentlyHit && f_19796_.m_188501_() < chance) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }
}
