// Stand-in for Minecraft's Block: a kind of block with its default state and item; ids come from the block registry.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    /** The item of each block (BlockItem registers itself here). */
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultState = stateFor(new LinkedHashMap<>());
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    /** The shared state for these property values (subclasses add properties to their default state). */
    public BlockState stateFor(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> new BlockState(this, v));
    }

    /** A state with one more property, for building a block's default state. */
    protected <T extends Comparable<T>> BlockState withProperty(BlockState state, Property<T> property, T value) {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>(state.getValues());
        values.put(property, value);
        return stateFor(values);
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** asItem: this block's item, air when it has none. */
    @Override
    public Item m_5456_() {
        Item item = BY_BLOCK.get(this);
        return item == null ? Items.f_41852_ : item;
    }

    public FluidState fluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    public boolean hasCollision(BlockState state) {
        return properties.hasCollision();
    }

    /** The registry id ("minecraft:stone"), or null before registration. */
    public String getId() {
        ResourceLocation key = ForgeRegistries.BLOCKS.getKey(this);
        return key == null ? null : key.toString();
    }

    @Override
    public String toString() {
        return "Block{" + getId() + "}";
    }
}
