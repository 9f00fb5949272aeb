// Stand-in for Minecraft's FireworkRocketEntity: a rocket that speeds up as it rises and is gone when its life ends.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class FireworkRocketEntity extends Projectile implements ItemSupplier {
    private ItemStack item = ItemStack.f_41583_;
    private int life;
    private int lifetime = 30;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) {
        super(type, level);
        this.m_20334_(0.0, 0.05, 0.0);
    }

    public void setItem(ItemStack stack) {
        this.item = stack.m_41777_();
    }

    /** getItem */
    @Override
    public ItemStack m_7846_() {
        return this.item;
    }

    /** onHit: the rocket bursts on whatever it hits. */
    @Override
    protected void m_6532_(HitResult hit) {
        super.m_6532_(hit);
        if (!this.m_9236_().f_46443_) this.m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_20068_()) this.m_20256_(this.m_20184_().m_82542_(1.15, 1.0, 1.15).m_82520_(0.0, 0.04, 0.0));
        if (!this.hitFirstOnPath()) return;
        Vec3 next = this.m_20182_().m_82549_(this.m_20184_());
        this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        if (++this.life > this.lifetime && !this.m_9236_().f_46443_) this.m_146870_();
    }

    /** defineSynchedData: nothing shared */
    @Override
    protected void m_8097_() {
    }
}
