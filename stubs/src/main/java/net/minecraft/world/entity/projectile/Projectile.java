// Stand-in for Minecraft's Projectile: an owned entity that flies by its motion and calls onHit for the first thing on its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public abstract class Projectile extends Entity {
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    /** getOwner */
    public Entity m_19749_() {
        return this.owner != null && !this.owner.m_213877_() ? this.owner : null;
    }

    @Override
    public void m_8119_() {
        if (!this.leftOwner) this.leftOwner = hasLeftOwner();
        super.m_8119_();
    }

    /** The projectile may hit its owner once it has flown clear of the owner's box. */
    private boolean hasLeftOwner() {
        Entity owner = this.m_19749_();
        return owner == null || !owner.m_20191_().m_82400_(1.0).m_82381_(this.m_20191_());
    }

    /** canHitEntity */
    protected boolean m_5603_(Entity target) {
        if (target.m_213877_() || !target.m_6084_() || !target.m_6087_()) return false;
        if (target instanceof net.minecraft.world.entity.player.Player p && p.m_5833_()) return false;
        return this.leftOwner || target != this.m_19749_();
    }

    /** shoot: aims the motion along (x, y, z) at the given speed, spread by inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        double spread = 0.0172275 * inaccuracy;
        dir = new Vec3(dir.f_82479_ + spread * triangle(), dir.f_82480_ + spread * triangle(), dir.f_82481_ + spread * triangle());
        Vec3 motion = dir.m_82490_(velocity);
        this.m_20256_(motion);
        faceMotion(motion);
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    private double triangle() {
        return this.m_9236_().f_46441_.m_188500_() - this.m_9236_().f_46441_.m_188500_();
    }

    /** shootFromRotation: shoots where the given rotation looks, adding the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double rad = Math.PI / 180.0;
        double x = -Math.sin(yRot * rad) * Math.cos(xRot * rad);
        double y = -Math.sin((xRot + roll) * rad);
        double z = Math.cos(yRot * rad) * Math.cos(xRot * rad);
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 sm = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(sm.f_82479_, shooter.m_20096_() ? 0.0 : sm.f_82480_, sm.f_82481_));
    }

    /** Turns the yaw and pitch to the direction of the motion. */
    protected void faceMotion(Vec3 motion) {
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * 180.0 / Math.PI));
        this.m_146926_((float) (Math.atan2(motion.f_82480_, horizontal) * 180.0 / Math.PI));
    }

    /** Hits the first block or entity between here and here + motion; false when the hit removed this projectile. */
    protected boolean hitFirstOnPath() {
        HitResult hit = this.findHitOnPath();
        if (hit.m_6662_() != HitResult.Type.MISS) this.m_6532_(hit);
        return !this.m_213877_();
    }

    /** The first block or hittable entity between here and here + motion, or a MISS at the end point. */
    private HitResult findHitOnPath() {
        Vec3 from = this.m_20182_();
        Vec3 to = from.m_82549_(this.m_20184_());
        HitResult hit = this.m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.m_6662_() != HitResult.Type.MISS) to = hit.m_82450_();
        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(this.m_9236_(), this, from, to,
                this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0), this::m_5603_);
        return entityHit != null ? entityHit : hit;
    }

    /** onHit: hands entity and block hits on to their own overrides. */
    protected void m_6532_(HitResult hit) {
        if (hit.m_6662_() == HitResult.Type.ENTITY) this.m_5790_((EntityHitResult) hit);
        else if (hit.m_6662_() == HitResult.Type.BLOCK) this.m_8060_((BlockHitResult) hit);
    }

    /** onHitEntity */
    protected void m_5790_(EntityHitResult hit) {
    }

    /** onHitBlock */
    protected void m_8060_(BlockHitResult hit) {
    }

    /** getAddEntityPacket */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    /** addAdditionalSaveData: the stand-in never saves projectiles, so there is nothing to write. */
    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }
}
