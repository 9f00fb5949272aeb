// Stand-in for Minecraft's BlockState: a block plus its property values; one shared instance per combination.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** is(tag) */
    public boolean m_204336_(TagKey<Block> tag) {
        // Looks for the block's registry id in the tag itself, unlike Minecraft, which reads the
        // tags bound to the block's registry holder. A block that is not registered has a null id
        // and so is in no tag.
        String id = block.getId();
        return id != null && tag.contains(id);
    }

    /** isAir */
    public boolean m_60795_() {
        return block.properties().isAir();
    }

    /** getDestroySpeed: the block's hardness (-1 = unbreakable). */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.properties().destroyTime();
    }

    /** getSoundType */
    public SoundType m_60827_() {
        return block.properties().soundType();
    }

    /** canBeReplaced: air, fluids, fire, light ... */
    public boolean m_247087_() {
        return block.properties().isReplaceable();
    }

    public FluidState getFluidState() {
        return block.fluidState(this);
    }

    /** Whether entities and rays stop at this block. */
    public boolean blocksMotion() {
        return block.hasCollision(this);
    }

    public float getExplosionResistance() {
        return block.properties().explosionResistance();
    }

    /** hasProperty */
    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    /** getValue */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return property.getValueClass().cast(v);
    }

    /** setValue: the state with this property changed. */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        if (values.get(property).equals(value)) return this;
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.stateFor(changed);
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Block{").append(block.getId()).append('}');
        if (!values.isEmpty()) {
            sb.append('[');
            values.forEach((p, v) -> sb.append(sb.charAt(sb.length() - 1) == '[' ? "" : ",").append(p).append('=').append(v));
            sb.append(']');
        }
        return sb.toString();
    }
}
