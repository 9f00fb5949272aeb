// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names (plus a few for test worlds),
// each registered as "minecraft:<name>" with its hardness and blast resistance.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only a few dozen vanilla blocks exist here, where Minecraft's Blocks holds every one. None of
 * them sets a map color. Each uses one of the seven sounds in this stub's SoundType. Blocks that
 * have their own sound in Minecraft, such as the deepslate ores, netherrack, soul sand and the
 * gold and diamond blocks, get stone, sand or another of those seven instead.
 */
public class Blocks {
    /**
     * Minecraft's Blocks keeps no such list, since blocks are found through the registry. Here
     * each block is added in the order it is declared.
     */
    private static final List<Block> ALL = new ArrayList<>();

    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air().noCollission().replaceable()));
    /** STONE */
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6F).m_60918_(SoundType.f_56742_)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_284310_().m_60913_(0.6F, 0.6F).m_60918_(SoundType.GRASS)));
    /** DIRT */
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.GRAVEL)));
    /** COARSE_DIRT */
    public static final Block f_50546_ = register("coarse_dirt", new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.GRAVEL)));
    /** ROOTED_DIRT */
    public static final Block f_152549_ = register("rooted_dirt", new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.GRAVEL)));
    /** COBBLESTONE */
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_284310_().m_60913_(2.0F, 6F).m_60918_(SoundType.f_56742_)));
    /** BEDROCK */
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1F, 3600000F).m_60918_(SoundType.f_56742_)));
    /** WATER */
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.WATER, Properties.m_284310_().m_60913_(100, 100).noCollission().liquid().replaceable().m_60953_(s -> 0)));
    /** LAVA */
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.LAVA, Properties.m_284310_().m_60913_(100, 100).noCollission().liquid().replaceable().m_60953_(s -> 15)));
    /** SAND */
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.SAND)));
    /** GRAVEL */
    public static final Block f_49994_ = register("gravel", new Block(Properties.m_284310_().m_60913_(0.6F, 0.6F).m_60918_(SoundType.GRAVEL)));
    /** GOLD_ORE */
    public static final Block f_49995_ = register("gold_ore", new Block(Properties.m_284310_().m_60913_(3F, 3F).m_60918_(SoundType.f_56742_)));
    /** DEEPSLATE_GOLD_ORE */
    public static final Block f_152467_ = register("deepslate_gold_ore", new Block(Properties.m_284310_().m_60913_(4.5F, 3F).m_60918_(SoundType.f_56742_)));
    /** IRON_ORE */
    public static final Block f_49996_ = register("iron_ore", new Block(Properties.m_284310_().m_60913_(3F, 3F).m_60918_(SoundType.f_56742_)));
    /** DEEPSLATE_IRON_ORE */
    public static final Block f_152468_ = register("deepslate_iron_ore", new Block(Properties.m_284310_().m_60913_(4.5F, 3F).m_60918_(SoundType.f_56742_)));
    /** COAL_ORE */
    public static final Block f_49997_ = register("coal_ore", new Block(Properties.m_284310_().m_60913_(3F, 3F).m_60918_(SoundType.f_56742_)));
    /** DEEPSLATE_COAL_ORE */
    public static final Block f_152469_ = register("deepslate_coal_ore", new Block(Properties.m_284310_().m_60913_(4.5F, 3F).m_60918_(SoundType.f_56742_)));
    /** OAK_LOG */
    public static final Block f_49999_ = register("oak_log", new Block(Properties.m_284310_().m_60913_(2F, 2F).m_60918_(SoundType.WOOD)));
    /** WHITE_WOOL */
    public static final Block f_50041_ = register("white_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** ORANGE_WOOL */
    public static final Block f_50042_ = register("orange_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** MAGENTA_WOOL */
    public static final Block f_50096_ = register("magenta_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** LIGHT_BLUE_WOOL */
    public static final Block f_50097_ = register("light_blue_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** YELLOW_WOOL */
    public static final Block f_50098_ = register("yellow_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** LIME_WOOL */
    public static final Block f_50099_ = register("lime_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** PINK_WOOL */
    public static final Block f_50100_ = register("pink_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** GRAY_WOOL */
    public static final Block f_50101_ = register("gray_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** LIGHT_GRAY_WOOL */
    public static final Block f_50102_ = register("light_gray_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** CYAN_WOOL */
    public static final Block f_50103_ = register("cyan_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** PURPLE_WOOL */
    public static final Block f_50104_ = register("purple_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** BLUE_WOOL */
    public static final Block f_50105_ = register("blue_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** BROWN_WOOL */
    public static final Block f_50106_ = register("brown_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** GREEN_WOOL */
    public static final Block f_50107_ = register("green_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** RED_WOOL */
    public static final Block f_50108_ = register("red_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** BLACK_WOOL */
    public static final Block f_50109_ = register("black_wool", new Block(Properties.m_284310_().m_60913_(0.8F, 0.8F).m_60918_(SoundType.WOOL)));
    /** COBWEB */
    public static final Block f_50033_ = register("cobweb", new Block(Properties.m_284310_().m_60913_(4F, 4F).m_60918_(SoundType.f_56742_).noCollission()));
    /** GOLD_BLOCK */
    public static final Block f_50074_ = register("gold_block", new Block(Properties.m_284310_().m_60913_(3F, 6F).m_60918_(SoundType.f_56742_)));
    /** OBSIDIAN */
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_284310_().m_60913_(50F, 1200F).m_60918_(SoundType.f_56742_)));
    /** FIRE */
    public static final Block f_50083_ = register("fire", new Block(Properties.m_284310_().noCollission().replaceable().m_60953_(s -> 15)));
    /** SOUL_FIRE */
    public static final Block f_50084_ = register("soul_fire", new Block(Properties.m_284310_().noCollission().replaceable().m_60953_(s -> 10)));
    /** CHEST */
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_().m_60913_(2.5F, 2.5F).m_60918_(SoundType.WOOD)));
    /** DIAMOND_ORE */
    public static final Block f_50089_ = register("diamond_ore", new Block(Properties.m_284310_().m_60913_(3F, 3F).m_60918_(SoundType.f_56742_)));
    /** DEEPSLATE_DIAMOND_ORE */
    public static final Block f_152474_ = register("deepslate_diamond_ore", new Block(Properties.m_284310_().m_60913_(4.5F, 3F).m_60918_(SoundType.f_56742_)));
    /** DIAMOND_BLOCK */
    public static final Block f_50090_ = register("diamond_block", new Block(Properties.m_284310_().m_60913_(5F, 6F).m_60918_(SoundType.f_56742_)));
    /** ICE */
    public static final Block f_50126_ = register("ice", new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.f_56744_)));
    /** NETHERRACK */
    public static final Block f_50134_ = register("netherrack", new Block(Properties.m_284310_().m_60913_(0.4F, 0.4F).m_60918_(SoundType.f_56742_)));
    /** SOUL_SAND */
    public static final Block f_50135_ = register("soul_sand", new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.SAND)));
    /** GLOWSTONE */
    public static final Block f_50141_ = register("glowstone", new Block(Properties.m_284310_().m_60913_(0.3F, 0.3F).m_60918_(SoundType.f_56744_).m_60953_(s -> 15)));
    /** SPONGE */
    public static final Block f_50056_ = register("sponge", new Block(Properties.m_284310_().m_60913_(0.6F, 0.6F).m_60918_(SoundType.GRASS)));
    /** STONE_BRICKS */
    public static final Block f_50222_ = register("stone_bricks", new Block(Properties.m_284310_().m_60913_(1.5F, 6F).m_60918_(SoundType.f_56742_)));
    /** EMERALD_ORE */
    public static final Block f_50264_ = register("emerald_ore", new Block(Properties.m_284310_().m_60913_(3F, 3F).m_60918_(SoundType.f_56742_)));
    /** DEEPSLATE_EMERALD_ORE */
    public static final Block f_152479_ = register("deepslate_emerald_ore", new Block(Properties.m_284310_().m_60913_(4.5F, 3F).m_60918_(SoundType.f_56742_)));
    /** END_STONE */
    public static final Block f_50259_ = register("end_stone", new Block(Properties.m_284310_().m_60913_(3F, 9F).m_60918_(SoundType.f_56742_)));
    /** REDSTONE_ORE */
    public static final Block f_50173_ = register("redstone_ore", new Block(Properties.m_284310_().m_60913_(3F, 3F).m_60918_(SoundType.f_56742_)));
    /** DEEPSLATE_REDSTONE_ORE */
    public static final Block f_152473_ = register("deepslate_redstone_ore", new Block(Properties.m_284310_().m_60913_(4.5F, 3F).m_60918_(SoundType.f_56742_)));
    /** PACKED_ICE */
    public static final Block f_50354_ = register("packed_ice", new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.f_56744_)));
    /** BLUE_ICE */
    public static final Block f_50568_ = register("blue_ice", new Block(Properties.m_284310_().m_60913_(2.8F, 2.8F).m_60918_(SoundType.f_56744_)));
    /** MAGMA_BLOCK */
    public static final Block f_50450_ = register("magma_block", new Block(Properties.m_284310_().m_60913_(0.5F, 0.5F).m_60918_(SoundType.f_56742_).m_60953_(s -> 3)));
    /** BLACK_CONCRETE */
    public static final Block f_50505_ = register("black_concrete", new Block(Properties.m_284310_().m_60913_(1.8F, 1.8F).m_60918_(SoundType.f_56742_)));
    /** CRYING_OBSIDIAN */
    public static final Block f_50723_ = register("crying_obsidian", new Block(Properties.m_284310_().m_60913_(50F, 1200F).m_60918_(SoundType.f_56742_).m_60953_(s -> 10)));
    /** BLACKSTONE */
    public static final Block f_50730_ = register("blackstone", new Block(Properties.m_284310_().m_60913_(1.5F, 6F).m_60918_(SoundType.f_56742_)));
    /** COPPER_ORE */
    public static final Block f_152505_ = register("copper_ore", new Block(Properties.m_284310_().m_60913_(3F, 3F).m_60918_(SoundType.f_56742_)));
    /** DEEPSLATE_COPPER_ORE */
    public static final Block f_152506_ = register("deepslate_copper_ore", new Block(Properties.m_284310_().m_60913_(4.5F, 3F).m_60918_(SoundType.f_56742_)));
    /** LIGHT */
    public static final Block f_152480_ = register("light", new LightBlock(Properties.m_284310_().m_60913_(-1, 3600000.8F).noCollission().replaceable()
            .m_60953_(s -> s.m_61143_(LightBlock.f_153657_))));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.m_284310_().m_60913_(2F, 3F).m_60918_(SoundType.WOOD)));
    public static final Block SPRUCE_LOG = register("spruce_log", new Block(Properties.m_284310_().m_60913_(2F, 2F).m_60918_(SoundType.WOOD)));
    public static final Block BIRCH_LOG = register("birch_log", new Block(Properties.m_284310_().m_60913_(2F, 2F).m_60918_(SoundType.WOOD)));
    public static final Block OAK_LEAVES = register("oak_leaves", new Block(Properties.m_284310_().m_60913_(0.2F, 0.2F).m_60918_(SoundType.GRASS).m_60955_()));
    public static final Block GLASS = register("glass", new Block(Properties.m_284310_().m_60913_(0.3F, 0.3F).m_60918_(SoundType.f_56744_)));
    public static final Block TNT = register("tnt", new Block(Properties.m_284310_().m_60913_(0F, 0F).m_60918_(SoundType.GRASS)));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(Properties.m_284310_().m_60913_(3F, 3F).m_60918_(SoundType.WOOD).m_60955_()));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), block);
        ALL.add(block);
        return block;
    }

    /** Every vanilla block here, in order. */
    public static List<Block> all() {
        return Collections.unmodifiableList(ALL);
    }

    /** Builds and registers the vanilla blocks (loading this class does it). */
    public static void bootstrap() {
    }
}
