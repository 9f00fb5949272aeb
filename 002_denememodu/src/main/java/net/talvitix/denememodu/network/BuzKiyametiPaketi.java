/*
 * Runs a timed storm around a player when that player's client sends this empty packet. handle
 * only starts it if the sender's m_21205_ item is BUZ_ASASİ, the m_41519_ check for that item
 * fails, and no run is active for that UUID. It then registers one callback with TickZamanlayici.
 * The callback fires a burst at tick 60, then spawns meteors, lightning, sounds, particles and
 * ground block swaps on modulo schedules, and finishes at tick SURE + 60. Ground swaps go through
 * zeminBuz, which stores each first-seen original state so the ending can put it back.
 */
package net.talvitix.denememodu.network;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Supplier;

import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.util.TickZamanlayici;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.NetworkEvent;

public class BuzKiyametiPaketi {
    /**
     * The packet has no fields: encode writes nothing and decode returns a new instance, so
     * receiving the packet is the whole request.
     */
    public static void encode(BuzKiyametiPaketi paket, FriendlyByteBuf buffer) {}
    public static BuzKiyametiPaketi decode(FriendlyByteBuf buffer) { return new BuzKiyametiPaketi(); }

    /**
     * True while a player's run is in progress. handle checks it to refuse a second start, and the
     * end branch sets it back to false. Entries are flipped to false, never removed.
     */
    private static final Map<UUID, Boolean> aktifler = new HashMap<>();
    /**
     * Original block states per player. The same map object is captured by the callback as eski,
     * and it is removed from here once the blocks are restored.
     */
    private static final Map<UUID, Map<BlockPos, BlockState>> eskiBloklar = new HashMap<>();

    /**
     * 2400 ticks, or 120 s at 20 ticks per second. The run ends at tick 2460 (SURE + 60), and the
     * effects given in handle last SURE + 300 = 2700 ticks.
     */
    private static final int SURE = 40 * 60;
    /**
     * Random points are built as the position plus (nextDouble() - 0.5) * 150 on each axis. That
     * gives offsets in [-75, 75), so the area is a square, not a circle.
     */
    private static final int YARICAP = 75;

