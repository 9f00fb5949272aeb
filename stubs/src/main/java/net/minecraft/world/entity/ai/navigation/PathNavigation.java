// Stand-in for Minecraft's PathNavigation: leads a mob straight toward a point or an entity (no path finding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Vec3 target;
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** moveTo (point) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.targetEntity = null;
        this.speedModifier = speed;
        return true;
    }

    /** moveTo (entity): follows it as it moves */
    public boolean m_5624_(Entity entity, double speed) {
        this.target = entity.m_20182_();
        this.targetEntity = entity;
        this.speedModifier = speed;
        return true;
    }

    /** stop */
    public void m_26573_() {
        this.target = null;
        this.targetEntity = null;
    }

    /** isDone */
    public boolean m_26571_() {
        return target == null;
    }

    /** One tick: arrived (half a block across, a block and a half up or down) ends it, else the move control walks on. */
    public void tick() {
        if (target == null) return;
        if (targetEntity != null) {
            if (targetEntity.m_213877_()) {
                m_26573_();
                return;
            }
            target = targetEntity.m_20182_();
        }
        double dx = target.f_82479_ - mob.m_20185_(), dz = target.f_82481_ - mob.m_20189_();
        double reach = Math.max(0.5, mob.m_20205_() / 2.0 + (targetEntity != null ? targetEntity.m_20205_() / 2.0 : 0.0));
        if (dx * dx + dz * dz < reach * reach && Math.abs(target.f_82480_ - mob.m_20186_()) < 1.5) {
            m_26573_();
            return;
        }
        mob.m_21566_().m_6849_(target.f_82479_, target.f_82480_, target.f_82481_, speedModifier);
    }
}
