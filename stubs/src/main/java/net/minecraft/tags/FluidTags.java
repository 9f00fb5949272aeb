// Stand-in for Minecraft's FluidTags: the fluid tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    /** WATER */
    public static final TagKey<Fluid> f_13131_ = TagKey.of("fluid", "water", "minecraft:water", "minecraft:flowing_water");
}
