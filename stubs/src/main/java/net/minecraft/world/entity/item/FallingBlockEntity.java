// Stand-in for Minecraft's FallingBlockEntity: a block taken out of the world that falls and is set down where it lands.
package net.minecraft.world.entity.item;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.f_50016_.m_49966_();
    /** time: ticks since it started falling. */
    public int f_31942_;
    /** dropItem: when it cannot be set down, it drops as an item. */
    public boolean f_31943_ = true;
    private boolean hurtEntities;
    private int fallDamageMax = 40;
    private float fallDamagePerDistance;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        this.m_6034_(x, y, z);
        this.m_20334_(0.0, 0.0, 0.0);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
    }

    /** fall: takes the block at pos out of the world (air in its place) and adds it as a falling block. */
    public static FallingBlockEntity m_201971_(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity falling = new FallingBlockEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, state);
        level.m_46597_(pos, Blocks.f_50016_.m_49966_());
        level.m_7967_(falling);
        return falling;
    }

    public BlockState getBlockState() {
        return this.blockState;
    }

    /** setHurtsEntities: on landing, hurts what is under it by perDistance for each block fallen, at most max. */
    public void m_149656_(float perDistance, int max) {
        this.hurtEntities = true;
        this.fallDamagePerDistance = perDistance;
        this.fallDamageMax = max;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        if (this.blockState.m_60795_()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        this.f_31942_++;
        if (!this.m_20068_()) this.m_20256_(this.m_20184_().m_82520_(0.0, -0.04, 0.0));
        this.m_6478_(MoverType.SELF, this.m_20184_());
        if (!this.m_9236_().f_46443_) {
            if (!this.m_20096_()) {
                if (this.f_31942_ > 600) {
                    this.dropAsItem();
                    this.m_146870_();
                }
            } else {
                this.land();
            }
        }
        this.m_20256_(this.m_20184_().m_82490_(0.98));
    }

    /** Sets the block down where it landed, or drops it as an item when the place is taken. */
    private void land() {
        BlockPos pos = this.m_20183_();
        this.m_146870_();
        if (this.m_9236_().m_8055_(pos).m_60795_()) {
            this.m_9236_().m_46597_(pos, this.blockState);
        } else {
            this.dropAsItem();
        }
    }

    /** causeFallDamage: on landing, hurts what it fell on by the distance fallen, when set to. */
    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        if (!this.hurtEntities || this.m_9236_().f_46443_) return false;
        int blocks = (int) Math.ceil(distance - 1.0F);
        if (blocks <= 0) return false;
        float damage = Math.min((float) Math.floor(blocks * this.fallDamagePerDistance), (float) this.fallDamageMax);
        for (Entity e : this.m_9236_().m_6249_(this, this.m_20191_(), Entity::m_6084_)) {
            e.m_6469_(this.m_269291_().fallingBlock(this), damage);
        }
        return false;
    }

    private void dropAsItem() {
        if (!this.f_31943_) return;
        ItemStack stack = new ItemStack(this.blockState.m_60734_());
        if (!stack.m_41619_()) this.m_9236_().m_7967_(new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), stack));
    }

    /** getAddEntityPacket */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Time", this.f_31942_);
        tag.m_128379_("DropItem", this.f_31943_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.f_31942_ = tag.m_128451_("Time");
        this.f_31943_ = tag.m_128471_("DropItem");
    }
}
