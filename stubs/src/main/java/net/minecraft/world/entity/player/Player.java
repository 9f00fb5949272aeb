// Stand-in for Minecraft's Player: name, 41-slot inventory, abilities, food, item cooldowns and the melee attack.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class Player extends LivingEntity {
    private static final UUID MAIN_HAND_DAMAGE = UUID.nameUUIDFromBytes("main hand attack damage".getBytes());
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    /** inventoryMenu */
    public final InventoryMenu f_36095_ = new InventoryMenu(this.inventory);
    /** Stand-in game mode: spectators are passed by projectiles and do not attack. */
    public boolean spectator;
    private boolean deadPlayer;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    /** createAttributes: attack damage 1, walking speed 0.1, attack speed and luck. */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    /** Players' eyes are at 1.62 while standing. */
    @Override
    protected float standingEyeHeight() {
        return 1.62F;
    }

    public String getPlayerName() {
        return this.name;
    }

    /** getName */
    @Override
    public Component m_7755_() {
        return Component.m_237113_(this.name);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return this.inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return this.abilities;
    }

    /** getFoodData */
    public FoodData m_36324_() {
        return this.foodData;
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return this.cooldowns;
    }

    /** isCreative: creative players build instantly. */
    public boolean m_7500_() {
        return this.abilities.f_35937_;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return this.spectator;
    }

    /** onUpdateAbilities: the game sends the abilities to the client; the stand-in client copies them each tick. */
    public void m_6885_() {
    }

    /** displayClientMessage: shown by the side that has a screen (ServerPlayer records it). */
    public void m_5661_(Component message, boolean actionBar) {
    }

    @Override
    public void m_8119_() {
        this.updateMainHandModifiers();
        super.m_8119_();
        this.cooldowns.tick();
        this.inventory.tick();
    }

    /** The main-hand item's attack damage counts in the ATTACK_DAMAGE attribute while it is held. */
    private void updateMainHandModifiers() {
        AttributeInstance damage = this.m_21051_(Attributes.f_22281_);
        if (damage == null) return;
        damage.m_22120_(MAIN_HAND_DAMAGE);
        ItemStack held = this.m_21205_();
        double bonus = held.m_41619_() ? 0.0 : held.m_41720_().getAttackDamageModifier();
        if (bonus != 0.0) damage.m_22118_(new AttributeModifier(MAIN_HAND_DAMAGE, "Weapon modifier", bonus, AttributeModifier.Operation.ADDITION));
    }

    /** travel: a flying player moves by its motion without gravity and does not fall. */
    @Override
    protected void travel() {
        if (!this.abilities.f_35936_) {
            super.travel();
            return;
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.f_19789_ = 0.0F;
        this.m_20256_(this.m_20184_().m_82490_(0.91));
    }

    /** dropEquipment: a dead player drops the whole inventory (into the death drops). */
    @Override
    protected void dropEquipment() {
        for (int i = 0; i < this.inventory.m_6643_(); i++) {
            ItemStack stack = this.inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                this.m_19983_(stack);
                this.inventory.m_6836_(i, ItemStack.f_41583_);
            }
        }
    }

    /**
     * die: LivingDeathEvent (cancelled: the player lives on), then the inventory drops; the dead player stays in
     * the level until it respawns.
     */
    @Override
    public void m_6667_(DamageSource source) {
        if (this.m_213877_() || this.deadPlayer) return;
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        this.deadPlayer = true;
        if (!this.m_9236_().f_46443_) this.dropAllDeathLoot(source);
    }

    public boolean isDeadPlayer() {
        return this.deadPlayer;
    }

    /** Back to life at full health, without effects, fire or motion, at the given place. */
    public void respawnAt(double x, double y, double z) {
        this.deadPlayer = false;
        this.f_20919_ = 0;
        this.m_21219_();
        this.m_20095_();
        this.m_20334_(0.0, 0.0, 0.0);
        this.m_21153_(this.m_21233_());
        this.m_6021_(x, y, z);
    }

    /** getItemBySlot: hands and armour live in the inventory. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (this.inventory == null) return ItemStack.f_41583_;
        switch (slot) {
            case MAINHAND: return this.inventory.getSelected();
            case OFFHAND: return this.inventory.offhand.get(0);
            case FEET: return this.inventory.f_35975_.get(0);
            case LEGS: return this.inventory.f_35975_.get(1);
            case CHEST: return this.inventory.f_35975_.get(2);
            default: return this.inventory.f_35975_.get(3);
        }
    }

    /** setItemSlot */
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: this.inventory.items.set(this.inventory.f_35977_, stack); break;
            case OFFHAND: this.inventory.offhand.set(0, stack); break;
            case FEET: this.inventory.f_35975_.set(0, stack); break;
            case LEGS: this.inventory.f_35975_.set(1, stack); break;
            case CHEST: this.inventory.f_35975_.set(2, stack); break;
            default: this.inventory.f_35975_.set(3, stack); break;
        }
    }

    /**
     * attack: hurts the target with a player-attack damage source for the attack damage attribute
     * (main-hand item included); when it lands, the held item's hurtEnemy runs.
     */
    public void m_5706_(Entity target) {
        if (this.m_5833_() || target == this) return;
        this.updateMainHandModifiers();
        float damage = (float) this.m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(this.m_269291_().m_269075_(this), damage);
        if (hurt && target instanceof LivingEntity living) {
            ItemStack held = this.m_21205_();
            if (!held.m_41619_()) held.m_41720_().m_7579_(held, living, this);
        }
    }

    /** drop: throws the stack in front of the player as an ItemEntity (added to the level on the server). */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20188_() - 0.3, this.m_20189_(), stack);
        item.m_32010_(40);
        Vec3 look = this.m_20154_();
        item.m_20334_(look.f_82479_ * 0.3, look.f_82480_ * 0.3 + 0.1, look.f_82481_ * 0.3);
        if (!this.m_9236_().f_46443_) this.m_9236_().m_7967_(item);
        return item;
    }
}
