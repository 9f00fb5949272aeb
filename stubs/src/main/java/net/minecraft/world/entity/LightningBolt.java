// Stand-in for Minecraft's LightningBolt: strikes where it stands, burning and hurting what is near, then goes.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;
    private boolean struck;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    /** setVisualOnly: a visual bolt hurts nothing. */
    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    /** On its first tick it strikes the living things within 3 blocks (5 damage, 8 s of fire); it lasts two ticks. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!struck && !visualOnly && !m_9236_().f_46443_) {
            for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(3.0, 3.0, 3.0), Entity::m_6084_)) {
                if (!(e instanceof LivingEntity)) continue;
                e.m_20254_(8);
                e.m_6469_(m_269291_().lightningBolt(), 5.0F);
            }
        }
        struck = true;
        if (--life < 0) m_146870_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
