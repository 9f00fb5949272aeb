// Stand-in for Minecraft's BlockTags: the block tags the mod reads, with their vanilla members.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

/**
 * The logs list leaves out stripped logs, stripped woods and crimson and warped hyphae, which the
 * game's logs tag holds.
 */
public class BlockTags {
    /** LOGS */
    public static final TagKey<Block> f_13106_ = TagKey.of("block", "logs",
            "minecraft:oak_log", "minecraft:spruce_log", "minecraft:birch_log", "minecraft:jungle_log",
            "minecraft:acacia_log", "minecraft:dark_oak_log", "minecraft:mangrove_log", "minecraft:cherry_log",
            "minecraft:oak_wood", "minecraft:spruce_wood", "minecraft:birch_wood", "minecraft:jungle_wood",
            "minecraft:acacia_wood", "minecraft:dark_oak_wood", "minecraft:crimson_stem", "minecraft:warped_stem");
    /** LEAVES */
    public static final TagKey<Block> f_13035_ = TagKey.of("block", "leaves",
            "minecraft:oak_leaves", "minecraft:spruce_leaves", "minecraft:birch_leaves", "minecraft:jungle_leaves",
            "minecraft:acacia_leaves", "minecraft:dark_oak_leaves", "minecraft:mangrove_leaves",
            "minecraft:cherry_leaves", "minecraft:azalea_leaves", "minecraft:flowering_azalea_leaves");
}