    // Normal meteor
    private static void meteor(ServerLevel world, double x, double z, int hasar, Random rng) {
        // The column's MOTION_BLOCKING height is read at the truncated x and z. The block is
        // created 35 to 54 blocks above it, since nextInt(20) gives 0..19.
        int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)x, (int)z);
        FallingBlockEntity blok = FallingBlockEntity.m_201971_(
                world,
                new BlockPos((int)x, y + 35 + rng.nextInt(20), (int)z),
                Blocks.f_50354_.m_49966_()
        );
        blok.f_31943_ = false;
        blok.m_149656_(hasar, 60);
        world.m_7967_(blok);
    }

    // Ağır meteor - 20 hasar, daha büyük etki
    private static void devMeteor(ServerLevel world, double x, double z, Random rng) {
        // Builds a 3x3 grid of nine f_50568_ falling blocks around the column. Each block gets its
        // own start height of 55 to 69 above the centre column's surface. All nine share the
        // centre's y, so on a slope the side blocks do not follow their own ground. One sound is
        // played at the surface after the grid is spawned.
        int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)x, (int)z);
        for(int i = -1; i <= 1; i++) {
            for(int j = -1; j <= 1; j++) {
                FallingBlockEntity blok = FallingBlockEntity.m_201971_(
                        world,
                        new BlockPos((int)x + i, y + 55 + rng.nextInt(15), (int)z + j),
                        Blocks.f_50568_.m_49966_()
                );
                blok.f_31943_ = false;
                blok.m_149656_(20f, 80);
                world.m_7967_(blok);
            }
        }
        world.m_6263_(null, x, y, z,
                SoundEvents.f_11913_,
                SoundSource.WEATHER, 3f, 0.4f);
    }

    private static void yildirim(ServerLevel world, double x, double z) {
        int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)x, (int)z);
        // If the entity type gives back null, the helper returns before any particles are sent.
        LightningBolt yildirim = EntityType.f_20465_.m_20615_(world);
        if (yildirim == null) return;
        yildirim.m_6027_(x, y, z);
        yildirim.m_20874_(false);
        world.m_7967_(yildirim);
        // Sends two particle bursts one block above the surface: one single particle, then 20
        // spread by 2, 1, 2 at speed 0.4.
        world.m_8767_(ParticleTypes.f_123747_,
                x, y + 1, z, 1, 0, 0, 0, 0);
        world.m_8767_(ParticleTypes.f_123810_,
                x, y + 1, z, 20, 2, 1, 2, 0.4);
    }

    /**
     * Changes the block one below the heightmap value, which is the column's top motion-blocking
     * block. ozel picks f_50568_ over f_50354_.
     */
    private static void zeminBuz(ServerLevel world, double x, double z,
                                 Map<BlockPos, BlockState> eski, boolean ozel) {
        int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)x, (int)z) - 1;
        BlockPos pos = new BlockPos((int)x, y, (int)z);
        BlockState mevcut = world.m_8055_(pos);
        // Air is skipped, and so are blocks that are already one of the two swap blocks. Because
        // of this, a column hit twice never records an ice block as its original state.
        if(!mevcut.m_60795_() && !mevcut.m_60713_(Blocks.f_50354_) && !mevcut.m_60713_(Blocks.f_50568_)) {
            // Only the first state seen for a position is kept. A later hit on the same position
            // cannot overwrite the real original.
            if (!eski.containsKey(pos)) {
                eski.put(pos, mevcut);
            }
            world.m_46597_(pos, ozel
                    ? Blocks.f_50568_.m_49966_()
                    : Blocks.f_50354_.m_49966_());
        }
    }

    public static void handle(BuzKiyametiPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued to the server thread. setPacketHandled is called right after queuing,
        // not after the work has run.
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if(oyuncu == null) return;

            // The cooldown tested here is only set at the end of a run, through m_41524_ with 4800
            // ticks. While a run is going, the aktifler check is what blocks a second start.
            if (oyuncu.m_21205_().m_41720_() != ModItemleri.BUZ_ASASİ.get()) return;
            if (oyuncu.m_36335_().m_41519_(ModItemleri.BUZ_ASASİ.get())) return;

            UUID id = oyuncu.m_20148_();
            // getOrDefault treats a UUID seen for the first time as inactive.
            if(aktifler.getOrDefault(id, false)) return;

            aktifler.put(id, true);
            ServerLevel world = (ServerLevel) oyuncu.m_9236_();
            // Each run gets a new map, which replaces any entry left from an earlier run for the
            // same UUID.
            Map<BlockPos, BlockState> eski = new HashMap<>();
            eskiBloklar.put(id, eski);
            // One Random is shared by every callback call of this run.
            Random rng = new Random();

            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19606_, SURE + 300, 4, false, false));
            oyuncu.m_7292_(new MobEffectInstance(MobEffects.f_19607_, SURE + 300, 0, false, false));

            // The callback reads oyuncu's position on every call, so the storm follows the player
            // as they move. It returns true only from the end branch; every other path returns
            // false.
            TickZamanlayici.ekle(tick -> {

                // 0) Kıyamet başlar — yağmur
                if(tick == 0) {
                    world.m_8606_(0, SURE + 500, true, true);
                }

                // 1) Drop önceden — 3 saniye sonra
                if(tick == 3 * 20) {
                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_11913_,
                            SoundSource.WEATHER, 10f, 0.2f);
                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_12090_,
                            SoundSource.WEATHER, 10f, 0.3f);
                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_215771_,
                            SoundSource.WEATHER, 8f, 0.2f);
                    for(int d = 0; d < 8; d++) {
                        double rx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        double rz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        devMeteor(world, rx, rz, rng);
                    }
                    for(int d = 0; d < 15; d++) {
                        double rx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        double rz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        yildirim(world, rx, rz);
                        zeminBuz(world, rx, rz, eski, true);
                    }
                }

                // 2) Bitiş
                if(tick >= SURE + 60) {
                    aktifler.put(id, false);

                    for(int d = 0; d < 30; d++) {
                        double rx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        double rz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        yildirim(world, rx, rz);
                    }

                    // Only positions that still hold one of the two swap blocks get their original
                    // back. If a player has since broken or replaced the block, the recorded state
                    // is dropped.
                    for(Map.Entry<BlockPos, BlockState> e : eski.entrySet()) {
                        BlockPos pos = e.getKey();
                        if(world.m_8055_(pos).m_60713_(Blocks.f_50354_) ||
                                world.m_8055_(pos).m_60713_(Blocks.f_50568_)) {
                            world.m_46597_(pos, e.getValue());
                            world.m_8767_(
                                    ParticleTypes.f_123813_,
                                    pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                                    1, 0.2, 0.2, 0.2, 0);
                        }
                    }
                    eskiBloklar.remove(id);

                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_11913_,
                            SoundSource.WEATHER, 10f, 0.2f);
                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_12090_,
                            SoundSource.WEATHER, 10f, 0.3f);
                    world.m_8767_(
                            ParticleTypes.f_123812_,
                            oyuncu.m_20185_(), oyuncu.m_20186_() + 5, oyuncu.m_20189_(),
                            30, YARICAP/2.0, 5, YARICAP/2.0, 0.5);
                    world.m_8606_(6000, 0, false, false);
                    // 4800 ticks is 240 s, counted from the end of the run, not from its start.
                    oyuncu.m_36335_().m_41524_(ModItemleri.BUZ_ASASİ.get(), 4800);
                    return true;
                }

                // t counts from the burst, so tick 60 gives t = 0. Every t % n == 0 branch also
                // fires on the burst tick, except the one guarded by t > 0. Ticks 1 to 59 return
                // here and do nothing.
                int t = tick - 3 * 20;
                if(t < 0) return false;

                // Gök gürültüsü sesi
                if(t % 35 == 0) {
                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_12090_,
                            SoundSource.WEATHER, 4f, 0.5f + rng.nextFloat() * 0.5f);
                }

                // Buz kırılma sesleri
                if(t % 12 == 0) {
                    // These breaking sounds are placed within ±30 blocks of the player on x and z,
                    // a smaller range than YARICAP.
                    double sx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * 60;
                    double sz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * 60;
                    world.m_6263_(null, sx, oyuncu.m_20186_(), sz,
                            SoundEvents.f_11983_,
                            SoundSource.WEATHER, 2f, 0.6f + rng.nextFloat() * 0.4f);
                }

                // Sık yıldırım + buz
                if(t % 3 == 0) {
                    double rx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                    double rz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                    yildirim(world, rx, rz);
                    zeminBuz(world, rx, rz, eski, true);
                }

                // Sık normal meteor (10 hasar) — 0.2 sn'de bir
                if(t % 4 == 0) {
                    double rx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                    double rz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                    meteor(world, rx, rz, 10, rng);
                }

                // Ara sıra ağır meteor (20 hasar) — 0.75 sn'de bir
                if(t % 15 == 0) {
                    double rx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                    double rz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                    devMeteor(world, rx, rz, rng);
                }

                // Her 30 saniye — büyük patlama
                if(t % 600 == 0 && t > 0) {
                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_215771_,
                            SoundSource.WEATHER, 8f, 0.2f);
                    for(int d = 0; d < 200; d++) {
                        double rx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        double rz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        zeminBuz(world, rx, rz, eski, d % 3 == 0);
                        meteor(world, rx, rz, 8, rng);
                    }
                }

                // Ortada devasa patlama
                if(t == 60 * 20) {
                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_215771_,
                            SoundSource.WEATHER, 10f, 0.1f);
                    world.m_6263_(null, oyuncu.m_20185_(), oyuncu.m_20186_(), oyuncu.m_20189_(),
                            SoundEvents.f_11913_,
                            SoundSource.WEATHER, 10f, 0.2f);
                    for(int dx = -3; dx <= 3; dx++) {
                        for(int dz = -3; dz <= 3; dz++) {
                            double rx = oyuncu.m_20185_() + dx * 4 + (rng.nextDouble() - 0.5) * 3;
                            double rz = oyuncu.m_20189_() + dz * 4 + (rng.nextDouble() - 0.5) * 3;
                            devMeteor(world, rx, rz, rng);
                            yildirim(world, rx, rz);
                        }
                    }
                }

                // Oyuncu etrafında dönen buz bıçakları
                if(t % 2 == 0) {
                    // This runs every other tick, so the angle moves 16° each time and makes a
                    // full turn every 45 ticks. The four points sit 90° apart at radius 3, one
                    // block above the player.
                    double aci = Math.toRadians((t * 8) % 360);
                    for(int i = 0; i < 4; i++) {
                        double bicakAcisi = aci + (Math.PI / 2) * i;
                        double fx = oyuncu.m_20185_() + Math.cos(bicakAcisi) * 3;
                        double fz = oyuncu.m_20189_() + Math.sin(bicakAcisi) * 3;
                        world.m_8767_(
                                ParticleTypes.f_175821_,
                                fx, oyuncu.m_20186_() + 1, fz,
                                2, 0.1, 0.3, 0.1, 0.02);
                        world.m_8767_(
                                ParticleTypes.f_123810_,
                                fx, oyuncu.m_20186_() + 1, fz,
                                1, 0.05, 0.1, 0.05, 0.01);
                    }
                }

                // Yıldırım yağmuru particle
                if(t % 8 == 0) {
                    for(int p = 0; p < 8; p++) {
                        double rx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        double rz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING,
                                (int)rx, (int)rz);
                        world.m_8767_(
                                ParticleTypes.f_123810_,
                                rx, y + 25 + rng.nextInt(15), rz,
                                3, 1.5, 0.5, 1.5, 0.15);
                        world.m_8767_(
                                ParticleTypes.f_175821_,
                                rx, y + 20 + rng.nextInt(10), rz,
                                5, 2.0, 1.0, 2.0, 0.4);
                    }
                }

                // Sık buz üretimi
                if(t % 6 == 0) {
                    for(int i = 0; i < 25; i++) {
                        double rx = oyuncu.m_20185_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        double rz = oyuncu.m_20189_() + (rng.nextDouble() - 0.5) * YARICAP * 2;
                        zeminBuz(world, rx, rz, eski, rng.nextBoolean());
                    }
                }

                // Hayvanlar panik
                if(t % 30 == 0) {
                    AABB alan = oyuncu.m_20191_().m_82400_(YARICAP);
                    for(LivingEntity e : world.m_45976_(LivingEntity.class, alan)) {
                        if(e == oyuncu) continue;
                        if(e instanceof Mob mob) {
                            double kaçX = (rng.nextDouble() - 0.5) * 2;
                            double kaçZ = (rng.nextDouble() - 0.5) * 2;
                            mob.m_21566_().m_6849_(
                                    mob.m_20185_() + kaçX * 15,
                                    mob.m_20186_(),
                                    mob.m_20189_() + kaçZ * 15,
                                    2.5);
                        }
                    }
                }

                return false;
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
