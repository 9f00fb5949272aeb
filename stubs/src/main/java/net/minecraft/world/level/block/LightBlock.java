// Stand-in for Minecraft's LightBlock: an invisible, replaceable block that gives light of its LEVEL.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
    /** LEVEL */
    public static final IntegerProperty f_153657_ = IntegerProperty.create("level", 0, 15);

    public LightBlock(Properties properties) {
        super(properties);
        registerDefaultState(withProperty(m_49966_(), f_153657_, 15));
    }
}
