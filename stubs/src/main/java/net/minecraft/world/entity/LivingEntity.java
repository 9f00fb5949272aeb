// Stand-in for Minecraft's LivingEntity: health from attributes, effects, damage/death/drops with Forge events, falling, item use, walking physics.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.NetworkHooks;

/**
 * Gives living entities clamped health built from attributes, effects whose modifiers are added
 * and removed with them, and Forge-evented hurt, death, drops and falls, all driven from the tick
 * that then thinks and moves.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    /** hurtTime, deathTime */
    public int f_20916_;
    public int f_20919_;
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Player lastHurtByPlayer;
    private int lastHurtByPlayerTime;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private List<ItemEntity> capturedDrops;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        // Only health and hurt time are written here and read back below; vanilla also saves
        // effects, attributes, absorption and death time.
        tag.m_128347_("Health", health);
        tag.m_128405_("HurtTime", f_20916_);
    }

    @Override
    public void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        if (tag.m_128441_("Health")) this.health = (float) tag.m_128459_("Health");
        this.f_20916_ = tag.m_128451_("HurtTime");
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    // ---- attributes and health ----

    /** getAttributes */
    public AttributeMap m_21204_() {
        return attributes;
    }

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }

    /** getHealth, setHealth, getMaxHealth, heal */
    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) m_21153_(health + amount);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    // ---- effects ----

    /** addEffect: a new effect starts (its modifiers apply); a present one is updated. */
    public boolean m_7292_(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            effect.m_19544_().m_6385_(this, attributes, effect.m_19564_());
            return true;
        }
        int oldAmplifier = old.m_19564_();
        if (old.m_19558_(effect)) {
            old.m_19544_().m_6386_(this, attributes, oldAmplifier);
            old.m_19544_().m_6385_(this, attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    /** hasEffect, getEffect, getActiveEffects, getActiveEffectsMap */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return activeEffects;
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) return false;
        effect.m_6386_(this, attributes, removed.m_19564_());
        return true;
    }

    /** removeAllEffects */
    public boolean m_21219_() {
        if (activeEffects.isEmpty()) return false;
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) m_21195_(effect);
        return true;
    }

    /** Counts every effect down; run-out ones end. */
    protected void tickEffects() {
        for (MobEffectInstance effect : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(effect.m_19544_()) != effect) continue;
            if (!effect.m_19552_(this, () -> {})) m_21195_(effect.m_19544_());
        }
    }

    @Override
    public boolean m_20145_() {
        return m_21023_(MobEffects.f_19609_);
    }

    // ---- equipment and hands ----

    /** getItemBySlot, setItemSlot */
    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    /** getItemInHand, setItemInHand, getMainHandItem, getOffhandItem */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    // ---- using items ----

    /** startUsingItem: keeps the stack and its use duration. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        this.useItem = stack;
        this.useItemRemaining = stack.m_41720_().m_8105_(stack);
        this.usedHand = hand;
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** Each tick of use: the item's onUseTick, then one tick less; at zero the use completes. */
    protected void updatingUsingItem() {
        if (!m_6117_()) return;
        ItemStack inHand = m_21120_(usedHand);
        if (inHand.m_41619_() || inHand.m_41720_() != useItem.m_41720_()) {
            m_21253_();
            return;
        }
        this.useItem = inHand;
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        if (--useItemRemaining == 0 && !m_9236_().f_46443_) {
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            m_21008_(usedHand, result);
            m_21253_();
        }
    }

    /** releaseUsingItem: the item's releaseUsing with the ticks left, then the use stops. */
    public void m_5810_() {
        if (m_6117_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        m_21253_();
    }

    /** stopUsingItem */
    public void m_21253_() {
        this.useItem = ItemStack.f_41583_;
        this.useItemRemaining = 0;
    }

    // ---- damage and death ----

    /** getLastHurtByMob, setLastHurtByMob, getLastHurtByMobTimestamp */
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public void m_6703_(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /**
     * hurt: LivingHurtEvent may cancel or change the amount; recent hits (invulnerableTime) only count what
     * exceeds the last one; health goes down and at zero the entity dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        if (isFireDamage(source) && m_21023_(MobEffects.f_19607_)) return false;
        boolean counted = true;
        if (f_19802_ > 10.0F) {
            if (amount <= lastHurt) return false;
            counted = actuallyHurt(source, amount - lastHurt);
            this.lastHurt = amount;
        } else {
            this.lastHurt = amount;
            this.f_19802_ = 20;
            counted = actuallyHurt(source, amount);
            this.f_20916_ = 10;
        }
        if (!counted) return false;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player player) {
            this.lastHurtByPlayer = player;
            this.lastHurtByPlayerTime = 100;
        }
        this.f_19864_ = true;
        if (attacker != null && !source.m_269533_(DamageTypeTags.f_268415_)) {
            double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
            if (dx * dx + dz * dz > 1.0E-8) m_147240_(0.4, dx, dz);
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    private static boolean isFireDamage(DamageSource source) {
        String id = source.m_269415_().msgId();
        // Vanilla tests the fire damage-type tag; this stub recognises only these four message
        // ids.
        return id.equals("onFire") || id.equals("inFire") || id.equals("lava") || id.equals("fireball");
    }

    /** actuallyHurt: the Forge hurt event, resistance, then the health loss. */
    protected boolean actuallyHurt(DamageSource source, float amount) {
        // Unlike vanilla, armour, enchantment protection and absorption do not reduce the amount
        // in this stub.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null) amount = amount * Math.max(0, 5 - (resistance.m_19564_() + 1)) / 5.0F;
        if (amount <= 0.0F) return true;
        m_21153_(health - amount);
        return true;
    }

    /** die: LivingDeathEvent (cancelled: the entity lives on), then the drops, then removal. */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || dead) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        this.dead = true;
        if (!m_9236_().f_46443_) dropAllDeathLoot(source);
        // Removal comes at once here; vanilla leaves the body until death time reaches 20 ticks.
        removeAfterDeath();
    }

    /** Dead entities leave the level; players override this. */
    protected void removeAfterDeath() {
        m_142687_(RemovalReason.KILLED);
    }

    /** Gathers the drops, lets LivingDropsEvent change them, and adds the kept ones to the level. */
    protected void dropAllDeathLoot(DamageSource source) {
        this.capturedDrops = new ArrayList<>();
        dropEquipment();
        // Looting is always 0 and no loot table or experience is dropped, unlike vanilla.
        dropCustomDeathLoot(source, 0, lastHurtByPlayerTime > 0);
        List<ItemEntity> drops = capturedDrops;
        this.capturedDrops = null;
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, 0, lastHurtByPlayerTime > 0))) {
            for (ItemEntity drop : drops) m_9236_().m_7967_(drop);
        }
    }

    /** dropEquipment: players drop their inventory. */
    protected void dropEquipment() {
    }

    /** dropCustomDeathLoot: mobs drop their equipment by chance. */
    protected void dropCustomDeathLoot(DamageSource source, int looting, boolean recentlyHit) {
    }

    /** spawnAtLocation: an item entity here (taken into the drops while dying). */
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        if (capturedDrops != null) capturedDrops.add(item);
        else m_9236_().m_7967_(item);
        return item;
    }

    /** The fall: LivingFallEvent may cancel or change it; then ceil((distance - 3) * multiplier) damage. */
    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        if (m_21023_(MobEffects.f_19591_)) return false;
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Jump boost does not raise the 3-block safe distance as in vanilla; e.g. a 5-block fall
        // with multiplier 1 gives ceil(2) = 2 damage.
        int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    /** knockback: pushed away from (x, z), less with knockback resistance. */
    public void m_147240_(double strength, double x, double z) {
        // No Forge knockback event is posted here, unlike Forge's own knockback.
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        Vec3 m = m_20184_();
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20334_(m.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, m.f_82480_ / 2.0 + strength) : m.f_82480_,
                m.f_82481_ / 2.0 - push.f_82481_);
    }

    /** doHurtTarget: plain living things do not attack. */
    public boolean m_7327_(Entity target) {
        return false;
    }

    // ---- ticking ----

    /**
     * tick: LivingTickEvent (cancelled: nothing happens), the entity's base tick, effects, item use,
     * then aiStep (thinking and moving).
     */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (m_213877_()) return;
        if (!m_9236_().f_46443_) tickEffects();
        updatingUsingItem();
        if (f_20916_ > 0) f_20916_--;
        if (f_19802_ > 0) f_19802_--;
        if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--;
        else lastHurtByPlayer = null;
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (health > m_21233_()) health = m_21233_();
        if (m_21224_()) {
            f_20919_++;
            return;
        }
        aiStep();
    }

    /** Thinking (server side) and then moving. */
    protected void aiStep() {
        if (!m_9236_().f_46443_) serverAiStep();
        travel();
    }

    /** serverAiStep: mobs run their goals here. */
    protected void serverAiStep() {
    }

    /** The step the entity walks this tick on top of its motion (mobs walk where their move control leads). */
    protected Vec3 walkStep() {
        return Vec3.f_82478_;
    }

    /** travel: moves by the motion (and the walking step), then gravity (or levitation / slow falling) and drag. */
    protected void travel() {
        m_6478_(MoverType.SELF, m_20184_().m_82549_(walkStep()));
        Vec3 m = m_20184_();
        double y = m.f_82480_;
        MobEffectInstance levitation = m_21124_(MobEffects.f_19620_);
        if (levitation != null) {
            y += (0.05 * (levitation.m_19564_() + 1) - y) * 0.2;
            f_19789_ = 0.0F;
        } else if (!m_20068_() && !f_19794_) {
            y -= (y <= 0.0 && m_21023_(MobEffects.f_19591_)) ? 0.01 : 0.08;
            if (m_21023_(MobEffects.f_19591_) && y < 0.0) f_19789_ = 0.0F;
        }
        // Every block gives ground drag 0.546 here and walking ignores the movement-speed
        // attribute; vanilla uses the friction of the block underneath.
        double drag = m_20069_() ? 0.8 : m_20096_() ? 0.546 : 0.91;
        m_20334_(m.f_82479_ * drag, y * (m_20069_() ? 0.8 : 0.98), m.f_82481_ * drag);
    }

    /** getUseItem: the stack being used, empty when none */
    public ItemStack m_21211_() {
        return useItem;
    }
}
