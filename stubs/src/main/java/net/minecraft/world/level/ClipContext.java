// Stand-in for Minecraft's ClipContext: a ray from one point to another and what it may hit.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    public Vec3 getFrom() {
        return from;
    }

    public Vec3 getTo() {
        return to;
    }

    public Entity getEntity() {
        return entity;
    }

    /** Whether the ray stops at this block state (its block or its fluid). */
    public boolean stopsAt(BlockState state) {
        return block.stopsAt(state) || fluid.stopsAt(state.getFluidState());
    }

    public enum Block {
        /** Blocks that stop entities. */
        COLLIDER,
        /** Every block with a shape: all but air, fluids and light blocks. */
        OUTLINE,
        /** Like OUTLINE, as seen by the eye. */
        VISUAL,
        /** Falling blocks: like COLLIDER here. */
        FALLDAMAGE_RESETTING;

        boolean stopsAt(BlockState state) {
            if (state.m_60795_() || state.m_60734_() instanceof net.minecraft.world.level.block.LiquidBlock
                    || state.m_60734_() instanceof net.minecraft.world.level.block.LightBlock) return false;
            return this == OUTLINE || this == VISUAL || state.blocksMotion();
        }
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY, WATER;

        boolean stopsAt(FluidState state) {
            if (state.isEmpty()) return false;
            return switch (this) {
                case NONE -> false;
                case SOURCE_ONLY, ANY -> true;
                case WATER -> state.m_205070_(net.minecraft.tags.FluidTags.f_13131_);
            };
        }
    }
}
