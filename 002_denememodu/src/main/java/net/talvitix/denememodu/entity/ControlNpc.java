/*
 * Defines an owned helper mob whose behaviour is chosen by one of eight integer task ids held in
 * synced entity data. Per-task state lives in plain fields. cycleTask, startBuilder, loading and
 * the end of a mining job call updateNametag and updateGoals, which swap equipment and task goals
 * in and out. Following, attacking and archery run on those goals alone, and guarding adds a walk
 * back to its post. Mining, lumberjack and builder work is advanced once per server tick from
 * m_8119_; each is a small state machine that walks to a spot, edits blocks over many ticks, then
 * hands items to the owner or finishes. Saved data keeps only the task, owner, guard point and
 * builder target, so other job progress starts over after a reload.
 */
package net.talvitix.denememodu.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.talvitix.denememodu.util.SchematicOkuyucu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Implements RangedAttackMob so the bow goal added for the archer task can call m_6504_ when it
 * fires.
 */
public class ControlNpc extends PathfinderMob implements RangedAttackMob {

    /**
     * Task ids run consecutively from 0 to 7. cycleTask steps through them modulo 8, and
     * updateNametag and updateGoals switch on them, so a new task has to be added in all three
     * places.
     */
    public static final int GOREV_BOS      = 0;
    public static final int GOREV_TAKIP    = 1;
    public static final int GOREV_NOBET    = 2;
    public static final int GOREV_SALDIR   = 3;
    public static final int GOREV_MINING   = 4;
    public static final int GOREV_ODUNCU   = 5;
    public static final int GOREV_INSAATCI = 6;
    public static final int GOREV_OKCU     = 7;

