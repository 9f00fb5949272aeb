// Stand-in for Minecraft's Level: blocks kept per position over a flat world (stone below y=64, grass at 64,
// air above), block entities, entities (list + id map), game time, weather, explosions, and a record of the
// particles and sounds asked for.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;
    /** The flat world: grass at this height, stone below, air above. */
    public static final int SURFACE_Y = 64;

    static {
        Blocks.bootstrap();
        Items.bootstrap();
    }

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    private int highestSetY = SURFACE_Y;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<Integer, Entity> entitiesById = new HashMap<>();
    protected long gameTime;
    protected boolean raining;
    protected boolean thundering;
    private DamageSources damageSources;

    /** Particles and sounds asked for: totals and counts per id. */
    public int blockChanges;
    public int particleCount;
    public final Map<String, Integer> particleCounts = new LinkedHashMap<>();
    public int soundCount;
    public final Map<String, Integer> soundCounts = new LinkedHashMap<>();

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getServer: the server of a server level, null on the client. */
    public MinecraftServer m_7654_() {
        return null;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getDifficulty */
    public Difficulty m_46791_() {
        return Difficulty.NORMAL;
    }

    /** damageSources */
    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    // ---- blocks ----

    /** The block of the flat world at this height, where nothing was set. */
    public static BlockState flatWorldBlock(int y) {
        if (y < SURFACE_Y) return Blocks.f_50069_.m_49966_();
        if (y == SURFACE_Y) return Blocks.GRASS_BLOCK.m_49966_();
        return Blocks.f_50016_.m_49966_();
    }

    /** getBlockState */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos.m_121878_());
        return state != null ? state : flatWorldBlock(pos.m_123342_());
    }

    /** getFluidState */
    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    /** getBlockEntity */
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos.m_121878_());
    }

    /** isEmptyBlock */
    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /**
     * setBlock: stores the state (flags only matter to the real game's updates). A block entity comes and goes
     * with its block. False when outside the world or nothing changed.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        int y = pos.m_123342_();
        if (y < MIN_Y || y > MAX_Y) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        long key = pos.m_121878_();
        blocks.put(key, state);
        blockChanges++;
        if (y > highestSetY) highestSetY = y;
        if (old.m_60734_() != state.m_60734_()) {
            BlockEntity be = blockEntities.remove(key);
            if (be != null) be.setRemoved();
            if (state.m_60734_() instanceof EntityBlock eb) {
                BlockEntity created = eb.newBlockEntity(pos, state);
                created.setLevel(this);
                blockEntities.put(key, created);
            }
        }
        return true;
    }

    /** removeBlock: air (or nothing) in its place. */
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** destroyBlock */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return m_46953_(pos, dropBlock, null);
    }

    /** destroyBlock: the block becomes air; with drops, its item (and a chest's items) fall as item entities. */
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (dropBlock && !f_46443_) {
            List<ItemStack> drops = new ArrayList<>();
            if (state.getFluidState().isEmpty() && state.m_60734_().m_5456_() != Items.f_41852_) {
                drops.add(new ItemStack(state.m_60734_()));
            }
            if (m_7702_(pos) instanceof net.minecraft.world.Container container) {
                for (int i = 0; i < container.m_6643_(); i++) {
                    if (!container.m_8020_(i).m_41619_()) drops.add(container.m_8020_(i));
                }
            }
            for (ItemStack drop : drops) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, drop));
            }
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** getHeight: the y above the highest block of the column that counts for this heightmap. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = Math.max(highestSetY, SURFACE_Y); y >= MIN_Y; y--) {
            if (type.isOpaque(m_8055_(new BlockPos(x, y, z)))) return y + 1;
        }
        return MIN_Y;
    }

    /**
     * clip: walks the ray block by block from its start and returns the first block (or fluid) it stops at,
     * with the face it came in through; a miss at the end point when none.
     */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom();
        Vec3 to = ctx.getTo();
        double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
        int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
        int endX = (int) Math.floor(to.f_82479_), endY = (int) Math.floor(to.f_82480_), endZ = (int) Math.floor(to.f_82481_);
        int stepX = Double.compare(dx, 0), stepY = Double.compare(dy, 0), stepZ = Double.compare(dz, 0);
        // ray parameter t (0..1) at which the next x / y / z block boundary is crossed, and per whole block
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
        double t = 0.0;
        Direction face = null;
        Direction missFace = Direction.UP;
        for (int guard = 0; guard < 4096; guard++) {
            BlockPos pos = new BlockPos(x, y, z);
            if (ctx.stopsAt(m_8055_(pos))) {
                Vec3 hit = new Vec3(from.f_82479_ + dx * t, from.f_82480_ + dy * t, from.f_82481_ + dz * t);
                return face == null ? new BlockHitResult(hit, missFace, pos, true) : new BlockHitResult(hit, face, pos, false);
            }
            if (x == endX && y == endY && z == endZ) break;
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                if (tMaxX > 1.0) break;
                t = tMaxX; tMaxX += tDeltaX; x += stepX;
                face = stepX > 0 ? Direction.WEST : Direction.EAST;
            } else if (tMaxY <= tMaxZ) {
                if (tMaxY > 1.0) break;
                t = tMaxY; tMaxY += tDeltaY; y += stepY;
                face = stepY > 0 ? Direction.DOWN : Direction.UP;
            } else {
                if (tMaxZ > 1.0) break;
                t = tMaxZ; tMaxZ += tDeltaZ; z += stepZ;
                face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
            }
            missFace = face;
        }
        return BlockHitResult.m_82426_(to, missFace, BlockPos.m_274446_(to));
    }

    // ---- entities ----

    /** Every entity in the level that has not been removed. */
    public Iterable<Entity> allEntities() {
        List<Entity> list = new ArrayList<>(entities.size());
        for (Entity e : entities) if (!e.m_213877_()) list.add(e);
        return list;
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        if (entity == null || entitiesById.containsKey(entity.m_19879_())) return false;
        entities.add(entity);
        entitiesById.put(entity.m_19879_(), entity);
        return true;
    }

    /** getEntity(id) */
    public Entity m_6815_(int id) {
        Entity e = entitiesById.get(id);
        return e == null || e.m_213877_() ? null : e;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) {
        return m_6443_(clazz, box, e -> true);
    }

    /** getEntitiesOfClass with a filter */
    public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : allEntities()) {
            if (clazz.isInstance(e) && e.m_20191_().m_82381_(box)) {
                T t = clazz.cast(e);
                if (filter.test(t)) found.add(t);
            }
        }
        return found;
    }

    /** getEntities: all but the one given, touching the box, that pass the filter. */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : allEntities()) {
            if (e != except && e.m_20191_().m_82381_(box) && filter.test(e)) found.add(e);
        }
        return found;
    }

    /** getEntities: all but the one given (spectators left out), touching the box. */
    public List<Entity> m_45933_(Entity except, AABB box) {
        return m_6249_(except, box, e -> !e.m_5833_());
    }

    /** Advances the entities by one tick: each one not removed ticks, then the removed ones leave. */
    protected void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(e -> {
            if (!e.m_213877_()) return false;
            entitiesById.remove(e.m_19879_());
            return true;
        });
    }

    // ---- explosions ----

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    /** explode without fire */
    public Explosion m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, power, false, interaction);
    }

    /** explode: hurts and pushes living things near by; breaks blocks unless the interaction is NONE. */
    public Explosion m_255391_(Entity source, double x, double y, double z, float power, boolean fire,
                               ExplosionInteraction interaction) {
        Explosion.BlockInteraction blocksMode = interaction == ExplosionInteraction.NONE
                ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY;
        Explosion explosion = new Explosion(this, source, x, y, z, power, fire, blocksMode);
        explosion.explode();
        explosion.finalizeExplosion(true);
        return explosion;
    }

    // ---- weather ----

    /** isRaining */
    public boolean m_46471_() {
        return raining;
    }

    /** isThundering */
    public boolean m_46470_() {
        return thundering;
    }

    // ---- particles and sounds (recorded, not shown) ----

    protected void recordParticle(ParticleOptions particle, int count) {
        particleCount += count;
        particleCounts.merge(particle.getType().toString(), count, Integer::sum);
    }

    protected void recordSound(SoundEvent sound) {
        soundCount++;
        soundCounts.merge(String.valueOf(sound), 1, Integer::sum);
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        recordParticle(particle, 1);
    }

    /** playSound at a block */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** playSound at a point */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        recordSound(sound);
    }

    /** playLocalSound: client only. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch,
                        boolean distanceDelay) {
        if (f_46443_) recordSound(sound);
    }
}
