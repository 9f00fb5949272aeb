// Stand-in for Minecraft's DamageTypeTags: the damage type tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    /** IS_EXPLOSION */
    public static final TagKey<DamageType> f_268415_ = TagKey.of("damage_type", "is_explosion",
            "minecraft:explosion", "minecraft:player_explosion", "minecraft:fireworks", "minecraft:bad_respawn_point");
}