    /**
     * The synced values are the current task id, a monster flag that is only saved and loaded
     * here, the archer aiming flag rewritten on the server each tick, and the owner's UUID.
     */
    private static final EntityDataAccessor<Integer> TASK =
            SynchedEntityData.m_135353_(ControlNpc.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_MONSTER =
            SynchedEntityData.m_135353_(ControlNpc.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ARCHER_AIMING =
            SynchedEntityData.m_135353_(ControlNpc.class, EntityDataSerializers.f_135035_);
    // Sahibin UUID'si — takip vs. için kullanılıyor
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(ControlNpc.class, EntityDataSerializers.f_135041_);

    /**
     * Post a guarding NPC returns to. It is set to the NPC's own position when cycleTask enters
     * the guard task, and it is saved to NBT.
     */
    private Vec3 guardPos = null;

    /**
     * MINING_TARGET_COUNT is only the fallback amount when the chosen item is missing from
     * MADENLER. MINING_WORK_TICKS is the wait at the shaft bottom, and only ticks spent there
     * count toward it.
     */
    private static final int MINING_TARGET_COUNT = 30;
    private static final int MINING_WORK_TICKS = 120;
    /**
     * A non-null miningItem means a job exists. miningPos is the walk target, miningHoleTop is the
     * shaft top once dug, miningStage is 0 while walking and 1 in the shaft, and miningReturning
     * is set once the wait is over.
     */
    private Item miningItem     = null;
    private Vec3 miningPos      = null;
    private BlockPos miningHoleTop = null;
    private int miningTicks     = 0;
    private int miningStage     = 0;
    private boolean miningReturning = false;

    /**
     * Ticks left of the pause started by cycleTask; while this is positive, m_8119_ halts
     * navigation and skips all task logic.
     */
    private int gorevGecisKalani = 0;
    private static final int GECIS_SURESI = 60;

    /**
     * Lumberjack state: the current tree log, the items collected so far (one single-item stack
     * per broken block), and whether the NPC is walking back to the owner.
     */
    private BlockPos oduncuHedef     = null;
    private int      oduncuTicks     = 0;
    private boolean  oduncuReturning = false;
    private final    List<ItemStack> oduncuKesilen = new ArrayList<>();
    // Tek kırılacak bloklar listesi (ağacın tüm blokları, önce kütükler, alttan üste sıralı)
    private List<BlockPos> oduncuKirilacak = new ArrayList<>();
    /**
     * Index into oduncuKirilacak, the break progress on the current block (it grows by 2 per
     * tick), and the ticks spent on the current block without breaking it.
     */
    private int oduncuKirilacakIdx   = 0; // şu an hangisinde olduğumuz
    private int oduncuKirmaIlerleme  = 0; // kırma progress sayacı
    private int oduncuTakılmaSayac   = 0; // donmuş mu sayacı
    /**
     * Compared with oduncuTakılmaSayac, which counts server ticks; past 400, the whole tree list
     * is dropped.
     */
    private static final int TAKILMA_LIMIT = 400; // 20sn donarsa atla

    /**
     * Goals added by updateGoals for the current task, kept so the next call can remove them; each
     * is null when the task does not use it.
     */
    private MeleeAttackGoal               meleeGoal   = null;
    private NearestAttackableTargetGoal<Monster> targetGoal = null;
    private RangedBowAttackGoal<ControlNpc>      archerGoal = null;
    private NpcFollowGoal                 followGoal  = null;

    /**
     * Up to seven chest positions found by sandiklariTara, nearest first; they are not saved to
     * NBT.
     */
    private final List<BlockPos> kayitliSandiklar = new ArrayList<>();

    /**
     * Builder target: the schematic name looked up in SchematicOkuyucu, the world origin that
     * schematic offsets are added to, the index of the next schematic block to place, and a tick
     * counter that paces clearing and placing.
     */
    private String   insaatciSchematic  = null;
    private BlockPos insaatciBaslangic  = null;
    private int      insaatciBlockIndex = 0;
    private int      insaatciTicks      = 0;

    public ControlNpc(EntityType<? extends ControlNpc> type, Level level) {
        super(type, level);
        this.m_20340_(true);
        // getTask still returns the default empty task here, so the name starts as the empty label
        // until a task is set or saved data is loaded.
        updateNametag();
    }

    @Override
    protected void m_8097_() {
        // Registers each synced value with its starting value: empty task, not a monster, not
        // aiming, no owner. getTask and getOwner see these defaults until NBT is read.
        super.m_8097_();
        this.f_19804_.m_135372_(TASK,          GOREV_BOS);
        this.f_19804_.m_135372_(IS_MONSTER,    false);
        this.f_19804_.m_135372_(IS_ARCHER_AIMING, false);
        this.f_19804_.m_135372_(OWNER_UUID,    Optional.empty());
    }

    public int  getTask()         { return this.f_19804_.m_135370_(TASK); }
    public boolean isMonster()    { return this.f_19804_.m_135370_(IS_MONSTER); }
    /** İstemci için: okçu şu an nişan alıyorsa true */
    public boolean isArcherAiming() { return this.f_19804_.m_135370_(IS_ARCHER_AIMING); }
    /**
     * setMonster and setTask only write the synced value; unlike cycleTask, they leave the name,
     * goals and job state as they are.
     */
    public void setMonster(boolean val) { this.f_19804_.m_135381_(IS_MONSTER, val); }
    public void setTask(int task) { this.f_19804_.m_135381_(TASK, task); }

    /**
     * Plain setters; they neither change the task nor reset build progress, unlike startBuilder.
     */
    public void setInsaatciSchematic(String s) { this.insaatciSchematic = s; }
    public void setInsaatciBaslangic(BlockPos p) { this.insaatciBaslangic = p; }

    // İnşaatçı görevini başlatır
    public void startBuilder(String schematicName, BlockPos startPos) {
        // All builder progress is reset, so a build started here always begins with the clearing
        // stage at the first schematic block.
        this.insaatciSchematic = schematicName;
        this.insaatciBaslangic = startPos;
        this.insaatciBlockIndex = 0;
        this.insaatciTicks = 0;
        this.insaatciAşama = 0;
        this.insaatciTemizIdx = 0;
        this.insaatciTemizListesi = null;
        // The task is written before updateGoals runs, because updateGoals picks its case from
        // getTask.
        this.f_19804_.m_135381_(TASK, GOREV_INSAATCI);
        this.updateNametag();
        this.updateGoals();
    }


    @Nullable
    public Player getOwner() {
        // Resolves the stored UUID through the server's player list. Returns null with no owner
        // stored, on the client, or when no player with that UUID is listed; the mining and
        // lumberjack ticks then end the NPC with m_146870_.
        var uuidOpt = this.f_19804_.m_135370_(OWNER_UUID);
        if (uuidOpt.isEmpty()) return null;
        // Sadece sunucu tarafında player listesi doğru çalışır
        if (this.m_9236_() instanceof ServerLevel sl) {
            return sl.m_7654_().m_6846_().m_11259_(uuidOpt.get());
        }
        return null;
    }

    public void setOwner(Player player) {
        // Only the UUID is stored, so ownership outlasts the player object and is saved through
        // m_7380_.
        this.f_19804_.m_135381_(OWNER_UUID, Optional.of(player.m_20148_()));
    }

    public boolean isOwner(Player player) {
        // False when no owner is stored.
        var uuidOpt = this.f_19804_.m_135370_(OWNER_UUID);
        return uuidOpt.isPresent() && uuidOpt.get().equals(player.m_20148_());
    }

    public void cycleTask() {
        // Example: from the archer task 7, (7+1)%8 gives 0, the empty task; from task 3 it gives
        // 4, mining.
        int next = (getTask() + 1) % 8;
        this.f_19804_.m_135381_(TASK, next);
        // State of every task other than the new one is cleared, so re-entering mining or
        // lumberjack starts a fresh job. The builder branch also clears the flag that insaatciTick
        // sets while building.
        if (next != GOREV_MINING)   { miningItem=null; miningPos=null; miningHoleTop=null; miningTicks=0; miningStage=0; miningReturning=false; }
        if (next != GOREV_ODUNCU)   { oduncuHedef=null; oduncuTicks=0; oduncuReturning=false; oduncuKesilen.clear(); }
        if (next != GOREV_INSAATCI) { insaatciSchematic=null; insaatciBaslangic=null; insaatciBlockIndex=0; insaatciTicks=0; this.f_19794_=false; }
        // The guard post is wherever the NPC stood when the task was switched.
        if (next == GOREV_NOBET) guardPos = this.m_20182_();
        // Starts the 60-tick pause that m_8119_ counts down before any task logic runs again.
        gorevGecisKalani = GECIS_SURESI;
        this.m_21573_().m_26573_();
        updateNametag();
        updateGoals();
    }

    private void updateNametag() {
        // The section-sign prefix in each label selects the name's colour. The default case covers
        // the empty task and any id outside 0–7.
        String name = switch (getTask()) {
            case GOREV_TAKIP    -> "\u00a7aFollowing";
            case GOREV_NOBET    -> "\u00a7eGuarding";
            case GOREV_SALDIR   -> "\u00a7cAttacking";
            case GOREV_MINING   -> "\u00a76Mining...";
            case GOREV_ODUNCU   -> "\u00a72Lumberjack";
            case GOREV_INSAATCI -> "\u00a7bBuilder";
            case GOREV_OKCU     -> "\u00a7eArcher";
            default             -> "\u00a77Empty NPC";
        };
        this.m_6593_(Component.m_237113_(name));
    }

    @Override
    protected void m_8099_() {
        // Permanent goals shared by every task. updateGoals adds task goals at priority 1, the
        // same priority as door opening, ahead of strolling and looking.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true)); // kapı açma
        this.f_21345_.m_25352_(2, new MoveThroughVillageGoal(this, 1.0D, false, 4, () -> false)); // köy gezme
        this.f_21345_.m_25352_(8, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(10, new RandomLookAroundGoal(this));
    }


    private void updateGoals() {
        // Removes the previous task's goals first, so repeated calls never stack duplicates; each
        // case then sets equipment and adds fresh goals.
        if (followGoal  != null) { this.f_21345_.m_25363_(followGoal);  followGoal  = null; }
        if (meleeGoal   != null) { this.f_21345_.m_25363_(meleeGoal);   meleeGoal   = null; }
        if (archerGoal  != null) { this.f_21345_.m_25363_(archerGoal);  archerGoal  = null; }
        if (targetGoal  != null) { this.f_21346_.m_25363_(targetGoal); targetGoal = null; }

        switch (getTask()) {
            case GOREV_BOS -> {
                giysiKaldir();
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            }
            case GOREV_TAKIP -> {
                giysiKaldir();
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                followGoal = new NpcFollowGoal(this, 1.2D);
                this.f_21345_.m_25352_(1, followGoal);
            }
            case GOREV_NOBET -> {
                giysiKaldir();
                this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                meleeGoal  = new MeleeAttackGoal(this, 1.2D, true);
                // Targets any Monster except other ControlNpc and MonsterNpc instances.
                targetGoal = new NearestAttackableTargetGoal<>(this, Monster.class, true,
                        e -> !(e instanceof ControlNpc) && !(e instanceof MonsterNpc));
                this.f_21345_.m_25352_(1, meleeGoal);
                this.f_21346_.m_25352_(1, targetGoal);
            }
            case GOREV_SALDIR -> {
                // Only the attack task gets armour and a sword; every other case strips the armour
                // slots through giysiKaldir.
                giysiGiy();
                meleeGoal  = new MeleeAttackGoal(this, 1.2D, true);
                targetGoal = new NearestAttackableTargetGoal<>(this, Monster.class, true,
                        e -> !(e instanceof ControlNpc) && !(e instanceof MonsterNpc));
                this.f_21345_.m_25352_(1, meleeGoal);
                this.f_21346_.m_25352_(1, targetGoal);
            }
            case GOREV_MINING   -> {
                giysiKaldir();
                ItemStack kazma = new ItemStack(Items.f_42390_);
                kazma.m_41663_(Enchantments.f_44986_, 3);
                kazma.m_41663_(Enchantments.f_44987_, 3);
                this.m_8061_(EquipmentSlot.MAINHAND, kazma);
                this.m_21409_(EquipmentSlot.MAINHAND, 0f);
                // startMiningJob keeps a job that already exists, so only entering mining without
                // a job picks a new item and spot.
                startMiningJob();
            }
            case GOREV_ODUNCU   -> {
                giysiKaldir();
                ItemStack balta = new ItemStack(Items.f_42391_);
                balta.m_41663_(Enchantments.f_44984_, 5);
                this.m_8061_(EquipmentSlot.MAINHAND, balta);
                this.m_21409_(EquipmentSlot.MAINHAND, 0f);
                // The block list oduncuKirilacak and its counters are left as they are; oduncuTick
                // rebuilds the list when it is empty or used up.
                oduncuHedef     = null;
                oduncuTicks     = 0;
                oduncuReturning = false;
                oduncuKesilen.clear();
            }
            case GOREV_INSAATCI -> {
                giysiKaldir();
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42647_));
                this.m_21409_(EquipmentSlot.MAINHAND, 0f);
                // Resets the build to the clearing stage but keeps the schematic name and origin,
                // so a loaded builder starts its saved build again from the first block.
                insaatciTicks        = 0;
                insaatciAşama        = 0;
                insaatciTemizListesi = null;
                insaatciBlockIndex   = 0;
            }
            case GOREV_OKCU     -> {
                giysiKaldir();
                ItemStack yay = new ItemStack(Items.f_42411_);
                yay.m_41663_(Enchantments.f_44988_, 3);
                yay.m_41663_(Enchantments.f_44952_, 1);
                this.m_8061_(EquipmentSlot.MAINHAND, yay);
                this.m_21409_(EquipmentSlot.MAINHAND, 0f);
                // Önce eski melee hedefini temizle
                if (meleeGoal != null) { this.f_21345_.m_25363_(meleeGoal); meleeGoal = null; }
                if (targetGoal != null) { this.f_21346_.m_25363_(targetGoal); targetGoal = null; }
                // Monster hedef sistemi okçu için de gerekli
                targetGoal = new NearestAttackableTargetGoal<>(this, Monster.class, true,
                        e -> !(e instanceof ControlNpc) && !(e instanceof MonsterNpc));
                this.f_21346_.m_25352_(1, targetGoal);
                // The bow goal runs with speed 1.0, interval 20 and radius 15, fires through
                // m_6504_, and gets its targets from targetGoal.
                archerGoal = new RangedBowAttackGoal<>(this, 1.0D, 20, 15.0F);
                this.f_21345_.m_25352_(1, archerGoal);
            }
        }
    }

    @Override
    public void m_8119_() {
        // super runs first, then the transition pause, then server-only work. Following, attacking
        // and archer tasks have no per-tick code here because their goals drive them.
        super.m_8119_();
        if (gorevGecisKalani > 0) {
            gorevGecisKalani--;
            this.m_21573_().m_26573_();
            return;
        }
        if (!m_9236_().m_5776_()) {
            // Door opening and the aiming flag run only on the server. The flag is true only in
            // the archer task while m_5448_ returns a target, and it reaches clients through the
            // synced data.
            acKapiyiOnumde();
            // İstemci animasyonu için: okçu hedefe nişan alıyorsa DataAccessor güncelle
            this.f_19804_.m_135381_(IS_ARCHER_AIMING, getTask() == GOREV_OKCU && this.m_5448_() != null);
        }
        // A guard with no current target walks back once it is farther than 3 blocks from the
        // post; 9.0 is that distance squared.
        if (!m_9236_().m_5776_() && getTask() == GOREV_NOBET && guardPos != null && this.m_5448_() == null) {
            if (this.m_20275_(guardPos.f_82479_, guardPos.f_82480_, guardPos.f_82481_) > 9.0D)
                this.m_21573_().m_26519_(guardPos.f_82479_, guardPos.f_82480_, guardPos.f_82481_, 1.0D);
        }
        // Each job tick gets the level cast to ServerLevel, which holds because the client check
        // is made first.
        if (!m_9236_().m_5776_() && getTask() == GOREV_MINING)
            miningTick((ServerLevel) m_9236_());
        if (!m_9236_().m_5776_() && getTask() == GOREV_ODUNCU)
            oduncuTick((ServerLevel) m_9236_());
        if (!m_9236_().m_5776_() && getTask() == GOREV_INSAATCI)
            insaatciTick((ServerLevel) m_9236_());
    }

    /**
     * Seven items, each worth 30. The insertion order fixes which item each random list index
     * picks.
     */
    private static final Map<Item, Integer> MADENLER = new LinkedHashMap<Item, Integer>() {{
        put(Items.f_42415_,  30);
        put(Items.f_42616_,  30);
        put(Items.f_151053_, 30);
        put(Items.f_151050_, 30);
        put(Items.f_42413_,  30);
        put(Items.f_42451_,  30);
        put(Items.f_151051_, 30);
    }};
    private void miningBaslat(ServerLevel world) {
        // Sets the empty task without refreshing the name or goals, then gives a random entry from
        // MADENLER straight to the owner, dropping it at the owner when the inventory refuses it,
        // and ends with m_146870_. With no owner, it ends at once and gives nothing.
        this.f_19804_.m_135381_(TASK, GOREV_BOS);
        List<Item> liste = new ArrayList<>(MADENLER.keySet());
        Item secilenMaden = liste.get(new Random().nextInt(liste.size()));
        int miktar = MADENLER.get(secilenMaden);
        Player owner = getOwner();
        if (owner == null) { this.m_146870_(); return; }
        ItemStack drop = new ItemStack(secilenMaden, miktar);
        if (!owner.m_150109_().m_36054_(drop)) owner.m_36176_(drop, false);
        world.m_6263_(null, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 1f, 1f);
        world.m_8767_(ParticleTypes.f_123748_,
                this.m_20185_(), this.m_20186_()+1, this.m_20189_(), 20, 0.5, 0.5, 0.5, 0.1);
        this.m_146870_();
    }

    private void startMiningJob() {
        // Returns early when a job exists, so miningTick can call it every tick. The walk target
        // is offset by a random whole number from -8 to 8 on X and on Z, at the same height; for
        // example, rolls 3 and 12 give offsets -5 and +4.
        if (miningItem != null) return;
        List<Item> liste = new ArrayList<>(MADENLER.keySet());
        miningItem = liste.get(this.f_19796_.m_188503_(liste.size()));
        miningPos  = this.m_20182_().m_82520_(
                this.f_19796_.m_188503_(17) - 8, 0, this.f_19796_.m_188503_(17) - 8);
        miningHoleTop  = null;
        miningTicks    = 0;
        miningStage    = 0;
        miningReturning = false;
    }

    private void miningTick(ServerLevel world) {
        startMiningJob(); // güvenlik: yine de yoksa başlat
        Player owner = getOwner();
        // Without a resolvable owner, including an owner who is offline, the NPC ends itself.
        if (owner == null) { this.m_146870_(); return; }

        if (!miningReturning) miningWorkTick(world);
        else                  miningReturnTick(world, owner);
    }

    /** Kazma çalışırken: yürü → aşağı kuyu kaz → dipte bekle. */
    private void miningWorkTick(ServerLevel world) {
        // Stage 0 walks until within 2 blocks (4.0 squared) of miningPos, then digs in the block
        // the NPC stands in, which may not be miningPos exactly.
        if (miningStage == 0) {
            if (miningPos != null && this.m_20275_(
                    miningPos.f_82479_, miningPos.f_82480_, miningPos.f_82481_) > 4.0) {
                this.m_21573_().m_26519_(miningPos.f_82479_, miningPos.f_82480_, miningPos.f_82481_, 1.1D);
                return;
            }
            miningHoleTop = this.m_20183_();
            digMiningShaft(world, miningHoleTop);
            miningStage = 1;
            miningTicks = 0;
        } else if (miningStage == 1) {
            // A stage-1 NPC without a shaft top calls startMiningJob and waits for the next tick.
            if (miningHoleTop == null) { startMiningJob(); return; }

            // Kuyunun dibine (3 blok aşağı) git
            BlockPos kuyuDip = miningHoleTop.m_6625_(3);
            if (this.m_20275_(kuyuDip.m_123341_()+0.5, kuyuDip.m_123342_(), kuyuDip.m_123343_()+0.5) > 4.0) {
                this.m_21573_().m_26519_(
                        kuyuDip.m_123341_()+0.5, kuyuDip.m_123342_(), kuyuDip.m_123343_()+0.5, 1.1D);
                return;
            }

            // Counts only ticks spent at the shaft bottom; walking ticks return before this line.
            miningTicks++;

            // Effects play every 20 counted ticks, so six times over the 120-tick wait.
            if (miningTicks % 20 == 0) {
                world.m_8767_(ParticleTypes.f_123797_,
                        this.m_20185_(), this.m_20186_()+1, this.m_20189_(), 8, 0.35, 0.35, 0.35, 0.05);
                world.m_5594_(null, this.m_20183_(),
                        SoundEvents.f_12442_, SoundSource.NEUTRAL, 0.5f, 1.0f);
            }

            // After 120 counted ticks, the shaft top is capped, the NPC is moved to one block
            // above it, and it heads back to the owner.
            if (miningTicks >= MINING_WORK_TICKS) {
                if (miningHoleTop != null) {
                    closeMiningShaft(world, miningHoleTop);
                    // Yüzeye taşı
                    this.m_6034_(
                            miningHoleTop.m_123341_() + 0.5,
                            miningHoleTop.m_123342_() + 1.0,
                            miningHoleTop.m_123343_() + 0.5);
                }
                miningReturning = true;
            }
        }
    }

    /**
     * Kuyuyu kazar.
     * top'tan başlayıp aşağı doğru 4 blok (top..top-3) havaya çevrilir.
     */
    private void digMiningShaft(ServerLevel world, BlockPos top) {
        // Covers the top block and the three below it. The break call, with false so no items
        // drop, is made only for non-air blocks whose hardness is not negative, but the air
        // placement after it runs for all four positions.
        for (int i = 0; i <= 3; i++) {
            BlockPos pos = top.m_6625_(i);
            BlockState state = world.m_8055_(pos);
            if (!state.m_60795_() && state.m_60800_(world, pos) >= 0)
                world.m_46953_(pos, false, this);
            world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        }
        world.m_5594_(null, top, SoundEvents.f_12442_,
                SoundSource.NEUTRAL, 0.8f, 0.8f);
    }
    private void closeMiningShaft(ServerLevel world, BlockPos top) {
        // Nothing is done when the top is already filled. The cover copies the block just under
        // the shaft bottom (top minus 4), and falls back to a fixed block state when that block is
        // air or has negative hardness. Only the top cell is filled; the three cells under it stay
        // open.
        if (!world.m_8055_(top).m_60795_()) return;
        BlockState cover = world.m_8055_(top.m_6625_(4));
        if (cover.m_60795_() || cover.m_60800_(world, top.m_6625_(4)) < 0)
            cover = Blocks.f_50652_.m_49966_();
        world.m_7731_(top, cover, 3);
        world.m_5594_(null, top, SoundEvents.f_12447_, SoundSource.NEUTRAL, 0.8f, 1.0f);
    }

    private void miningReturnTick(ServerLevel world, Player owner) {
        // Follows the owner until within 2.5 blocks (6.25 squared), then hands over the item,
        // adding it to the inventory or dropping it at the owner if that fails.
        if (this.m_20280_(owner) > 6.25) { this.m_21573_().m_5624_(owner, 1.25D); return; }
        // getOrDefault falls back to MINING_TARGET_COUNT, which equals every value in MADENLER.
        ItemStack drop = new ItemStack(miningItem, MADENLER.getOrDefault(miningItem, MINING_TARGET_COUNT));
        if (!owner.m_150109_().m_36054_(drop)) owner.m_36176_(drop, false);
        world.m_6263_(null, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1f, 1f);
        world.m_8767_(ParticleTypes.f_123748_, owner.m_20185_(), owner.m_20186_()+1, owner.m_20189_(), 20, 0.5, 0.5, 0.5, 0.1);
        miningItem = null; miningPos = null; miningHoleTop = null;
        miningTicks = 0; miningStage = 0; miningReturning = false;
        // A finished mining job switches the NPC to the follow task, and its name and goals are
        // refreshed to match.
        this.f_19804_.m_135381_(TASK, GOREV_TAKIP);
        updateNametag();
        updateGoals();
    }

    // ════════════════════════════════════════════════════════════════════════
    //  OKÇU GÖREVİ
    // ════════════════════════════════════════════════════════════════════════


    /**
     * RangedAttackMob: RangedBowAttackGoal ateş anını bu fonksiyonla bildirir.
     * Okçu modunda gerçek ok fırlatır.
     */
    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Shots requested outside the archer task are ignored.
        if (getTask() != GOREV_OKCU) return; // güvenlik kontrolü

        AbstractArrow arrow =
                ProjectileUtil.m_37300_(
                        this, new ItemStack(Items.f_42412_), distanceFactor);

        // Aims at a point one third of the way up the target. The horizontal distance dist adds
        // 0.2 of upward lift per block; for example, a target 10 blocks away gets 2 added to the Y
        // component.
        double dx   = target.m_20185_() - this.m_20185_();
        double dy   = target.m_20227_(0.3333D) - arrow.m_20186_();
        double dz   = target.m_20189_() - this.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);

