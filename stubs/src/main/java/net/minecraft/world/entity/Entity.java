// Stand-in for Minecraft's Entity: id, UUID, position, motion, rotation, block collision, fire/freeze, removal and save hooks.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private EntityDimensions dimensions;

    private Vec3 position = Vec3.f_82478_;
    private AABB bb;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private float yHeadRot;
    /** xo, yo, zo: the position at the start of this tick */
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    /** xOld, yOld, zOld: the same, kept for render interpolation */
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    /** yRotO, xRotO */
    public float f_19859_;
    public float f_19860_;

    private boolean onGround;
    /** horizontalCollision, verticalCollision */
    public boolean f_19862_;
    public boolean f_19863_;
    /** hurtMarked: motion was changed by the server and must reach the client */
    public boolean f_19864_;
    /** noPhysics: moves through blocks */
    public boolean f_19794_;
    /** fallDistance */
    public float f_19789_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** tickCount */
    public int f_19797_;
    /** invulnerableTime: ticks left in which new damage only counts above the last hit */
    public int f_19802_;
    /** entityData */
    protected final SynchedEntityData f_19804_;

    private RemovalReason removalReason;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private Component customName;
    private boolean customNameVisible;
    private Vec3 stuckSpeedMultiplier = Vec3.f_82478_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
    }

    // ---- identity ----

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** setId */
    public void m_20234_(int id) {
        this.id = id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** setUUID */
    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** damageSources */
    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** getName: the custom name, else the type's name. */
    public Component m_7755_() {
        return customName != null ? customName : type.m_20676_();
    }

    /** sendSystemMessage: only players read messages. */
    public void m_213846_(Component message) {
    }

    /** setCustomName */
    public void m_6593_(Component name) {
        this.customName = name;
    }

    /** setCustomNameVisible */
    public void m_20340_(boolean visible) {
        this.customNameVisible = visible;
    }

    // ---- synched data and saving hooks ----

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** readAdditionalSaveData */
    protected abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    protected abstract void m_7380_(CompoundTag tag);

    /** getAddEntityPacket */
    public abstract Packet<ClientGamePacketListener> m_5654_();

    /** saveWithoutId: position, motion, rotation and flags, then the subclass's own data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Each coordinate, motion and rotation value gets its own key here (PosX, MotionY, YRot),
        // whereas the game saves Pos, Motion and Rotation lists, so entity data saved by the game
        // does not load here.
        tag.m_128347_("PosX", m_20185_());
        tag.m_128347_("PosY", m_20186_());
        tag.m_128347_("PosZ", m_20189_());
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128347_("YRot", yRot);
        tag.m_128347_("XRot", xRot);
        tag.m_128347_("FallDistance", f_19789_);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128405_("TicksFrozen", ticksFrozen);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128379_("CustomNameVisible", customNameVisible);
        tag.m_128362_("UUID", uuid);
        if (customName != null) tag.m_128359_("CustomName", customName.getString());
        this.m_7380_(tag);
        return tag;
    }

    /** load: the reverse of saveWithoutId. */
    public void m_20258_(CompoundTag tag) {
        m_6027_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        m_20334_(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        m_146922_((float) tag.m_128459_("YRot"));
        m_146926_((float) tag.m_128459_("XRot"));
        f_19789_ = (float) tag.m_128459_("FallDistance");
        remainingFireTicks = tag.m_128451_("Fire");
        ticksFrozen = tag.m_128451_("TicksFrozen");
        onGround = tag.m_128471_("OnGround");
        noGravity = tag.m_128471_("NoGravity");
        customNameVisible = tag.m_128471_("CustomNameVisible");
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("CustomName")) customName = Component.m_237113_(tag.m_128461_("CustomName"));
        this.m_7378_(tag);
    }

    // ---- ticking ----

    /** tick */
    public void m_8119_() {
        this.baseTick();
    }

    /** Keeps the old position and rotation, counts the tick, burns and thaws. */
    public void baseTick() {
        this.f_19854_ = this.f_19790_ = m_20185_();
        this.f_19855_ = this.f_19791_ = m_20186_();
        this.f_19856_ = this.f_19792_ = m_20189_();
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
        this.f_19797_++;
        if (remainingFireTicks > 0) {
            if (m_20069_()) {
                remainingFireTicks = 0;
            } else {
                // Only water puts the fire out here; in the game rain does too, and fire-immune
                // entities lose their fire faster without taking damage.
                if (remainingFireTicks % 20 == 0 && !level.f_46443_) this.m_6469_(m_269291_().onFire(), 1.0F);
                remainingFireTicks--;
            }
        }
        if (ticksFrozen > 0) {
            // Powder snow never raises ticksFrozen in this stub, and freeze damage comes without
            // the game's leather armour check that keeps an entity from freezing.
            if (m_146890_() && f_19797_ % 40 == 0 && !level.f_46443_) this.m_6469_(m_269291_().freeze(), 1.0F);
            ticksFrozen = Math.max(0, ticksFrozen - 2);
        }
        // Every entity is hurt below -128 here, and a plain entity's hurt does nothing, so it
        // stays; in the game a non-living entity is discarded instead, and the limit follows the
        // level's minimum build height.
        if (m_20186_() < -128.0) this.m_6469_(m_269291_().fellOutOfWorld(), 4.0F);
    }

    // ---- position ----

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** getX, getY, getZ */
    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    /** getPosition: the position between the last tick's and this one's, for a frame drawn at that partial tick. */
    public Vec3 m_20318_(float partialTick) {
        return new Vec3(f_19790_ + (m_20185_() - f_19790_) * partialTick, f_19791_ + (m_20186_() - f_19791_) * partialTick,
                f_19792_ + (m_20189_() - f_19792_) * partialTick);
    }

    /** getY(scale): a height within the entity, 0 = feet, 1 = top. */
    public double m_20227_(double scale) {
        return m_20186_() + dimensions.f_20378_ * scale;
    }

    /** getEyeHeight */
    public float m_20192_() {
        return standingEyeHeight();
    }

    /** The eye height for this entity's size; players override it. */
    protected float standingEyeHeight() {
        return dimensions.f_20378_ * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return m_20186_() + m_20192_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    /** getBbWidth */
    public float m_20205_() {
        return dimensions.f_20377_;
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        return bb;
    }

    /** setPos: moves the entity and its box. */
    public void m_6034_(double x, double y, double z) {
        m_20343_(x, y, z);
        this.bb = dimensions.m_20384_(x, y, z);
    }

    /** setPosRaw: the position alone. */
    public void m_20343_(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    /** moveTo: sets the position and makes it the old position too (no interpolation). */
    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
        this.f_19854_ = this.f_19790_ = x;
        this.f_19855_ = this.f_19791_ = y;
        this.f_19856_ = this.f_19792_ = z;
    }

    /** moveTo with rotation */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6027_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_6027_(x, y, z);
        this.f_19789_ = 0.0F;
    }

    /** distanceTo, distanceToSqr */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_());
    }

    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- rotation ----

    /** getYRot, setYRot, getXRot, setXRot */
    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        if (Float.isFinite(yRot)) this.yRot = yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        // This clamps to -90..90; the game's setXRot stores any finite value and clamps only when
        // the entity turns or is moved to a spot.
        if (Float.isFinite(xRot)) this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
    }

    /** getYHeadRot, setYHeadRot */
    public float m_6080_() {
        return yHeadRot;
    }

    public void m_5616_(float rot) {
        this.yHeadRot = rot;
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return Vec3.m_82498_(xRot, yRot);
    }

    /** getViewVector */
    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored here; the game interpolates between last tick's rotation and this
        // tick's.
        return m_20154_();
    }

    /** getDirection: the horizontal direction the entity faces. */
    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    /** pick: the block the entity looks at within the distance (a miss at the end when none). */
    public HitResult m_19907_(double distance, float partialTick, boolean hitFluids) {
        Vec3 eye = m_146892_();
        Vec3 end = eye.m_82549_(m_20252_(partialTick).m_82490_(distance));
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE,
                hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    // ---- motion ----

    /** getDeltaMovement, setDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        this.deltaMovement = new Vec3(x, y, z);
    }

    /** onGround, setOnGround */
    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    /** isNoGravity, setNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** makeStuckInBlock: cobwebs slow whatever moves in them. */
    public void m_7601_(BlockState state, Vec3 multiplier) {
        this.f_19789_ = 0.0F;
        this.stuckSpeedMultiplier = multiplier;
    }

    /**
     * move: moves by the delta, stopped by solid blocks (noPhysics goes through).
     * Landing ends the fall (checkFallDamage); walls stop that axis.
     */
    public void m_6478_(MoverType mover, Vec3 delta) {
        if (f_19794_) {
            m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_);
            this.onGround = false;
            return;
        }
        if (stuckSpeedMultiplier.m_82556_() > 1.0E-7) {
            delta = delta.m_82542_(stuckSpeedMultiplier.f_82479_, stuckSpeedMultiplier.f_82480_, stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = Vec3.f_82478_;
            deltaMovement = Vec3.f_82478_;
        }
        // Every blocking block counts as a full cube and nothing steps up onto a block, unlike the
        // game, which uses block shapes and lets walking entities climb low steps.
        Vec3 allowed = collide(delta);
        m_6034_(m_20185_() + allowed.f_82479_, m_20186_() + allowed.f_82480_, m_20189_() + allowed.f_82481_);
        boolean xHit = allowed.f_82479_ != delta.f_82479_;
        boolean zHit = allowed.f_82481_ != delta.f_82481_;
        this.f_19862_ = xHit || zHit;
        this.f_19863_ = allowed.f_82480_ != delta.f_82480_;
        this.onGround = f_19863_ && delta.f_82480_ < 0.0;
        checkFallDamage(allowed.f_82480_, onGround);
        if (xHit || zHit || f_19863_) {
            Vec3 m = deltaMovement;
            this.deltaMovement = new Vec3(xHit ? 0.0 : m.f_82479_, f_19863_ ? 0.0 : m.f_82480_, zHit ? 0.0 : m.f_82481_);
        }
        checkInsideBlocks();
    }

    /** Falling adds up; landing hands the distance to causeFallDamage and resets it. */
    protected void checkFallDamage(double dy, boolean landed) {
        if (landed) {
            if (f_19789_ > 0.0F) {
                float distance = f_19789_;
                this.f_19789_ = 0.0F;
                // The multiplier is always 1.0 here; in the game the block landed on decides it,
                // so hay bales and beds soften the fall.
                this.causeFallDamage(distance, 1.0F, m_269291_().fall());
            }
        } else if (dy < 0.0) {
            this.f_19789_ -= (float) dy;
        }
        if (m_20069_()) this.f_19789_ = 0.0F;
    }

    /** causeFallDamage: plain entities take none. */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        return false;
    }

    /** Blocks the entity stands in: cobwebs hold it. */
    private void checkInsideBlocks() {
        for (BlockPos pos : blocksTouching(bb.m_82400_(-1.0E-3))) {
            BlockState state = level.m_8055_(pos);
            // Cobwebs are the only block that acts here; in the game every touched block can act,
            // such as fire, berry bushes and powder snow.
            if (state.m_60734_() == Blocks.f_50033_) m_7601_(state, new Vec3(0.25, 0.05, 0.25));
        }
    }

    /** Clips a movement against the solid blocks around, axis by axis (y, then x, then z). */
    private Vec3 collide(Vec3 delta) {
        List<AABB> solids = new ArrayList<>();
        for (BlockPos pos : blocksTouching(bb.m_82369_(delta))) {
            if (blocksMovement(level.m_8055_(pos))) solids.add(new AABB(pos));
        }
        if (solids.isEmpty()) return delta;
        AABB box = bb;
        double dy = delta.f_82480_;
        for (AABB s : solids) dy = clip(dy, box.f_82289_, box.f_82292_, s.f_82289_, s.f_82292_,
                overlaps(box.f_82288_, box.f_82291_, s.f_82288_, s.f_82291_) && overlaps(box.f_82290_, box.f_82293_, s.f_82290_, s.f_82293_));
        box = box.m_82386_(0, dy, 0);
        double dx = delta.f_82479_;
        for (AABB s : solids) dx = clip(dx, box.f_82288_, box.f_82291_, s.f_82288_, s.f_82291_,
                overlaps(box.f_82289_, box.f_82292_, s.f_82289_, s.f_82292_) && overlaps(box.f_82290_, box.f_82293_, s.f_82290_, s.f_82293_));
        box = box.m_82386_(dx, 0, 0);
        double dz = delta.f_82481_;
        for (AABB s : solids) dz = clip(dz, box.f_82290_, box.f_82293_, s.f_82290_, s.f_82293_,
                overlaps(box.f_82289_, box.f_82292_, s.f_82289_, s.f_82292_) && overlaps(box.f_82288_, box.f_82291_, s.f_82288_, s.f_82291_));
        return new Vec3(dx, dy, dz);
    }

    private static boolean overlaps(double min, double max, double otherMin, double otherMax) {
        return min < otherMax - 1.0E-7 && max > otherMin + 1.0E-7;
    }

    private static double clip(double d, double min, double max, double sMin, double sMax, boolean across) {
        if (!across) return d;
        if (d > 0.0 && max <= sMin + 1.0E-7) return Math.min(d, sMin - max);
        if (d < 0.0 && min >= sMax - 1.0E-7) return Math.max(d, sMax - min);
        return d;
    }

    private static List<BlockPos> blocksTouching(AABB box) {
        List<BlockPos> list = new ArrayList<>();
        int x0 = (int) Math.floor(box.f_82288_), x1 = (int) Math.floor(box.f_82291_);
        int y0 = (int) Math.floor(box.f_82289_), y1 = (int) Math.floor(box.f_82292_);
        int z0 = (int) Math.floor(box.f_82290_), z1 = (int) Math.floor(box.f_82293_);
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) list.add(new BlockPos(x, y, z));
        return list;
    }

    /** Whether a block stops entities: anything but air, liquids, light blocks and cobwebs. */
    protected static boolean blocksMovement(BlockState state) {
        // Blocks the game gives no collision shape, such as flowers, torches and open doors, still
        // stop entities here.
        if (state.m_60795_()) return false;
        Object block = state.m_60734_();
        return !(block instanceof LiquidBlock) && !(block instanceof LightBlock) && block != Blocks.f_50033_;
    }

    // ---- state ----

    /** isInWater, isUnderWater */
    public boolean m_20069_() {
        // Only the fluid at the feet block counts here; the game checks the fluid height across
        // the whole bounding box.
        return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    public boolean m_5842_() {
        return level.m_6425_(BlockPos.m_274561_(m_20185_(), m_20188_(), m_20189_())).m_205070_(FluidTags.f_13131_);
    }

    /** isOnFire, setSecondsOnFire, clearFire */
    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public void m_20254_(int seconds) {
        this.remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public void m_20095_() {
        this.remainingFireTicks = 0;
    }

    /** setTicksFrozen, isFullyFrozen */
    public void m_146917_(int ticks) {
        this.ticksFrozen = ticks;
    }

    public boolean m_146890_() {
        return ticksFrozen >= 140;
    }

    /** isInvisible: plain entities are seen; living ones hide under the invisibility effect. */
    public boolean m_20145_() {
        // Always false here, even for entities the game can make invisible through their shared
        // flags, such as armor stands.
        return false;
    }

    /** isShiftKeyDown, setShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    /** isPickable: whether rays and projectiles can hit it. */
    public boolean m_6087_() {
        return false;
    }

    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) {
        // Only removal makes an entity invulnerable here; the game also honours the Invulnerable
        // flag and fire immunity.
        return m_213877_();
    }

    /** hurt: plain entities only note it. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        this.f_19864_ = true;
        return false;
    }

    /** playSound: sounds are not played, only asked for through the level. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Silent entities are not checked for here; in the game a silent entity plays nothing.
        level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    // ---- removal ----

    /** discard */
    public void m_146870_() {
        this.m_142687_(RemovalReason.DISCARDED);
    }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        if (this.removalReason == null) this.removalReason = reason;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    @Override
    public String toString() {
        // Unlike the game, this leaves out the level and formats with the default locale, so some
        // locales print decimal commas.
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + String.format("%.2f", m_20185_())
                + ", y=" + String.format("%.2f", m_20186_()) + ", z=" + String.format("%.2f", m_20189_()) + "]";
    }

    /** getBbHeight */
    public float m_20206_() {
        return dimensions.f_20378_;
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION
    }
}
