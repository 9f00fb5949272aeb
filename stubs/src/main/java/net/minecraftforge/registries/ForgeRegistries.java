// Stand-in for Forge's ForgeRegistries: the registries of blocks, items and entity types.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Each registry starts empty here, while Forge's real ones already hold the vanilla game's
 * entries.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(
            ResourceLocation.fromNamespaceAndPath("minecraft", "block"), ResourceLocation.fromNamespaceAndPath("minecraft", "air"));
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(
            ResourceLocation.fromNamespaceAndPath("minecraft", "item"), ResourceLocation.fromNamespaceAndPath("minecraft", "air"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(
            ResourceLocation.fromNamespaceAndPath("minecraft", "entity_type"), ResourceLocation.fromNamespaceAndPath("minecraft", "pig"));
}