        // Speed is 1.6, and the spread is 14 minus 4 times the difficulty id: id 2 gives 6, id 3
        // gives 2.
        arrow.m_6686_(dx, dy + dist * 0.2D, dz,
                1.6f, 14 - this.m_9236_().m_46791_().m_19028_() * 4);

        // Pitch is 1/(r·0.4+0.8) for a random r in [0,1), so it lies between about 0.83 and 1.25.
        this.m_5496_(SoundEvents.f_12382_, 1.0f, 1.0f / (this.m_217043_().m_188501_() * 0.4f + 0.8f));
        this.m_9236_().m_7967_(arrow);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  ÖZELLİKLER & NBT
    // ════════════════════════════════════════════════════════════════════════

    public static AttributeSupplier.Builder createAttributes() {
        // Sets four base attribute values, 20, 0.3, 4 and 32, on top of the standard mob set.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saves only the task, monster flag, owner, guard point and builder target. Mining,
        // lumberjack and build-progress fields are not saved, so those jobs start over after a
        // reload.
        tag.m_128405_("Task", getTask());
        tag.m_128379_("IsMonster", isMonster());
        this.f_19804_.m_135370_(OWNER_UUID).ifPresent(u -> tag.m_128362_("OwnerUUID", u));
        if (guardPos != null) {
            tag.m_128347_("GuardX", guardPos.f_82479_);
            tag.m_128347_("GuardY", guardPos.f_82480_);
            tag.m_128347_("GuardZ", guardPos.f_82481_);
        }
        // Builder data is written only when both the name and the origin exist, so m_7378_ can
        // test the single schematic key.
        if (insaatciSchematic != null && insaatciBaslangic != null) {
            tag.m_128359_("InsaatciSchematic", insaatciSchematic);
            tag.m_128405_("InsaatciX", insaatciBaslangic.m_123341_());
            tag.m_128405_("InsaatciY", insaatciBaslangic.m_123342_());
            tag.m_128405_("InsaatciZ", insaatciBaslangic.m_123343_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Missing Task or IsMonster keys read as 0 and false, which are the empty task and not a
        // monster.
        this.f_19804_.m_135381_(TASK, tag.m_128451_("Task"));
        this.f_19804_.m_135381_(IS_MONSTER, tag.m_128471_("IsMonster"));
        if (tag.m_128403_("OwnerUUID")) this.f_19804_.m_135381_(OWNER_UUID, Optional.of(tag.m_128342_("OwnerUUID")));
        // Only the X key is checked; Y and Z are always written together with it.
        if (tag.m_128441_("GuardX")) guardPos = new Vec3(tag.m_128459_("GuardX"), tag.m_128459_("GuardY"), tag.m_128459_("GuardZ"));
        if (tag.m_128441_("InsaatciSchematic")) {
            insaatciSchematic = tag.m_128461_("InsaatciSchematic");
            insaatciBaslangic = new BlockPos(tag.m_128451_("InsaatciX"), tag.m_128451_("InsaatciY"), tag.m_128451_("InsaatciZ"));
        }
        // Runs last, so the name, equipment and goals match the loaded task.
        updateNametag();
        updateGoals();
    }

    // ════════════════════════════════════════════════════════════════════════
    //  ZIRH & YARDIMCILAR
    // ════════════════════════════════════════════════════════════════════════

    private void giysiGiy() {
        // Fills the four armour slots and the main hand with enchanted items: each armour piece at
        // level 3 and the sword at level 5.
        ItemStack kask = new ItemStack(Items.f_42472_);
        kask.m_41663_(Enchantments.f_44965_, 3);
        this.m_8061_(EquipmentSlot.HEAD, kask);
        this.m_21409_(EquipmentSlot.HEAD, 0f);
        ItemStack gogus = new ItemStack(Items.f_42473_);
        gogus.m_41663_(Enchantments.f_44965_, 3);
        this.m_8061_(EquipmentSlot.CHEST, gogus);
        this.m_21409_(EquipmentSlot.CHEST, 0f);
        ItemStack tayt = new ItemStack(Items.f_42474_);
        tayt.m_41663_(Enchantments.f_44965_, 3);
        this.m_8061_(EquipmentSlot.LEGS, tayt);
        this.m_21409_(EquipmentSlot.LEGS, 0f);
        ItemStack bot = new ItemStack(Items.f_42475_);
        bot.m_41663_(Enchantments.f_44965_, 3);
        this.m_8061_(EquipmentSlot.FEET, bot);
        this.m_21409_(EquipmentSlot.FEET, 0f);
        ItemStack kilic = new ItemStack(Items.f_42388_);
        kilic.m_41663_(Enchantments.f_44977_, 5);
        this.m_8061_(EquipmentSlot.MAINHAND, kilic);
        this.m_21409_(EquipmentSlot.MAINHAND, 0f);
    }

    private void giysiKaldir() {
        // Empties the four armour slots and the main hand; cases that need a tool set it again
        // right afterwards.
        this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
        this.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        this.m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
        this.m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
    }

    private void acKapiyiOnumde() {
        // Checks the NPC's own block and its four side neighbours, each one below, level and one
        // above: 15 positions per server tick. Each closed door found is opened through its door
        // block with a sound, and open doors are left alone.
        BlockPos pos   = this.m_20183_();

        // Bulunduğu blok ve dört komşusunda, bir alt ve bir üst seviyeyle birlikte kapı ara
        int[][] kontrol = {{0,0},{1,0},{-1,0},{0,1},{0,-1}};
        for (int[] offset : kontrol) {
            for (int dy = -1; dy <= 1; dy++) {
                BlockPos kp = pos.m_7918_(offset[0], dy, offset[1]);
                BlockState state = this.m_9236_().m_8055_(kp);
                if (!(state.m_60734_() instanceof DoorBlock dblock)) continue;
                boolean acik = state.m_61143_(DoorBlock.f_52727_);
                if (!acik) {
                    dblock.m_153165_(this, this.m_9236_(), state, kp, true);
                    this.m_9236_().m_5594_(null, kp,
                        SoundEvents.f_12627_, SoundSource.BLOCKS, 1f, 1f);
                }
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  GOALS
    // ════════════════════════════════════════════════════════════════════════

    static class NpcFollowGoal extends Goal {
        private final ControlNpc npc;
        private final double speed;
        private int pathTimer = 0;
        NpcFollowGoal(ControlNpc npc, double speed) { this.npc = npc; this.speed = speed; }
        @Override public boolean m_8036_() {
            Player owner = npc.getOwner();
            // Starts only when the owner is resolvable and more than 3 blocks away (9.0 squared).
            return owner != null && npc.m_20280_(owner) > 9.0;
        }
        @Override public void m_8037_() {
            Player owner = npc.getOwner();
            if (owner == null) return;
            // pathTimer starts at 0, so the first tick requests a path at once; after that, a new
            // path toward the owner is requested every 10 ticks.
            if (--pathTimer <= 0) { pathTimer = 10; npc.m_21573_().m_5624_(owner, speed); }
        }
        /**
         * Stopping clears the remaining path so the NPC halts where it is.
         */
        @Override public void m_8041_() { npc.m_21573_().m_26573_(); }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  SANDIK TARAMA & EŞYA KOYMA
    // ════════════════════════════════════════════════════════════════════════

    /**
     * NPC'nin etrafındaki 20 blok yarıçapında sandık tarar ve en yakın 7 tanesini kayıt eder.
     * Sadece sunucuda çalışır. Sandık varlığı persistent değil — NPC yeniden
     * başlayınca çağır.
     */
    public void sandiklariTara() {
        // On the client it returns without touching the list. The scan covers 41×21×41 = 35,301
        // positions around the NPC and matches a single block type.
        if (!(this.m_9236_() instanceof ServerLevel world)) return;
        kayitliSandiklar.clear();
        BlockPos merkez = this.m_20183_();
        // En yakın 7 sandığı bul
        List<BlockPos> bulunanlar = new ArrayList<>();
        for (int x = -20; x <= 20; x++)
            for (int y = -10; y <= 10; y++)
                for (int z = -20; z <= 20; z++) {
                    BlockPos pos = merkez.m_7918_(x, y, z);
                    if (world.m_8055_(pos).m_60713_(Blocks.f_50087_))
                        bulunanlar.add(pos);
                }
        // Sorted by squared distance from the NPC; the first seven, or fewer if fewer were found,
        // are kept.
        bulunanlar.sort((a, b) -> Double.compare(
            a.m_123331_(merkez), b.m_123331_(merkez)));
        for (int i = 0; i < Math.min(7, bulunanlar.size()); i++)
            kayitliSandiklar.add(bulunanlar.get(i));
    }

    /**
     * Verilen eşya yığınını kayıtlı sandıklara koyar.
     * Döndürülen değer: yığının tamamı yerleştiyse true.
     */
    public boolean sandigaKoy(ItemStack stack) {
        // Changes the given stack in place, lowering its count by whatever fits. Returns false on
        // the client, with no registered chests, or when space runs out, leaving the remainder in
        // the stack.
        if (!(this.m_9236_() instanceof ServerLevel world))
            return false;
        for (BlockPos pos : kayitliSandiklar) {
            // Registered positions whose block entity is no longer a chest are skipped.
            if (!(world.m_7702_(pos) instanceof ChestBlockEntity sandik))
                continue;
            // Boş slota veya aynı eşyaya ekle
            for (int i = 0; i < sandik.m_6643_(); i++) {
                ItemStack slot = sandik.m_8020_(i);
                // An empty slot takes a copy of the whole remainder, so the method ends there.
                if (slot.m_41619_()) {
                    sandik.m_6836_(i, stack.m_41777_());
                    stack.m_41764_(0);
                    sandik.m_6596_();
                    return true;
                }
                // Merges into a slot that holds the same item, matched by item alone, and is below
                // its max size. Example: a stack of 40 and a slot at 50 of 64 move 14, leaving 26
                // for later slots.
                if (slot.m_150930_(stack.m_41720_()) && slot.m_41613_() < slot.m_41741_()) {
                    int eklenecek = Math.min(stack.m_41613_(),
                            slot.m_41741_() - slot.m_41613_());
                    slot.m_41769_(eklenecek);
                    stack.m_41774_(eklenecek);
                    sandik.m_6596_();
                    if (stack.m_41619_()) return true;
                }
            }
        }
        return false; // Sandıklarda yer yok
    }

    /**
     * Returns the field itself, so callers see later rescans.
     */
    public List<BlockPos> getKayitliSandiklar() { return kayitliSandiklar; }

    // ════════════════════════════════════════════════════════════════════════
    //  İNŞAATÇI GÖREVİ
    // ════════════════════════════════════════════════════════════════════════

    private int insaatciAşama = 0;
    /**
     * insaatciAşama is 0 while clearing and 1 while placing. insaatciTemizListesi holds the
     * positions to clear, built once per clearing stage, and insaatciTemizIdx is the next one.
     */
    private int insaatciTemizIdx = 0;
    private List<BlockPos> insaatciTemizListesi = null;

    private void insaatciTick(ServerLevel world) {
        // One step per server tick. Stage 0 clears occupied schematic cells, one every 3 ticks.
        // Stage 1 places one block every 5 ticks once the NPC is close. After the last block, the
        // owner is told and the NPC ends with m_146870_.
        if (insaatciSchematic == null || insaatciBaslangic == null) return;

        SchematicOkuyucu.Schematic shematik = SchematicOkuyucu.getSchematic(insaatciSchematic);
        // An unknown schematic name stops the build by switching to the empty task.
        if (shematik == null) {
            this.f_19804_.m_135381_(TASK, GOREV_BOS);
            this.f_19794_ = false;
            updateNametag();
            updateGoals();
            return;
        }

        // Set on every building tick; it is cleared when the build stops or cycleTask leaves the
        // builder task.
        this.f_19794_ = true;
        insaatciTicks++;

        if (insaatciAşama == 0) {
            // Aşama 0: şematik alanındaki dolu blokları temizle
            if (insaatciTemizListesi == null) {
                // Lists each schematic cell that is occupied in the world right now, one entry per
                // schematic block.
                insaatciTemizListesi = new ArrayList<>();
                for (SchematicOkuyucu.SchematicBlock bd : shematik.blocks) {
                    BlockPos bp = insaatciBaslangic.m_7918_(bd.x, bd.y, bd.z);
                    if (!world.m_46859_(bp)) insaatciTemizListesi.add(bp);
                }
                insaatciTemizIdx = 0;
            }
            if (insaatciTemizIdx >= insaatciTemizListesi.size()) {
                insaatciAşama = 1; insaatciTicks = 0; return;
            }
            // insaatciTicks grows every tick and is zeroed after each clear, so one cell goes
            // every 3rd tick; 12 cells take about 36 ticks.
            if (insaatciTicks < 3) return;
            insaatciTicks = 0;
            BlockPos temizPos = insaatciTemizListesi.get(insaatciTemizIdx);
            world.m_7731_(temizPos, Blocks.f_50016_.m_49966_(), 3);
            world.m_5594_(null, temizPos, SoundEvents.f_12442_, SoundSource.BLOCKS, 0.5f, 1.0f);
            insaatciTemizIdx++;
            return;
        }

        // Aşama 1: İnşaat
        if (insaatciBlockIndex >= shematik.blocks.size()) {
            // After the last schematic block, the stage fields are reset, the owner is messaged if
            // online, effects play, and the NPC ends.
            this.f_19794_ = false;
            insaatciAşama = 0;
            insaatciTemizListesi = null;
            if (getOwner() != null)
                getOwner().m_213846_(Component.m_237113_(
                        "\u00a7a\u2714 Construction complete: \u00a7f" + insaatciSchematic));
            world.m_8767_(ParticleTypes.f_123767_,
                    this.m_20185_(), this.m_20186_()+1, this.m_20189_(), 30, 0.5, 0.5, 0.5, 0.3);
            world.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 1.5f, 1.0f);
            this.m_146870_();
            return;
        }

        SchematicOkuyucu.SchematicBlock blockData = shematik.blocks.get(insaatciBlockIndex);
        // Blocks are placed in list order, each at its offset added to insaatciBaslangic.
        BlockPos targetPos = insaatciBaslangic.m_7918_(blockData.x, blockData.y, blockData.z);

        // Üst kapı yarımını atla
        if (blockData.block != null) {
            Block testBlock = ForgeRegistries.BLOCKS
                    .getValue(ResourceLocation.parse(blockData.block));
            // A door entry sitting on a door lower half is skipped, because placing the lower half
            // also places the upper half one block up.
            if (testBlock instanceof DoorBlock) {
                BlockPos altPos = targetPos.m_7495_();
                BlockState altState = world.m_8055_(altPos);
                if (altState.m_60734_() instanceof DoorBlock
                        && altState.m_61138_(DoorBlock.f_52730_)
                        && altState.m_61143_(DoorBlock.f_52730_) == DoubleBlockHalf.LOWER) {
                    insaatciBlockIndex++; return;
                }
            }
        }

        // Mesafe kontrolü
        double dist = this.m_20275_(
                targetPos.m_123341_()+0.5, targetPos.m_123342_()+0.5, targetPos.m_123343_()+0.5);
        // Beyond about 2.45 blocks (6.0 squared), the NPC's motion is set straight toward a point
        // one block above the cell at 0.4 per tick, rather than by pathfinding, and f_19864_ is
        // set with it.
        if (dist > 6.0) {
            Vec3 yon = new Vec3(targetPos.m_123341_()+0.5-this.m_20185_(),
                                targetPos.m_123342_()+1.0-this.m_20186_(),
                                targetPos.m_123343_()+0.5-this.m_20189_())
                       .m_82541_().m_82490_(0.4);
            this.m_20256_(yon);
            this.f_19864_ = true;
            return;
        }

        // insaatciTicks keeps counting while the NPC moves, so the first block after arriving can
        // be placed at once.
        if (insaatciTicks < 5) return;
        insaatciTicks = 0;

        Block block = ForgeRegistries.BLOCKS
                .getValue(ResourceLocation.parse(blockData.block));
        // Names that do not resolve, or that resolve to air, are skipped, using up this placement
        // turn.
        if (block == null || block == Blocks.f_50016_) { insaatciBlockIndex++; return; }

        this.m_21563_().m_24950_(
                targetPos.m_123341_()+0.5, targetPos.m_123342_()+0.5, targetPos.m_123343_()+0.5, 30f, 30f);

        BlockState bs = block.m_49966_();
        // Doors are written as both halves, closed, which is why upper-half entries are skipped
        // above.
        if (block instanceof DoorBlock dblock) {
            // İki blok birden: alt ve üst yarı, ikisi de kapalı
            BlockState altBs = dblock.m_49966_()
                    .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.LOWER)
                    .m_61124_(DoorBlock.f_52727_, false);
            BlockState ustBs = dblock.m_49966_()
                    .m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER)
                    .m_61124_(DoorBlock.f_52727_, false);
            world.m_7731_(targetPos, altBs, 3);
            world.m_7731_(targetPos.m_7494_(), ustBs, 3);
        } else {
            world.m_7731_(targetPos, bs, 3);
        }
        // The place sound comes from the block's default state, also for doors.
        world.m_5594_(null, targetPos,
                bs.m_60827_().m_56777_(),
                SoundSource.BLOCKS, 0.8f, 0.9f + f_19796_.m_188501_() * 0.2f);
        world.m_8767_(ParticleTypes.f_123748_,
                targetPos.m_123341_()+0.5, targetPos.m_123342_()+1.0, targetPos.m_123343_()+0.5,
                2, 0.3, 0.3, 0.3, 0.05);
        insaatciBlockIndex++;
    }

    // ════════════════════════════════════════════════════════════════════════
    //  ODUNCU GÖREVİ
    // ════════════════════════════════════════════════════════════════════════

    private static boolean isLog(BlockState state) {
        // A block counts as a tree block if it is in either of the two block tags tested here;
        // isAgacBlok accepts either one.
        return state.m_204336_(BlockTags.f_13106_);
    }
    private static boolean isLeaf(BlockState state) {
        return state.m_204336_(BlockTags.f_13035_);
    }
    private static boolean isAgacBlok(BlockState state) {
        return isLog(state) || isLeaf(state);
    }

    /** NPC'nin yakınındaki ağacı bulur (max 20 blok). */
    @Nullable
    private BlockPos yakindaAgacBul() {
        // Scans 41×41 columns from 2 below to 8 above the NPC, 18,491 positions, and keeps the
        // nearest log by squared distance. On ties the first one found wins, because the
        // comparison is strict. Returns null when no log is found.
        BlockPos merkez = this.m_20183_();
        int aramaYaricap = 20;
        BlockPos enYakin = null;
        double enYakinMesafe = Double.MAX_VALUE;
        // XZ'de yarıçap kadar, yükseklikte -2/+8 taranır
        for (int x = -aramaYaricap; x <= aramaYaricap; x++) {
            for (int z = -aramaYaricap; z <= aramaYaricap; z++) {
                for (int y = -2; y <= 8; y++) {
                    BlockPos bp = merkez.m_7918_(x, y, z);
                    if (isLog(this.m_9236_().m_8055_(bp))) {
                        double d = bp.m_123331_(merkez);
                        if (d < enYakinMesafe) { enYakinMesafe = d; enYakin = bp; }
                    }
                }
            }
        }
        return enYakin;
    }

    /**
     * Verilen tabana bağlı ağacın tüm blok pozisyonlarını toplar.
     * BFS ile log ve yaprak bloklarını yakalar (max 200 blok).
     */
    private List<BlockPos> agacTumBloklar(BlockPos base) {
        // Breadth-first search from base that marks positions as visited when they are queued, so
        // each is read once. Neighbours span one block sideways and from one below to two above,
        // 35 per block. Collection stops at 200 blocks, and a base that is not a tree block gives
        // an empty list.
        List<BlockPos> sonuc = new ArrayList<>();
        Queue<BlockPos> kuyruk = new LinkedList<>();
        Set<BlockPos> ziyaret = new HashSet<>();
        kuyruk.add(base);
        ziyaret.add(base);
        while (!kuyruk.isEmpty() && sonuc.size() < 200) {
            BlockPos pos = kuyruk.poll();
            BlockState state = this.m_9236_().m_8055_(pos);
            if (!isAgacBlok(state)) continue;
            sonuc.add(pos);
            for (int dx = -1; dx <= 1; dx++)
                for (int dy = -1; dy <= 2; dy++)
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        BlockPos komsu = pos.m_7918_(dx, dy, dz);
                        if (ziyaret.contains(komsu)) continue;
                        ziyaret.add(komsu);
                        if (isAgacBlok(this.m_9236_().m_8055_(komsu)))
                            kuyruk.add(komsu);
                    }
        }
        // Önce kütükler, her grupta alttan üste sırala
        sonuc.sort((a, b) -> {
            // The world is read on each comparison, so logs come first, then leaves, each group
            // from lowest to highest Y as the blocks stand at sorting time.
            boolean aLog = isLog(this.m_9236_().m_8055_(a));
            boolean bLog = isLog(this.m_9236_().m_8055_(b));
            if (aLog != bLog) return aLog ? -1 : 1; // odun önce
            return Integer.compare(a.m_123342_(), b.m_123342_());
        });
        return sonuc;
    }

    private void oduncuTick(ServerLevel world) {
        // One step per server tick. When returning, the NPC walks back and hands over; otherwise
        // it finds a tree and builds its block list, then breaks the list one block at a time with
        // progress, a stuck limit and effects.
        Player owner = getOwner();
        if (owner == null) { this.m_146870_(); return; }

        if (oduncuReturning) {
            // Within 2.5 blocks, the collected stacks are given as copies, each dropped at the
            // owner if refused. All lumberjack state is then reset, so the next tick looks for a
            // new tree.
            if (this.m_20280_(owner) > 6.25) { this.m_21573_().m_5624_(owner, 1.25D); return; }
            for (ItemStack stack : oduncuKesilen)
                if (!stack.m_41619_() && !owner.m_150109_().m_36054_(stack.m_41777_()))
                    owner.m_36176_(stack.m_41777_(), false);
            world.m_6263_(null, owner.m_20185_(), owner.m_20186_(), owner.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 1f, 1f);
            world.m_8767_(ParticleTypes.f_123748_,
                    owner.m_20185_(), owner.m_20186_()+1, owner.m_20189_(), 15, 0.5, 0.5, 0.5, 0.1);
            oduncuKesilen.clear();
            oduncuReturning   = false;
            oduncuHedef       = null;
            oduncuTicks       = 0;
            oduncuKirilacak.clear();
            oduncuKirilacakIdx = 0;
            oduncuKirmaIlerleme = 0;
            oduncuTakılmaSayac  = 0;
            return;
        }

        // ── Mevcut ağaç bittiyse yeni ağaç bul ───────────────────────────
        if (oduncuKirilacak.isEmpty() || oduncuKirilacakIdx >= oduncuKirilacak.size()) {
            // A tree is chosen only when the list is empty or used up, and the nearest log is
            // rescanned on each such tick.
            oduncuHedef = yakindaAgacBul();
            if (oduncuHedef == null) {
                // Ağaç yoksa NPC'yi sahibinin yanına çek, bekle
                this.m_21573_().m_5624_(owner, 1.1D);
                return;
            }
            // Walks until within about 3.46 blocks (12.0 squared) of the chosen log, then uses
            // that log as the search start, even if it is not the trunk bottom.
            if (this.m_20275_(oduncuHedef.m_123341_()+0.5, oduncuHedef.m_123342_(), oduncuHedef.m_123343_()+0.5) > 12.0) {
                this.m_21573_().m_26519_(oduncuHedef.m_123341_()+0.5, oduncuHedef.m_123342_(), oduncuHedef.m_123343_()+0.5, 1.2D);
                return;
            }
            // Ağacın TÜM bloklarını tek tek kırılacak listesine al
            oduncuKirilacak = agacTumBloklar(oduncuHedef);
            oduncuKirilacakIdx   = 0;
            oduncuKirmaIlerleme  = 0;
            oduncuTakılmaSayac   = 0;
            // Either way the method returns, so breaking begins on the next tick.
            if (oduncuKirilacak.isEmpty()) { oduncuHedef = null; return; }
            return;
        }

        // ── Sıradaki bloğu kır ────────────────────────────────────────────
        BlockPos kirPos = oduncuKirilacak.get(oduncuKirilacakIdx);
        BlockState kirState = world.m_8055_(kirPos);

        // Bu blok artık ağaç bloğu değil → atla
        if (!isAgacBlok(kirState)) {
            // A block that is no longer a tree block is skipped without spending progress; when it
            // was the last one, the NPC starts returning.
            oduncuKirilacakIdx++;
            oduncuKirmaIlerleme = 0;
            if (oduncuKirilacakIdx >= oduncuKirilacak.size()) oduncuReturning = true; // ağaç bitti → dön
            return;
        }

        // NPC bloğa yatayda yaklaş (yüksekteki kütüğe dikine yaklaşamaz)
        if (this.m_20275_(kirPos.m_123341_()+0.5, this.m_20186_(), kirPos.m_123343_()+0.5) > 12.0) {
            this.m_21573_().m_26519_(kirPos.m_123341_()+0.5, kirPos.m_123342_(), kirPos.m_123343_()+0.5, 1.2D);
            return;
        }

        // Bloğa bak
        this.m_21563_().m_24946_(
            kirPos.m_123341_()+0.5, kirPos.m_123342_()+0.5, kirPos.m_123343_()+0.5);

        // Progress rises by 2 each tick: a log needs 10 (5 ticks) and a leaf needs 4 (2 ticks).
        oduncuKirmaIlerleme += 2;
        oduncuTakılmaSayac++;

        // Takılma koruması: çok uzun sürerse atla
        if (oduncuTakılmaSayac > TAKILMA_LIMIT) {
            oduncuKirilacak.clear();
            oduncuKirilacakIdx   = 0;
            oduncuKirmaIlerleme  = 0;
            oduncuTakılmaSayac   = 0;
            oduncuHedef          = null;
            return;
        }

        // Kırma sesi/parçacığı ilerleme 4'ün katı olduğunda
        if (oduncuKirmaIlerleme % 4 == 0) {
            SoundEvent ses = isLog(kirState)
                ? SoundEvents.f_12634_   // kütük sesi
                : SoundEvents.f_11990_;  // yaprak sesi
            world.m_5594_(null, kirPos, ses, SoundSource.BLOCKS,
                0.5f, 0.9f + f_19796_.m_188501_() * 0.2f);
            world.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, kirState),
                kirPos.m_123341_()+0.5, kirPos.m_123342_()+0.5, kirPos.m_123343_()+0.5,
                4, 0.3, 0.3, 0.3, 0.1);
        }

        // Kütük için 10, yaprak için 4 kırma ilerlemesi gerekir
        int gerekenTick = isLog(kirState) ? 10 : 4;
        if (oduncuKirmaIlerleme >= gerekenTick) {
            // Drop topla
            Item drop = kirState.m_60734_().m_5456_();
            if (drop != Items.f_41852_)
                oduncuKesilen.add(new ItemStack(drop, 1));

            // Set straight to air, so nothing drops into the world; the only items are the ones
            // collected above.
            world.m_46597_(kirPos, Blocks.f_50016_.m_49966_());
            world.m_5594_(null, kirPos,
                isLog(kirState) ? SoundEvents.f_12630_ : SoundEvents.f_11988_,
                SoundSource.BLOCKS, 0.8f, 0.9f + f_19796_.m_188501_() * 0.2f);

            oduncuKirilacakIdx++;
            oduncuKirmaIlerleme = 0;
            oduncuTakılmaSayac  = 0; // bir blok kırıldı, sayaç sıfırla
        }

        // Yeterince odun topladıysa ya da ağaç bittiyse dön
        int toplamOdun = oduncuKesilen.stream().mapToInt(ItemStack::m_41613_).sum();
        // Starts returning once the collected stacks total at least 30 items, for example 30
        // broken blocks that gave items, or when the tree list is finished.
        if (toplamOdun >= 30 || oduncuKirilacakIdx >= oduncuKirilacak.size()) {
            oduncuReturning = true;
        }
    }

