// Stand-in for Minecraft's PrimedTnt: lit TNT that falls and explodes through the level when its fuse runs out.
package net.minecraft.world.entity.item;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class PrimedTnt extends net.minecraft.world.entity.Entity {
    private int fuse = 80;
    private LivingEntity owner;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    /** Lit at x, y, z with a small random sideways hop, owned by whoever lit it. */
    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.TNT, level);
        this.m_6034_(x, y, z);
        double angle = level.f_46441_.m_188500_() * Math.PI * 2.0;
        this.m_20334_(-Math.sin(angle) * 0.02, 0.2, -Math.cos(angle) * 0.02);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.owner = owner;
    }

    public LivingEntity getOwner() {
        return this.owner;
    }

    /** setFuse */
    public void m_32085_(int fuse) {
        this.fuse = fuse;
    }

    /** getFuse */
    public int m_32100_() {
        return this.fuse;
    }

    /** isPickable: projectiles and rays can hit lit TNT. */
    @Override
    public boolean m_6087_() {
        return !this.m_213877_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_20068_()) this.m_20256_(this.m_20184_().m_82520_(0.0, -0.04, 0.0));
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82490_(0.98));
        if (this.m_20096_()) this.m_20256_(this.m_20184_().m_82542_(0.7, -0.5, 0.7));
        int left = this.m_32100_() - 1;
        this.m_32085_(left);
        if (left <= 0) {
            this.m_146870_();
            if (!this.m_9236_().f_46443_) this.explode();
        }
    }

    /** A power-4 TNT explosion at the TNT's middle. */
    protected void explode() {
        this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_() + 0.0625, this.m_20189_(), 4.0F, Level.ExplosionInteraction.TNT);
    }

    /** getAddEntityPacket */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Fuse", this.fuse);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.fuse = tag.m_128451_("Fuse");
    }
}
