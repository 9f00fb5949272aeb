// Stand-in for Minecraft's Fluid: a kind of fluid (empty, water, lava), known by its id.
package net.minecraft.world.level.material;

public class Fluid {
    private final String id;
    private final FluidState defaultState;

    public Fluid(String id) {
        this.id = id;
        this.defaultState = new FluidState(this);
    }

    public FluidState defaultFluidState() {
        return defaultState;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return id;
    }
}