    /**
     * Maps seven pairs of block types to an item, 4 of it for the last pair and 1 for the others;
     * any other state gives null.
     */
    private ItemStack getDropForBlock(BlockState state) {
        if (state.m_60713_(Blocks.f_50089_)  || state.m_60713_(Blocks.f_152474_)) return new ItemStack(Items.f_42415_);
        if (state.m_60713_(Blocks.f_49995_)  || state.m_60713_(Blocks.f_152467_)) return new ItemStack(Items.f_151053_);
        if (state.m_60713_(Blocks.f_49996_)  || state.m_60713_(Blocks.f_152468_)) return new ItemStack(Items.f_151050_);
        if (state.m_60713_(Blocks.f_49997_)  || state.m_60713_(Blocks.f_152469_)) return new ItemStack(Items.f_42413_);
        if (state.m_60713_(Blocks.f_50264_)  || state.m_60713_(Blocks.f_152479_)) return new ItemStack(Items.f_42616_);
        if (state.m_60713_(Blocks.f_152505_) || state.m_60713_(Blocks.f_152506_)) return new ItemStack(Items.f_151051_);
        if (state.m_60713_(Blocks.f_50173_)  || state.m_60713_(Blocks.f_152473_)) return new ItemStack(Items.f_42451_, 4);
        return null;
    }
}
