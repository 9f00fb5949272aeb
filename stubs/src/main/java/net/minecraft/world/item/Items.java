// Stand-in for Minecraft's Items: the vanilla items the mod names, plus the item of every block in Blocks;
// each registered as "minecraft:<name>".
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers a few vanilla items as fields, then one block item per remaining block, all under the
 * minecraft namespace. The pickaxe, axe, bow, flint and steel, armour and golden apple are plain
 * items with only a stack size, unlike Minecraft's dedicated classes for them.
 */
public class Items {
    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** TNT */
    public static final Item f_41996_ = register("tnt", new BlockItem(Blocks.TNT, new Item.Properties()));
    /** RAW_IRON */
    public static final Item f_151050_ = register("raw_iron", new Item(new Item.Properties()));
    /** RAW_COPPER */
    public static final Item f_151051_ = register("raw_copper", new Item(new Item.Properties()));
    /** RAW_GOLD */
    public static final Item f_151053_ = register("raw_gold", new Item(new Item.Properties()));
    /** DIAMOND_SWORD */
    public static final Item f_42388_ = register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
    /** DIAMOND_PICKAXE */
    public static final Item f_42390_ = register("diamond_pickaxe", new Item(new Item.Properties().m_41487_(1)));
    /** DIAMOND_AXE */
    public static final Item f_42391_ = register("diamond_axe", new Item(new Item.Properties().m_41487_(1)));
    /** NETHERITE_SWORD */
    public static final Item f_42393_ = register("netherite_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties()));
    /** FLINT_AND_STEEL */
    public static final Item f_42409_ = register("flint_and_steel", new Item(new Item.Properties().m_41487_(1)));
    /** BOW */
    public static final Item f_42411_ = register("bow", new Item(new Item.Properties().m_41487_(1)));
    /** ARROW */
    public static final Item f_42412_ = register("arrow", new Item(new Item.Properties()));
    /** COAL */
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    /** DIAMOND */
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    /** GOLDEN_APPLE */
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties()));
    /** REDSTONE */
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    /** DIAMOND_HELMET */
    public static final Item f_42472_ = register("diamond_helmet", new Item(new Item.Properties().m_41487_(1)));
    /** DIAMOND_CHESTPLATE */
    public static final Item f_42473_ = register("diamond_chestplate", new Item(new Item.Properties().m_41487_(1)));
    /** DIAMOND_LEGGINGS */
    public static final Item f_42474_ = register("diamond_leggings", new Item(new Item.Properties().m_41487_(1)));
    /** DIAMOND_BOOTS */
    public static final Item f_42475_ = register("diamond_boots", new Item(new Item.Properties().m_41487_(1)));
    /** NETHERITE_HELMET */
    public static final Item f_42480_ = register("netherite_helmet", new Item(new Item.Properties().m_41487_(1)));
    /** NETHERITE_CHESTPLATE */
    public static final Item f_42481_ = register("netherite_chestplate", new Item(new Item.Properties().m_41487_(1)));
    /** NETHERITE_LEGGINGS */
    public static final Item f_42482_ = register("netherite_leggings", new Item(new Item.Properties().m_41487_(1)));
    /** NETHERITE_BOOTS */
    public static final Item f_42483_ = register("netherite_boots", new Item(new Item.Properties().m_41487_(1)));
    /** ENDER_PEARL */
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    /** FIRE_CHARGE */
    public static final Item f_42613_ = register("fire_charge", new Item(new Item.Properties()));
    /** WRITTEN_BOOK */
    public static final Item f_42615_ = register("written_book", new Item(new Item.Properties().m_41487_(16)));
    /** EMERALD */
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    /** BRICK */
    public static final Item f_42647_ = register("brick", new Item(new Item.Properties()));
    /** TIPPED_ARROW */
    public static final Item f_42738_ = register("tipped_arrow", new Item(new Item.Properties()));

    static {
        // the item of every other block that has one (air, fluids, fire and light have none here)
        for (Block block : Blocks.all()) {
            if (Block.BY_BLOCK.containsKey(block) || block.m_49966_().m_60795_() || block.m_49966_().m_247087_()) continue;
            String name = block.getId().substring("minecraft:".length());
            // Default properties let every generated block item stack to 64, unlike Minecraft,
            // where beds stack to 1 and signs to 16.
            register(name, new BlockItem(block, new Item.Properties()));
        }
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(ResourceLocation.fromNamespaceAndPath("minecraft", name), item);
        return item;
    }

    /** Builds and registers the vanilla items (loading this class does it). */
    public static void bootstrap() {
    }
}
