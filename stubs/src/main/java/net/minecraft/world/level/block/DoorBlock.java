// Stand-in for Minecraft's DoorBlock: a two-block door with OPEN and HALF properties.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * The door has only HALF and OPEN. Minecraft's door also has FACING, HINGE and POWERED.
 */
public class DoorBlock extends Block {
    /** OPEN */
    public static final BooleanProperty f_52727_ = BooleanProperty.create("open");
    /** HALF */
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = EnumProperty.create("half", DoubleBlockHalf.class);

    public DoorBlock(Properties properties) {
        super(properties);
        registerDefaultState(withProperty(withProperty(m_49966_(), f_52730_, DoubleBlockHalf.LOWER), f_52727_, false));
    }

    /** setOpen: opens or shuts both halves. */
    public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        if (!state.m_60713_(this) || state.m_61143_(f_52727_) == open) return;
        level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
        BlockPos other = state.m_61143_(f_52730_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
        BlockState otherState = level.m_8055_(other);
        if (otherState.m_60713_(this)) {
            level.m_7731_(other, otherState.m_61124_(f_52727_, open), 10);
        }
    }

    /** An open door lets entities through. */
    @Override
    public boolean hasCollision(BlockState state) {
        // Minecraft gives an open door a thin collision shape, but this stub lets entities pass
        // through an open door entirely.
        return !state.m_61143_(f_52727_);
    }
}
