// Stand-in for Minecraft's ProjectileUtil: entity ray casts and the mob arrow.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /**
     * getEntityHitResult: the nearest entity (other than the shooter, passing the filter, inside box) whose
     * bounding box the line from-to crosses, no farther than the SQUARED distance maxDistanceSqr.
     */
    public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
        Entity found = null;
        Vec3 foundAt = null;
        double best = maxDistanceSqr;
        for (Entity e : shooter.m_9236_().m_6249_(shooter, box, filter)) {
            AABB eBox = e.m_20191_();
            Optional<Vec3> clip = eBox.m_82371_(from, to);
            if (eBox.m_82390_(from)) {
                if (best >= 0.0) {
                    found = e;
                    foundAt = clip.orElse(from);
                    best = 0.0;
                }
            } else if (clip.isPresent()) {
                double d = from.m_82557_(clip.get());
                if (d < best || best == 0.0 && found == null) {
                    found = e;
                    foundAt = clip.get();
                    best = d;
                }
            }
        }
        return found == null ? null : new EntityHitResult(found, foundAt);
    }

    /** The nearest entity a projectile's path from-to crosses (boxes grown by 0.3), or null. */
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        Entity found = null;
        Vec3 foundAt = null;
        double best = Double.MAX_VALUE;
        for (Entity e : level.m_6249_(projectile, box, filter)) {
            Optional<Vec3> clip = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (clip.isPresent()) {
                double d = from.m_82557_(clip.get());
                if (d < best) {
                    found = e;
                    foundAt = clip.get();
                    best = d;
                }
            }
        }
        return found == null ? null : new EntityHitResult(found, foundAt);
    }

    /** getMobArrow: an arrow from the shooter, its damage set by the draw power and the difficulty. */
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack ammo, float power) {
        Arrow arrow = new Arrow(shooter.m_9236_(), shooter);
        arrow.setBaseDamage(power * 2.0F + 0.11F * shooter.m_9236_().m_46791_().m_19028_());
        return arrow;
    }
}
