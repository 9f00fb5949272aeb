// Stand-in for Minecraft's ItemEntity: a dropped ItemStack that falls, can be picked up by players and despawns after 5 minutes.
package net.minecraft.world.entity.item;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class ItemEntity extends net.minecraft.world.entity.Entity {
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    /** Drops the stack at x, y, z with a small random push. */
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.item = stack;
        this.m_20334_(level.f_46441_.m_188500_() * 0.2 - 0.1, 0.2, level.f_46441_.m_188500_() * 0.2 - 0.1);
    }

    /** getItem */
    public ItemStack m_32055_() {
        return this.item;
    }

    /** setItem */
    public void m_32045_(ItemStack stack) {
        this.item = stack;
    }

    /** setPickUpDelay */
    public void m_32010_(int ticks) {
        this.pickupDelay = ticks;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        if (this.item.m_41619_()) {
            this.m_146870_();
            return;
        }
        super.m_8119_();
        if (this.pickupDelay > 0) this.pickupDelay--;
        if (!this.m_20068_()) this.m_20256_(this.m_20184_().m_82520_(0.0, -0.04, 0.0));
        this.m_6478_(MoverType.SELF, this.m_20184_());
        double friction = this.m_20096_() ? 0.6 * 0.98 : 0.98;
        this.m_20256_(this.m_20184_().m_82542_(friction, 0.98, friction));
        if (this.m_20096_() && this.m_20184_().f_82480_ < 0.0) this.m_20256_(this.m_20184_().m_82542_(1.0, -0.5, 1.0));
        if (!this.m_9236_().f_46443_) {
            if (++this.age >= 6000) {
                this.m_146870_();
                return;
            }
            // The item looks for players itself here, whereas in Minecraft the player's tick calls
            // playerTouch. Items also never merge with nearby items in this stub.
            for (Player player : this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(1.0))) {
                this.playerTouch(player);
            }
        }
    }

    /** playerTouch: a player near by takes what fits in the inventory once the pickup delay is over. */
    public void playerTouch(Player player) {
        if (this.pickupDelay > 0 || this.m_213877_() || !player.m_6084_() || player.m_5833_()) return;
        player.m_150109_().m_36054_(this.item);
        if (this.item.m_41619_()) this.m_146870_();
    }

    /** getAddEntityPacket */
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // Only the age and pickup delay are saved, not the stack, unlike Minecraft, which also
        // writes the item. An item loaded back here is empty and removes itself on its first tick.
        tag.m_128405_("Age", this.age);
        tag.m_128405_("PickupDelay", this.pickupDelay);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.age = tag.m_128451_("Age");
        this.pickupDelay = tag.m_128451_("PickupDelay");
    }
}
