/*
 * Defines a Monster subclass that can be bound to a player by UUID and attacks living entities
 * near that player, other than its own kind, ControlNpc instances and the owner. Synched entity
 * data carries its mode, owner, current target id, the label of the last power used and three
 * countdowns, while plain int fields hold server-side cooldowns. Each server-side m_8119_ call
 * counts everything down, pulls the entity back toward an owner who is too far away, settles on a
 * target from HEDEF_ID or findBestTarget, and passes it to combatTick, which uses at most one
 * power per decision window. The m_6469_ override reflects part of incoming damage.
 */
package net.talvitix.denememodu.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class MonsterNpc extends Monster {

    // Durum kodları
    public static final int DURUM_TAKIP = 0;
    /**
     * Only these two modes are read here: DURUM_DUR stops both the follow goal and the
     * move-to-owner step in m_8119_, and any other value counts as following.
     */
    public static final int DURUM_DUR   = 1;

    /**
     * Accessors registered against MonsterNpc.class, so their slots belong to this class's synched
     * data and its defaults are set in m_8097_.
     */
    private static final EntityDataAccessor<Integer> DURUM =
            SynchedEntityData.m_135353_(MonsterNpc.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(MonsterNpc.class, EntityDataSerializers.f_135041_);
    /**
     * Holds the numeric id of the current target, with -1 meaning none; m_8119_, combatTick and
     * the powers write it, and MonsterNpcTargetGoal reads it.
     */
    private static final EntityDataAccessor<Integer> HEDEF_ID =
            SynchedEntityData.m_135353_(MonsterNpc.class, EntityDataSerializers.f_135028_);
    /**
     * Label of the most recently used power; it is set at the start of each power and never
     * cleared, so it keeps the last value until another power runs.
     */
    private static final EntityDataAccessor<String> AKTIF_GUC =
            SynchedEntityData.m_135353_(MonsterNpc.class, EntityDataSerializers.f_135030_);
    /**
     * Countdowns set by the powers (laser 14, execution 16, wave 18, ring 24) and lowered by one
     * per server-side m_8119_ call until they reach zero.
     */
    private static final EntityDataAccessor<Integer> LASER_TICKS =
            SynchedEntityData.m_135353_(MonsterNpc.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> WAVE_TICKS =
            SynchedEntityData.m_135353_(MonsterNpc.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> RING_TICKS =
            SynchedEntityData.m_135353_(MonsterNpc.class, EntityDataSerializers.f_135028_);

    /**
     * Half-width of the square, centred on the owner, inside which the entity and its targets must
     * stay on both horizontal axes; the vertical limits are written inline in the bound checks.
     */
    private static final double OWNER_BOUND_HALF_SIZE = 20.0;

    /**
     * Cooldowns in server-side m_8119_ calls; zero means ready, and they live only in these
     * fields, so they are neither synched nor written by m_7380_.
     */
    private int chargeCooldown = 0;
    private int roarCooldown = 0;
    private int slamCooldown = 0;
    private int shieldCooldown = 0;
    private int summonCooldown = 0;
    private int drainCooldown = 0;
    private int meteorCooldown = 0;
    private int shadowCooldown = 0;
    private int voidCooldown = 0;
    private int laserCooldown = 0;
    /**
     * Lockout after any combatTick power; while it is above zero combatTick only closes distance,
     * which spaces powers even when several cooldowns are ready.
     */
    private int powerDecisionCooldown = 0;
    /**
     * shieldTick counts down only while shieldAktif is true, and shieldAktif drops back to false
     * once shieldTick reaches zero or below.
     */
    private int shieldTick = 0;
    private boolean shieldAktif = false;
    private final Random random = new Random();

    /**
     * Fixes the display name and a main-hand item at construction, so every instance starts with
     * the same equipment and name regardless of how it was spawned.
     */
    public MonsterNpc(EntityType<? extends MonsterNpc> type, Level level) {
        super(type, level);
        m_20340_(true);
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42393_));
        m_21409_(EquipmentSlot.MAINHAND, 0f); // hiç drop yok
        m_6593_(Component.m_237113_("§5Monster NPC"));
    }

    /**
     * Registers all seven synched values with their starting state: following mode, no owner, no
     * target (-1), an empty power label and zeroed countdowns.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DURUM,     DURUM_TAKIP);
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(HEDEF_ID,  -1);
        this.f_19804_.m_135372_(AKTIF_GUC, "");
        this.f_19804_.m_135372_(LASER_TICKS, 0);
        this.f_19804_.m_135372_(WAVE_TICKS, 0);
        this.f_19804_.m_135372_(RING_TICKS, 0);
    }

    /**
     * Plain readers of the synched values, usable on either side because they only read the data
     * registered in m_8097_.
     */
    public int     getDurum()     { return this.f_19804_.m_135370_(DURUM); }
    public String  getAktifGuc()  { return this.f_19804_.m_135370_(AKTIF_GUC); }
    public int     getHedefId()    { return this.f_19804_.m_135370_(HEDEF_ID); }
    public int     getLaserTicks() { return this.f_19804_.m_135370_(LASER_TICKS); }
    public int     getWaveTicks()  { return this.f_19804_.m_135370_(WAVE_TICKS); }
    public int     getRingTicks()  { return this.f_19804_.m_135370_(RING_TICKS); }
    /**
     * Unlike the countdowns above, this reads a server-only field, so on a client it reports the
     * field's own value rather than the server's cooldown.
     */
    public int     getLaserCooldown() { return laserCooldown; }

    public void setDurum(int durum) {
        this.f_19804_.m_135381_(DURUM, durum);
    }

    public void setHedefId(int id) {
        this.f_19804_.m_135381_(HEDEF_ID, id);
    }

    /**
     * Aims at the given entity and runs kullanLazer right away, skipping combatTick's dice and
     * powerDecisionCooldown; a null or dead entity (m_6084_ false) returns with nothing changed.
     * kullanLazer still applies its own 38-block range and laserCooldown checks, so during a
     * cooldown this call only sets the target and HEDEF_ID.
     */
    public void fireLaserForced(ServerLevel world, LivingEntity hedef) {
        if (hedef == null || !hedef.m_6084_()) return;
        m_6710_(hedef);
        setHedefId(hedef.m_19879_());
        kullanLazer(world, hedef);
    }

    /**
     * Stores the player's UUID in synched data; ownership is by UUID only, so the player entity
     * itself is never held.
     */
    public void setOwner(Player player) {
        this.f_19804_.m_135381_(OWNER_UUID, Optional.of(player.m_20148_()));
    }

    /**
     * Compares against the synched UUID without resolving a player, so it works even when getOwner
     * would return null; with no owner stored it is false for everyone.
     */
    public boolean isOwner(Player player) {
        Optional<UUID> uuid = this.f_19804_.m_135370_(OWNER_UUID);
        return uuid.isPresent() && uuid.get().equals(player.m_20148_());
    }

    /**
     * Resolves the stored UUID through the server's player list, so it returns null on any level
     * that is not a ServerLevel and whenever that lookup finds no player; every owner-based rule
     * in this class falls back to its no-owner branch in those cases.
     */
    @Nullable
    public Player getOwner() {
        Optional<UUID> uuid = this.f_19804_.m_135370_(OWNER_UUID);
        if (uuid.isEmpty()) return null;
        if (m_9236_() instanceof ServerLevel sl)
            return sl.m_7654_().m_6846_().m_11259_(uuid.get());
        return null;
    }

    /**
     * Both selectors are emptied first with an always-true predicate, so only the goals added
     * below are active, whatever the superclass registered.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_262460_(g -> true);
        this.f_21346_.m_262460_(g -> true);
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Follow sits at priority 2, below the float goals and above wandering (8) and looking at
        // players (9).
        this.f_21345_.m_25352_(2, new MonsterNpcFollowGoal(this, 1.2));
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8f));

        this.f_21346_.m_25352_(1, new MonsterNpcTargetGoal(this));
        // Goes for the nearest Monster, excluding this class and ControlNpc so allies are not
        // picked.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this, Monster.class, true,
                entity -> !(entity instanceof MonsterNpc) && !(entity instanceof net.talvitix.denememodu.entity.ControlNpc)));
        // A wider pass at the same priority over any LivingEntity, excluding the same two classes
        // plus the owner, so non-owner players and passive mobs are valid targets too.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
                this, LivingEntity.class, true,
                entity -> {
                    if (entity instanceof MonsterNpc) return false;
                    if (entity instanceof net.talvitix.denememodu.entity.ControlNpc) return false;
                    if (entity instanceof Player p && isOwner(p)) return false;
                    return true;
                }));
        // Retaliation is skipped when m_21188_ is one of the excluded kinds or the owner, so
        // friendly hits never turn it against allies or its owner.
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                LivingEntity lastHurt = MonsterNpc.this.m_21188_();
                if (lastHurt instanceof MonsterNpc) return false;
                if (lastHurt instanceof net.talvitix.denememodu.entity.ControlNpc) return false;
                if (lastHurt instanceof Player p && MonsterNpc.this.isOwner(p)) return false;
                return super.m_8036_();
            }
        });
    }

    /**
     * Six attribute overrides layered on Monster.m_33035_(); these values are the base that rage
     * and damage-reduction thresholds are measured against.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 240.0)
                .m_22268_(Attributes.f_22279_, 0.38)
                .m_22268_(Attributes.f_22281_, 18.0)
                .m_22268_(Attributes.f_22277_, 64.0)
                .m_22268_(Attributes.f_22284_, 18.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    /**
     * Order matters: cooldowns tick first so a power can fire on the same call it becomes ready,
     * the owner check runs before any targeting so a far-off entity drops combat entirely, and
     * combat runs last with the target already validated.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_()) return;
        ServerLevel world = (ServerLevel) this.m_9236_();

        // Each cooldown stops at zero, so a cooldown set to N allows the power again after N
        // server-side calls.
        if (chargeCooldown > 0) chargeCooldown--;
        if (roarCooldown > 0) roarCooldown--;
        if (slamCooldown > 0) slamCooldown--;
        if (shieldCooldown > 0) shieldCooldown--;
        if (summonCooldown > 0) summonCooldown--;
        if (drainCooldown > 0) drainCooldown--;
        if (meteorCooldown > 0) meteorCooldown--;
        if (shadowCooldown > 0) shadowCooldown--;
        if (voidCooldown > 0) voidCooldown--;
        if (laserCooldown > 0) laserCooldown--;
        // The synched countdowns are written back only while positive, so a zero value is not
        // resent every call.
        if (this.f_19804_.m_135370_(LASER_TICKS) > 0) {
            this.f_19804_.m_135381_(LASER_TICKS, this.f_19804_.m_135370_(LASER_TICKS) - 1);
        }
        if (this.f_19804_.m_135370_(WAVE_TICKS) > 0) {
            this.f_19804_.m_135381_(WAVE_TICKS, this.f_19804_.m_135370_(WAVE_TICKS) - 1);
        }
        if (this.f_19804_.m_135370_(RING_TICKS) > 0) {
            this.f_19804_.m_135381_(RING_TICKS, this.f_19804_.m_135370_(RING_TICKS) - 1);
        }
        if (powerDecisionCooldown > 0) powerDecisionCooldown--;

        // With shieldTick set to 200 by gucDarkShield, shieldAktif stays true for 200 calls and
        // turns false on the call where the count reaches 0.
        if (shieldAktif) {
            shieldTick--;
            if (shieldTick <= 0) shieldAktif = false;
        }

        // Leash: once outside the owner box (over 20 blocks on x or z, or over 14 on y) it clears
        // its target and HEDEF_ID and, unless in DURUM_DUR, moves toward the owner at 1.35; the
        // early return skips all combat until it is back inside.
        Player owner = getOwner();
        if (owner != null && isOutsideOwnerBounds(owner)) {
            this.m_6710_(null);
            this.f_19804_.m_135381_(HEDEF_ID, -1);
            if (getDurum() != DURUM_DUR) this.m_21573_().m_5624_(owner, 1.35);
            return;
        }

        // Re-resolves HEDEF_ID to an entity each call; if the id no longer maps to a living entity
        // (or m_6084_ is false) the id is reset to -1 instead of keeping a stale number.
        int hedefId = this.f_19804_.m_135370_(HEDEF_ID);
        if (hedefId != -1) {
            Entity e = world.m_6815_(hedefId);
            if (e instanceof LivingEntity living && living.m_6084_()) {
                this.m_6710_(living);
            } else {
                this.f_19804_.m_135381_(HEDEF_ID, -1);
            }
        }

        // A missing, dead or ignored target is replaced by findBestTarget's pick (which may be
        // null), and HEDEF_ID is always rewritten to match, so the synched id follows the actual
        // target.
        LivingEntity hedef = this.m_5448_();
        if (hedef == null || !hedef.m_6084_() || shouldIgnoreTarget(hedef)) {
            hedef = findBestTarget(world);
            this.m_6710_(hedef);
            this.f_19804_.m_135381_(HEDEF_ID, hedef == null ? -1 : hedef.m_19879_());
        } else {
            this.f_19804_.m_135381_(HEDEF_ID, hedef.m_19879_());
        }

        if (hedef != null && hedef.m_6084_()) {
            combatTick(world, hedef);
        }
    }

    /**
     * The vertical allowance here is 14 blocks, tighter than the 16 used for targets, so an entity
     * 15 blocks above the owner is a valid target while this entity at that height is outside.
     */
    private boolean isOutsideOwnerBounds(Player owner) {
        return Math.abs(this.m_20185_() - owner.m_20185_()) > OWNER_BOUND_HALF_SIZE
                || Math.abs(this.m_20189_() - owner.m_20189_()) > OWNER_BOUND_HALF_SIZE
                || Math.abs(this.m_20186_() - owner.m_20186_()) > 14.0;
    }

    /**
     * With no resolvable owner this always returns true, which lifts the box limit from targeting
     * and from shouldIgnoreTarget.
     */
    private boolean isInsideOwnerBounds(LivingEntity entity) {
        Player owner = getOwner();
        if (owner == null) return true;
        return Math.abs(entity.m_20185_() - owner.m_20185_()) <= OWNER_BOUND_HALF_SIZE
                && Math.abs(entity.m_20189_() - owner.m_20189_()) <= OWNER_BOUND_HALF_SIZE
                && Math.abs(entity.m_20186_() - owner.m_20186_()) <= 16.0;
    }

    /**
     * Search area: with an owner, a fixed box of ±20 x/z and ±16 y around the owner; without one,
     * this entity's own box grown by 20 in each direction.
     */
    private LivingEntity findBestTarget(ServerLevel world) {
        Player owner = getOwner();
        net.minecraft.world.phys.AABB area = owner == null
                ? this.m_20191_().m_82400_(OWNER_BOUND_HALF_SIZE)
                : new net.minecraft.world.phys.AABB(
                owner.m_20185_() - OWNER_BOUND_HALF_SIZE, owner.m_20186_() - 16.0, owner.m_20189_() - OWNER_BOUND_HALF_SIZE,
                owner.m_20185_() + OWNER_BOUND_HALF_SIZE, owner.m_20186_() + 16.0, owner.m_20189_() + OWNER_BOUND_HALF_SIZE);
        // Filters out dead entities and anything shouldIgnoreTarget rejects; the
        // isInsideOwnerBounds test repeats a check shouldIgnoreTarget already makes. An empty list
        // gives null, leaving no target.
        List<LivingEntity> targets = world.m_6443_(LivingEntity.class, area,
                entity -> entity.m_6084_()
                        && !shouldIgnoreTarget(entity)
                        && isInsideOwnerBounds(entity));
        if (targets.isEmpty()) return null;

        // Warden'lar önce, sonra sahibe (yoksa kendine) en yakın olan
        targets.sort((a, b) -> {
            // Warden beats non-Warden regardless of distance, so a Warden at the edge of the box
            // is chosen over any closer mob.
            boolean aWarden = a instanceof Warden;
            boolean bWarden = b instanceof Warden;
            if (aWarden != bWarden) return aWarden ? -1 : 1;
            // Within each group, the m_20280_ value measured from the owner when there is one,
            // otherwise from this entity, decides; the first element after sorting is returned.
            double da = owner == null ? this.m_20280_(a) : owner.m_20280_(a);
            double db = owner == null ? this.m_20280_(b) : owner.m_20280_(b);
            return Double.compare(da, db);
        });
        return targets.get(0);
    }

    /**
     * Central exclusion test shared by targeting, every Crimson power and damage reflection:
     * itself, any MonsterNpc, any ControlNpc, the owner, and anything outside the owner box are
     * all ignored.
     */
    private boolean shouldIgnoreTarget(LivingEntity entity) {
        if (entity == this) return true;
        if (entity instanceof MonsterNpc) return true;
        if (entity instanceof net.talvitix.denememodu.entity.ControlNpc) return true;
        if (entity instanceof Player player && isOwner(player)) return true;
        if (!isInsideOwnerBounds(entity)) return true;
        Player owner = getOwner();
        return owner != null && entity == owner;
    }

    /**
     * Picks at most one power per call, checked in a fixed order: execution, wave, ring, laser,
     * then repulse or moving closer. Each success sets its own cooldown and powerDecisionCooldown
     * and returns, and all cooldown and lockout values are shorter when rage is true.
     */
    private void combatTick(ServerLevel world, LivingEntity hedef) {
        double dist = this.m_20270_(hedef);
        // Rage is true once m_21223_() is below 45% of m_21233_(); the same 45% threshold switches
        // the damage reflection ratios in m_6469_.
        boolean rage = this.m_21223_() < this.m_21233_() * 0.45f;

        // A target that has left the owner box is dropped here as well, since the target may have
        // moved since m_8119_ validated it.
        if (!isInsideOwnerBounds(hedef)) {
            this.m_6710_(null);
            this.f_19804_.m_135381_(HEDEF_ID, -1);
            return;
        }

        // During the lockout it only chases targets farther than 16 blocks, at speed 1.05, and
        // uses no powers.
        if (powerDecisionCooldown > 0) {
            if (dist > 16.0) this.m_21573_().m_5624_(hedef, 1.05);
            return;
        }

        // Execution takes priority over the dice whenever the target is at or below 25% of its
        // m_21233_() and voidCooldown is zero; it reuses voidCooldown, so the same field also
        // gates gucVoidBurst's condition in kullanRandomGuc.
        if (hedef.m_21223_() <= hedef.m_21233_() * 0.25f && voidCooldown == 0) {
            gucExecution(world, hedef);
            voidCooldown = rage ? 80 : 140;
            powerDecisionCooldown = rage ? 10 : 18;
            return;
        }

        // One roll from 0 to 99 is shared by the branches below, so their ranges partly split the
        // outcomes: under 45 for wave, 45 to 74 for ring, and 25 or more for laser.
        int choice = random.nextInt(100);

        // Example: roll 30 at distance 25 with shadowCooldown zero fires the wave; if that
        // cooldown is still running the roll falls through and, being at least 25, fires the laser
        // when ready.
        if (dist > 21.0 && shadowCooldown == 0 && choice < 45) {
            gucCrimsonWave(world, hedef);
            shadowCooldown = rage ? 55 : 95;
            powerDecisionCooldown = rage ? 12 : 22;
            return;
        }

        // Example: roll 60 at distance 8 with roarCooldown zero fires the ring; at distance 13 the
        // same roll skips the ring and reaches the laser branch instead.
        if (roarCooldown == 0 && dist < 12.0 && choice >= 45 && choice < 75) {
            gucCrimsonRing(world);
            roarCooldown = rage ? 90 : 150;
            powerDecisionCooldown = rage ? 14 : 24;
            return;
        }

        // kullanLazer sets laserCooldown to 22 itself, and this line overwrites it with 14 or 26;
        // if kullanLazer returned early because of range, the cooldown and lockout are still
        // applied here.
        if (laserCooldown == 0 && choice >= 25) {
            kullanLazer(world, hedef);
            laserCooldown = rage ? 14 : 26;
            powerDecisionCooldown = rage ? 8 : 16;
            return;
        }

        // Fallback when no earlier power fired: repulse only under 5 blocks, otherwise approach at
        // 1.05 when farther than 10 blocks; between 5 and 10 blocks nothing happens this call.
        if (dist < 5.0 && slamCooldown == 0) {
            gucCrimsonRepulse(world, hedef);
            slamCooldown = rage ? 80 : 130;
            powerDecisionCooldown = rage ? 16 : 28;
        } else if (dist > 10.0) {
            this.m_21573_().m_5624_(hedef, 1.05);
        }
    }

    /**
     * Sweeps a line from this entity's m_146892_ point to the target's, removing weaker blocks and
     * hitting every non-ignored living entity along it, not just the target. It also marks
     * WAVE_TICKS and heals this entity via m_5634_(8).
     */
    private void gucCrimsonWave(ServerLevel world, LivingEntity hedef) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Crimson Wave");
        this.f_19804_.m_135381_(HEDEF_ID, hedef.m_19879_());
        this.f_19804_.m_135381_(WAVE_TICKS, 18);
        this.m_21563_().m_24960_(hedef, 30f, 30f);

        Vec3 start = this.m_146892_();
        Vec3 end = hedef.m_146892_();
        Vec3 direction = end.m_82546_(start);
        // Three samples per block of distance, at least one; for a 10-block gap that is 30 points
        // spaced a third of a block apart, starting one step out so the start point itself is
        // skipped.
        int steps = Math.max(1, (int)(direction.m_82553_() * 3.0));
        Vec3 step = direction.m_82490_(1.0 / steps);
        Set<LivingEntity> vurulanlar = new HashSet<>();

        for (int i = 1; i <= steps; i++) {
            Vec3 point = start.m_82549_(step.m_82490_(i));
            BlockPos pos = BlockPos.m_274446_(point);
            BlockState state = world.m_8055_(pos);
            // Only blocks whose m_60800_ value is between 0 and 12 are removed, so states
            // reporting a negative value or above 12 survive the wave.
            if (!state.m_60795_() && state.m_60800_(world, pos) >= 0.0f && state.m_60800_(world, pos) <= 12.0f) {
                world.m_46953_(pos, false, this);
            }

            // Each sample checks a cube 3.2 blocks wide, so neighbouring samples overlap heavily.
            net.minecraft.world.phys.AABB slice = new net.minecraft.world.phys.AABB(
                    point.f_82479_ - 1.6, point.f_82480_ - 1.6, point.f_82481_ - 1.6,
                    point.f_82479_ + 1.6, point.f_82480_ + 1.6, point.f_82481_ + 1.6);
            for (LivingEntity entity : world.m_6443_(LivingEntity.class, slice,
                    entity -> entity.m_6084_() && !shouldIgnoreTarget(entity))) {
                // The set makes each entity take the hit once per wave even though overlapping
                // slices report it many times.
                if (!vurulanlar.add(entity)) continue;
                float damage = entity instanceof Warden ? 48f : 30f;
                entity.m_6469_(this.m_269291_().m_269333_(this), damage);
                entity.m_20254_(8);
                // Pushes away from this entity with strength 1.5 plus 0.35 upward, added to the
                // entity's existing motion rather than replacing it.
                Vec3 knock = entity.m_20182_().m_82546_(this.m_20182_())
                        .m_82541_().m_82490_(1.5)
                        .m_82520_(0.0, 0.35, 0.0);
                entity.m_20256_(entity.m_20184_().m_82549_(knock));
                entity.f_19864_ = true;
            }
        }

        this.m_5634_(8f);
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_215771_, SoundSource.HOSTILE, 1f, 1.25f);
    }

    /**
     * Hits the target directly with no range or line check; the caller guarantees it is within the
     * owner box. Setting LASER_TICKS to 16 reuses the laser countdown alongside the Execution
     * label.
     */
    private void gucExecution(ServerLevel world, LivingEntity hedef) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Execution");
        this.f_19804_.m_135381_(LASER_TICKS, 16);
        this.f_19804_.m_135381_(HEDEF_ID, hedef.m_19879_());

        // Wardens take 95 instead of 58, and the push is the strongest of the powers here: 2.3
        // away plus 0.45 up.
        float damage = hedef instanceof Warden ? 95f : 58f;
        hedef.m_20254_(12);
        hedef.m_6469_(this.m_269291_().m_269333_(this), damage);
        this.m_5634_(14f);
        Vec3 knock = hedef.m_20182_().m_82546_(this.m_20182_())
                .m_82541_().m_82490_(2.3)
                .m_82520_(0.0, 0.45, 0.0);
        hedef.m_20256_(hedef.m_20184_().m_82549_(knock));
        hedef.f_19864_ = true;
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_215771_, SoundSource.HOSTILE, 1.6f, 0.65f);
    }

    /**
     * Hits every non-ignored living entity in this entity's box grown by 6, not only the target,
     * with 24 damage and a push of 2.6 outward plus 0.75 upward.
     */
    private void gucCrimsonRepulse(ServerLevel world, LivingEntity hedef) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Crimson Repulse");
        net.minecraft.world.phys.AABB area = this.m_20191_().m_82400_(6.0);
        for (LivingEntity entity : world.m_6443_(LivingEntity.class, area,
                entity -> entity.m_6084_() && !shouldIgnoreTarget(entity))) {
            Vec3 direction = entity.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            entity.m_6469_(this.m_269291_().m_269333_(this), 24f);
            entity.m_20254_(5);
            entity.m_20256_(entity.m_20184_().m_82549_(direction.m_82490_(2.6).m_82520_(0.0, 0.75, 0.0)));
            entity.f_19864_ = true;
        }
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11913_, SoundSource.HOSTILE, 1.2f, 1.4f);
    }

    /**
     * Area power centred on this entity (its box grown by 9) that damages, applies three effects
     * for 90 ticks each and pulls entities inward; it needs no target argument.
     */
    private void gucCrimsonRing(ServerLevel world) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Crimson Ring");
        this.f_19804_.m_135381_(RING_TICKS, 24);
        net.minecraft.world.phys.AABB area = this.m_20191_().m_82400_(9.0);
        for (LivingEntity entity : world.m_6443_(LivingEntity.class, area,
                entity -> entity.m_6084_() && !shouldIgnoreTarget(entity))) {
            double dist = Math.max(1.0, this.m_20270_(entity));
            // Damage falls off with distance and has a floor: distance 4 gives 30 - 6 = 24,
            // distance 9 gives 16.5, anything at 12 or more gives 12; distances under 1 are
            // treated as 1, capping it at 28.5 before the Warden bonus of 18.
            float damage = (float)Math.max(12.0, 30.0 - dist * 1.5);
            if (entity instanceof Warden) damage += 18f;
            entity.m_6469_(this.m_269291_().m_269333_(this), damage);
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 90, 4, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 90, 2, false, false));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 90, 2, false, false));
            // The pull vector points from the entity toward this one, scaled to 0.9; only its x
            // and z are used, with a fixed 0.25 upward component.
            Vec3 pull = this.m_20182_().m_82546_(entity.m_20182_()).m_82541_().m_82490_(0.9);
            entity.m_20256_(entity.m_20184_().m_82520_(pull.f_82479_, 0.25, pull.f_82481_));
            entity.f_19864_ = true;
        }
        this.m_5634_(10f);
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11913_, SoundSource.HOSTILE, 0.9f, 0.65f);
    }

    /**
     * Instant beam from this entity's m_146892_ point to the target's: breaks blocks along the
     * line, then damages and pushes only the target. It stands alone, so fireLaserForced and
     * combatTick can both call it.
     */
    private void kullanLazer(ServerLevel world, LivingEntity hedef) {
        double dist = this.m_20270_(hedef);
        // Out of beam range (over 38 blocks) it moves toward the target at 1.25 and sets nothing
        // else, leaving the label and cooldown untouched.
        if (dist > 38.0) {
            this.m_21573_().m_5624_(hedef, 1.25);
            return;
        }

        // This check sits after the range test, so a far target still triggers movement even
        // during a cooldown.
        if (laserCooldown > 0) return;

        this.f_19804_.m_135381_(AKTIF_GUC, "Red Laser");
        this.f_19804_.m_135381_(HEDEF_ID, hedef.m_19879_());
        this.f_19804_.m_135381_(LASER_TICKS, 14);
        // Setting the cooldown before the beam runs means a re-entrant call during the damage
        // below sees a cooldown and returns.
        laserCooldown = 22;
        this.m_21563_().m_24960_(hedef, 30f, 30f);

        Vec3 start = this.m_146892_();
        Vec3 end = hedef.m_146892_();
        Vec3 direction = end.m_82546_(start);
        // Four samples per block, so a 10-block beam checks 40 positions a quarter-block apart.
        int steps = Math.max(1, (int)(direction.m_82553_() * 4.0));
        Vec3 step = direction.m_82490_(1.0 / steps);

        for (int i = 1; i <= steps; i++) {
            Vec3 point = start.m_82549_(step.m_82490_(i));
            BlockPos pos = BlockPos.m_274446_(point);
            BlockState state = world.m_8055_(pos);
            // Unlike the wave, there is no upper limit on m_60800_ here: any state with m_60795_
            // false and a non-negative value is removed.
            if (!state.m_60795_() && state.m_60800_(world, pos) >= 0.0f) {
                world.m_46953_(pos, false, this);
            }
        }

        float damage = hedef instanceof Warden ? 72f : 44f;
        hedef.m_20254_(10);
        hedef.m_6469_(this.m_269291_().m_269333_(this), damage);
        this.m_5634_(6f);
        // Knockback of 1.8 away from this entity plus 0.35 upward, added to the target's current
        // motion.
        Vec3 knock = hedef.m_20182_().m_82546_(this.m_20182_())
                .m_82541_().m_82490_(1.8)
                .m_82520_(0.0, 0.35, 0.0);
        hedef.m_20256_(hedef.m_20184_().m_82549_(knock));
        hedef.f_19864_ = true;
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_215771_, SoundSource.HOSTILE, 1.2f, 1.7f);
        world.m_6263_(null, hedef.m_20185_(), hedef.m_20186_(), hedef.m_20189_(),
                SoundEvents.f_11874_, SoundSource.HOSTILE, 1f, 0.7f);
    }

    /**
     * At most one power per call: branches are tried in order and the first whose cooldown is
     * zero, whose health or distance condition holds and whose 1-in-N roll passes wins. Rolls are
     * drawn only when the earlier conditions in that branch hold, and cooldowns here are fixed,
     * with no rage variants.
     */
    private void kullanRandomGuc(ServerLevel world, LivingEntity hedef) {
        double dist = this.m_20270_(hedef);
        if (chargeCooldown == 0 && dist < 20 && random.nextInt(60) == 0) {
            gucCharge(world, hedef);
            chargeCooldown = 200;
        } else if (roarCooldown == 0 && random.nextInt(80) == 0) {
            gucRoar(world);
            roarCooldown = 300;
        } else if (slamCooldown == 0 && dist < 5 && random.nextInt(40) == 0) {
            gucGroundSlam(world);
            slamCooldown = 180;
        } else if (shieldCooldown == 0 && this.m_21223_() < this.m_21233_() * 0.5f && random.nextInt(50) == 0) {
            gucDarkShield();
            shieldCooldown = 400;
        } else if (summonCooldown == 0 && this.m_21223_() < this.m_21233_() * 0.4f && random.nextInt(100) == 0) {
            gucSummonArmy(world);
            summonCooldown = 600;
        } else if (drainCooldown == 0 && this.m_21223_() < this.m_21233_() * 0.6f && random.nextInt(70) == 0) {
            gucSoulDrain(world, hedef);
            drainCooldown = 250;
        } else if (meteorCooldown == 0 && dist > 10 && random.nextInt(90) == 0) {
            gucMeteorStrike(world, hedef);
            meteorCooldown = 350;
        } else if (shadowCooldown == 0 && dist > 6 && random.nextInt(50) == 0) {
            gucShadowStep(world, hedef);
            shadowCooldown = 150;
        } else if (voidCooldown == 0 && random.nextInt(100) == 0) {
            gucVoidBurst(world);
            voidCooldown = 280;
        }
    }

    /**
     * Launches both entities via m_20334_ along the flat direction toward the target (2.5 for
     * itself, 2.0 for the target, with fixed vertical values 0.3 and 0.8) and deals 20 damage.
     */
    private void gucCharge(ServerLevel world, LivingEntity hedef) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Charge!");
        Vec3 yon = hedef.m_20182_().m_82546_(this.m_20182_()).m_82541_();
        this.m_20334_(yon.f_82479_ * 2.5, 0.3, yon.f_82481_ * 2.5);
        hedef.m_20334_(yon.f_82479_ * 2.0, 0.8, yon.f_82481_ * 2.0);
        hedef.m_6469_(this.m_269291_().m_269333_(this), 20f);
        world.m_8767_(ParticleTypes.f_123744_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 30, 0.3, 0.3, 0.3, 0.2);
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12363_, SoundSource.HOSTILE, 1.5f, 0.8f);
    }

    /**
     * Applies an effect for 100 ticks at level 5 to every Monster in a box grown by 15; the query
     * is not filtered through shouldIgnoreTarget, so the set can include this entity and other
     * MonsterNpc instances.
     */
    private void gucRoar(ServerLevel world) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Roar!");
        net.minecraft.world.phys.AABB alan = this.m_20191_().m_82400_(15.0);
        world.m_45976_(Monster.class, alan).forEach(mob ->
                mob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 5, false, false)));
        world.m_8767_(ParticleTypes.f_235902_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 5, 2.0, 0.5, 2.0, 0.1);
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_215769_, SoundSource.HOSTILE, 2f, 0.6f);
    }

    /**
     * Every Monster within the box grown by 10, again without shouldIgnoreTarget filtering, gets a
     * random horizontal launch of up to ±0.75 with 1.5 upward and takes 12 damage.
     */
    private void gucGroundSlam(ServerLevel world) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Ground Slam!");
        net.minecraft.world.phys.AABB alan = this.m_20191_().m_82400_(10.0);
        world.m_45976_(Monster.class, alan).forEach(mob -> {
            mob.m_20334_((random.nextDouble() - 0.5) * 1.5, 1.5, (random.nextDouble() - 0.5) * 1.5);
            mob.m_6469_(this.m_269291_().m_269333_(this), 12f);
        });
        world.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50069_.m_49966_()), this.m_20185_(), this.m_20186_(), this.m_20189_(), 60, 3, 0.1, 3, 0.3);
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 1.5f, 1.5f);
    }

    /**
     * Takes no level argument, so the effects run only after checking for a ServerLevel; the
     * shield state itself is set unconditionally.
     */
    private void gucDarkShield() {
        this.f_19804_.m_135381_(AKTIF_GUC, "Dark Shield!");
        this.shieldAktif = true;
        this.shieldTick = 200;
        if (this.m_9236_() instanceof ServerLevel world) {
            world.m_8767_(ParticleTypes.f_123789_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 40, 0.5, 1.0, 0.5, 0.05);
            world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11890_, SoundSource.HOSTILE, 1f, 1.5f);
        }
    }

    /**
     * Tries to create five ControlNpc entities through ModEntityler.CONTROL_NPC; a null result
     * skips that slot, so fewer than five may appear. Each is offset up to 3 blocks on x and z at
     * this entity's height.
     */
    private void gucSummonArmy(ServerLevel world) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Summon Army!");
        for (int i = 0; i < 5; i++) {
            net.talvitix.denememodu.entity.ControlNpc npc = ModEntityler.CONTROL_NPC.get().m_20615_(world);
            if (npc != null) {
                double ox = (random.nextDouble() - 0.5) * 6;
                double oz = (random.nextDouble() - 0.5) * 6;
                npc.m_6034_(this.m_20185_() + ox, this.m_20186_(), this.m_20189_() + oz);
                // cycleTask is called three times on each new entity before it is added to the
                // world.
                npc.cycleTask(); npc.cycleTask(); npc.cycleTask();
                world.m_7967_(npc);
            }
        }
        world.m_8767_(ParticleTypes.f_123746_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 30, 2.0, 0.5, 2.0, 0.05);
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_215776_, SoundSource.HOSTILE, 1.5f, 0.4f);
    }

    /**
     * Deals 10 damage and passes half of it, 5, to m_5634_.
     */
    private void gucSoulDrain(ServerLevel world, LivingEntity hedef) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Soul Drain!");
        float hasar = 10f;
        hedef.m_6469_(this.m_269291_().m_269333_(this), hasar);
        this.m_5634_(hasar * 0.5f);
        world.m_8767_(ParticleTypes.f_123745_, hedef.m_20185_(), hedef.m_20186_() + 1.0, hedef.m_20189_(), 20, 0.3, 0.5, 0.3, 0.05);
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12558_, SoundSource.HOSTILE, 1f, 1.2f);
    }

    /**
     * Spawns three LargeFireball entities 30 blocks above this entity's height, each above the
     * target's x/z with up to ±2 random offset.
     */
    private void gucMeteorStrike(ServerLevel world, LivingEntity hedef) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Meteor Strike!");
        for (int i = 0; i < 3; i++) {
            double ox = (random.nextDouble() - 0.5) * 4;
            double oz = (random.nextDouble() - 0.5) * 4;
            // The direction arguments are measured from this entity's own x/z and its height plus
            // 30 to the offset target point, while the position set below is already above that
            // point.
            net.minecraft.world.entity.projectile.LargeFireball meteor = new net.minecraft.world.entity.projectile.LargeFireball(
                    world, this,
                    hedef.m_20185_() + ox - this.m_20185_(),
                    hedef.m_20186_() - (this.m_20186_() + 30),
                    hedef.m_20189_() + oz - this.m_20189_(), 2);
            meteor.m_6034_(hedef.m_20185_() + ox, this.m_20186_() + 30, hedef.m_20189_() + oz);
            world.m_7967_(meteor);
        }
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11705_, SoundSource.HOSTILE, 2f, 0.5f);
    }

    /**
     * Moves this entity via m_6021_ to a point 1.5 blocks short of the target on the line between
     * them, then deals 15 damage.
     */
    private void gucShadowStep(ServerLevel world, LivingEntity hedef) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Shadow Step!");
        Vec3 yon = hedef.m_20182_().m_82546_(this.m_20182_()).m_82541_();
        Vec3 hedefPos = hedef.m_20182_().m_82546_(yon.m_82490_(1.5));
        this.m_6021_(hedefPos.f_82479_, hedefPos.f_82480_, hedefPos.f_82481_);
        hedef.m_6469_(this.m_269291_().m_269333_(this), 15f);
        world.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 25, 0.3, 0.5, 0.3, 0.1);
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1f, 0.8f);
    }

    /**
     * Every Monster in a box grown by 15 takes 30 damage and is launched 2.0 outward with 0.5
     * upward; like roar and slam it does not use shouldIgnoreTarget.
     */
    private void gucVoidBurst(ServerLevel world) {
        this.f_19804_.m_135381_(AKTIF_GUC, "Void Burst!");
        net.minecraft.world.phys.AABB alan = this.m_20191_().m_82400_(15.0);
        world.m_45976_(Monster.class, alan).forEach(mob -> {
            mob.m_6469_(this.m_269291_().m_269333_(this), 30f);
            Vec3 yon = mob.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            mob.m_20334_(yon.f_82479_ * 2.0, 0.5, yon.f_82481_ * 2.0);
        });
        world.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 10, 3.0, 1.0, 3.0, 0.1);
        world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_215771_, SoundSource.HOSTILE, 2f, 0.5f);
    }

    // Saldırana hasarın bir kısmını yansıtır ve alınan hasarı azaltır
    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource kaynak, float miktar) {
        // Only living attackers that shouldIgnoreTarget does not exclude trigger reflection; hits
        // from allies, the owner or out-of-box attackers pass through at full amount. The
        // reflected share is computed from the original amount before it is reduced.
        if (kaynak.m_7639_() instanceof LivingEntity saldiran && !shouldIgnoreTarget(saldiran)) {
            // Example: a 20-point hit while health is at or above 45% reflects 6 and lets 13
            // through; below 45% it reflects 11 and lets 9 through.
            float reflect = this.m_21223_() < this.m_21233_() * 0.45f ? 0.55f : 0.30f;
            saldiran.m_6469_(this.m_269291_().m_269374_(this), miktar * reflect);
            // Health is read again after the reflect call, so if that call changed this entity's
            // health the reduction ratio can differ from the reflect ratio.
            miktar *= this.m_21223_() < this.m_21233_() * 0.45f ? 0.45f : 0.65f;
        }
        return super.m_6469_(kaynak, miktar);
    }

    /**
     * Only the mode and owner UUID are written; target id, power label, countdowns, cooldowns and
     * shield state start from their defaults after a reload.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Durum", getDurum());
        this.f_19804_.m_135370_(OWNER_UUID).ifPresent(u -> tag.m_128362_("OwnerUUID", u));
    }

    /**
     * The owner is restored only when the tag holds an OwnerUUID, so an unowned entity stays
     * unowned.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(DURUM, tag.m_128451_("Durum"));
        if (tag.m_128403_("OwnerUUID"))
            this.f_19804_.m_135381_(OWNER_UUID, Optional.of(tag.m_128342_("OwnerUUID")));
    }

    /**
     * Keeps the entity near its owner outside combat; it never starts in DURUM_DUR or without a
     * resolvable owner.
     */
    static class MonsterNpcFollowGoal extends Goal {
        private final MonsterNpc npc;
        private final double speed;
        private int pathTimer = 0;
        MonsterNpcFollowGoal(MonsterNpc npc, double speed) { this.npc = npc; this.speed = speed; }
        /**
         * Starts when the m_20280_ value to the owner exceeds 16 or the entity is outside the
         * owner box, using the same bound check as m_8119_.
         */
        @Override
        public boolean m_8036_() {
            if (npc.getDurum() == DURUM_DUR) return false;
            Player owner = npc.getOwner();
            return owner != null && (npc.m_20280_(owner) > 16 || npc.isOutsideOwnerBounds(owner));
        }
        @Override
        public void m_8037_() {
            Player owner = npc.getOwner();
            if (owner == null) return;
            // Paths are requested at most once every 10 calls; because pathTimer starts at 0 the
            // first call paths immediately.
            if (--pathTimer <= 0) {
                pathTimer = 10;
                npc.m_21573_().m_5624_(owner, speed);
            }
        }
        /**
         * Stops navigation when the goal ends so it does not keep walking to the owner's old spot.
         */
        @Override
        public void m_8041_() { npc.m_21573_().m_26573_(); }
    }

    /**
     * Occupies the top target priority whenever HEDEF_ID is not -1; its per-call method is empty,
     * so the actual target choice stays in m_8119_.
     */
    static class MonsterNpcTargetGoal extends Goal {
        private final MonsterNpc npc;
        MonsterNpcTargetGoal(MonsterNpc npc) { this.npc = npc; }
        @Override
        public boolean m_8036_() { return npc.f_19804_.m_135370_(HEDEF_ID) != -1; }
        @Override
        public void m_8037_() { }
    }
}
