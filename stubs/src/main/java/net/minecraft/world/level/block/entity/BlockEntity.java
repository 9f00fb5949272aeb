// Stand-in for Minecraft's BlockEntity: extra data kept at one block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    protected final BlockPos worldPosition;
    protected Level level;
    private BlockState blockState;
    private boolean removed;
    private boolean changed;

    public BlockEntity(BlockPos pos, BlockState state) {
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setLevel(Level level) { this.level = level; }
    public void setRemoved() { this.removed = true; }

    /** setChanged: marks the data as changed (to be saved). */
    public void m_6596_() {
        this.changed = true;
    }

    /** saveWithoutMetadata: the block entity's own data (a plain one has none). */
    public CompoundTag m_187482_() {
        return new CompoundTag();
    }

    /** load: takes back data saved by m_187482_. */
    public void m_142466_(CompoundTag tag) {
    }
}
