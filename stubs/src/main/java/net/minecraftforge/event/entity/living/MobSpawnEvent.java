// Stand-in for Forge's MobSpawnEvent: SpawnPlacementCheck asks whether a natural spawn may happen at a position.
package net.minecraftforge.event.entity.living;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.Event;

public abstract class MobSpawnEvent extends EntityEvent {
    protected MobSpawnEvent(Mob mob) {
        super(mob);
    }

    @Override
    public Mob getEntity() {
        return (Mob) super.getEntity();
    }

    /** Result DENY forbids the spawn, ALLOW forces it, DEFAULT keeps the type's own rule. */
    public static class SpawnPlacementCheck extends Event {
        private final EntityType<?> entityType;
        private final ServerLevel level;
        private final BlockPos pos;

        public SpawnPlacementCheck(EntityType<?> entityType, ServerLevel level, BlockPos pos) {
            this.entityType = entityType;
            this.level = level;
            this.pos = pos;
        }

        public ServerLevel getLevel() {
            return level;
        }

        public BlockPos getPos() {
            return pos;
        }
    }
}
