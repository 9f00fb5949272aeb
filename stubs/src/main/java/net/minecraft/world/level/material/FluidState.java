// Stand-in for Minecraft's FluidState: the fluid in a block (source only here).
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY;
    }

    /** is(tag) */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return tag.contains(fluid.getId());
    }

    @Override
    public String toString() {
        return "FluidState{" + fluid + "}";
    }
}
