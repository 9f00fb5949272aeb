/*
 * A short-lived rift that pulls nearby living entities and blocks toward a point one block above
 * itself for 200 ticks, then damages and knocks back everything in range before removing itself.
 * Each server tick runs in a fixed order: pull entities, spawn ring particles, tear loose at most
 * one block, steer every block it has thrown, and finally check for the explosion. Thrown blocks
 * are tracked by entity id in cekilenBloklar, which links blokCek, cekilenBloklariGuncelle and the
 * explosion cleanup. The owner set through setSahibi is skipped by both the pull and the damage.
 */
package net.talvitix.denememodu.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class VoidRiftEntity extends Entity {

    private static final int OMUR          = 200; // 10 saniye
    /**
     * Used as the half-size of the pull box, as the distance that scales pull speeds, and, minus
     * 3, as the block search radius.
     */
    private static final float CEKME_R     = 12.0f;
    private static final float PATLAMA_R   = 8.0f;
    private static final float PATLAMA_HASAR = 20.0f;

    /**
     * Stays null unless setSahibi is called, and then no player is spared.
     */
    private UUID sahibiUUID = null;
    /**
     * Keys are falling block entity ids, and values are the pull centre when the block was thrown.
     */
    private final Map<Integer, Vec3> cekilenBloklar = new HashMap<>();

    public VoidRiftEntity(EntityType<? extends VoidRiftEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public void setSahibi(Player player) {
        this.sahibiUUID = player.m_20148_();
    }

    @Override protected void m_8097_() {}
    /**
     * Both tag hooks ignore the tag, so the owner and the tracked blocks are neither written to it
     * nor read back from it.
     */
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below casts the level to ServerLevel, so the rift acts only on the server
        // side.
        if (m_9236_().m_5776_()) return;

        ServerLevel world = (ServerLevel) m_9236_();
        AABB alan = this.m_20191_().m_82400_(CEKME_R);

        // Entityleri çek
        List<LivingEntity> hedefler = world.m_6443_(LivingEntity.class, alan, e -> {
            // Skips the rift itself and the owner, and keeps only targets that pass m_6084_.
            if (e.m_19879_() == this.m_19879_()) return false;
            if (sahibiUUID != null && e instanceof Player p) {
                if (p.m_20148_().equals(sahibiUUID)) return false;
            }
            return e.m_6084_();
        });

        Vec3 merkez = this.m_20182_().m_82520_(0, 1.0, 0);

        for (LivingEntity hedef : hedefler) {
            // Unit vector from the target to the centre, so the pull points inward.
            Vec3 yon = merkez.m_82546_(hedef.m_20182_()).m_82541_();
            double mesafe = hedef.m_20182_().m_82554_(merkez);
            // Force falls with distance: 6 blocks gives 0.8 - 0.5 = 0.3, and at 8.4 blocks or more
            // it is clamped to 0.1, so distant targets are still pulled. The vertical part is
            // halved below.
            double kuvvet = Math.max(0.1, 0.8 - mesafe / CEKME_R);
            hedef.m_20256_(hedef.m_20184_().m_82520_(
                    yon.f_82479_ * kuvvet,
                    yon.f_82480_ * kuvvet * 0.5,
                    yon.f_82481_ * kuvvet
            ));
            hedef.f_19864_ = true;
        }

        // Partikül — merkez çevresinde halka
        if (f_19797_ % 2 == 0) {
            // Runs on even ticks only, placing six particles at random angles and at radii from
            // 0.8 to 2.0.
            for (int i = 0; i < 6; i++) {
                double aci = Math.random() * Math.PI * 2;
                double r = 0.8 + Math.random() * 1.2;
                world.m_8767_(
                        ParticleTypes.f_123760_,
                        m_20185_() + Math.cos(aci) * r,
                        m_20186_() + 1.0 + Math.random() * 0.5,
                        m_20189_() + Math.sin(aci) * r,
                        1, 0, 0, 0, 0.05
                );
            }
        }

        // Blokları çek
        if (f_19797_ < OMUR - 10) {
            // Only while the age is below 190, so no new blocks are thrown in the last 10 ticks,
            // though tracked ones are still steered.
            blokCek(world, merkez);
        }

        // Mevcut cekilenBloklari yönet — çekime devam et
        cekilenBloklariGuncelle(world, merkez);

        // Patlama
        if (f_19797_ >= OMUR) {
            // Patlama hasarı
            AABB patlamaAlani = this.m_20191_().m_82400_(PATLAMA_R);
            List<LivingEntity> patlamaHedefleri = world.m_6443_(LivingEntity.class, patlamaAlani,
                    e -> {
                        if (sahibiUUID != null && e instanceof Player p) {
                            if (p.m_20148_().equals(sahibiUUID)) return false;
                        }
                        return e.m_6084_();
                    });

            for (LivingEntity hedef : patlamaHedefleri) {
                hedef.m_6469_(this.m_269291_().m_269425_(), PATLAMA_HASAR);
                // Anında geri it
                Vec3 itiVec = hedef.m_20182_().m_82546_(this.m_20182_())
                        .m_82541_().m_82490_(3.0).m_82520_(0, 0.5, 0);
                // Replaces the velocity rather than adding to it: a unit vector away from the rift
                // times 3, plus 0.5 upward.
                hedef.m_20256_(itiVec);
                hedef.f_19864_ = true;
            }

            // Patlama partikülü
            world.m_8767_(ParticleTypes.f_123812_, m_20185_(), m_20186_() + 1, m_20189_(),
                    5, 1.0, 1.0, 1.0, 0.1);
            world.m_8767_(ParticleTypes.f_123789_, m_20185_(), m_20186_() + 1, m_20189_(),
                    80, 2.0, 2.0, 2.0, 0.3);

            world.m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                    SoundEvents.f_215771_,
                    SoundSource.PLAYERS, 2.0f, 0.4f);

            // Kalan çekilen blokları temizle
            AABB temizleAlani = this.m_20191_().m_82400_(CEKME_R);
            // Discards only falling blocks this rift threw that are still inside the 12-block box,
            // then removes the rift.
            world.m_45976_(FallingBlockEntity.class, temizleAlani).stream()
                    .filter(f -> cekilenBloklar.containsKey(f.m_19879_()))
                    .forEach(Entity::m_146870_);

            this.m_146870_();
        }
    }

    private void blokCek(ServerLevel world, Vec3 merkez) {
        // 12 - 3 = 9, so x and z offsets land from -9 to 8 and the y offset, scaled by 0.5, lands
        // from -4 to 4.
        int r = (int) CEKME_R - 3;
        for (int deneme = 0; deneme < 12; deneme++) { // en fazla 12 deneme
            int ox = (int)((Math.random() * 2 - 1) * r);
            int oy = (int)((Math.random() * 2 - 1) * r * 0.5);
            int oz = (int)((Math.random() * 2 - 1) * r);
            BlockPos bp = BlockPos.m_274561_(
                    merkez.f_82479_ + ox,
                    merkez.f_82480_ + oy,
                    merkez.f_82481_ + oz
            );
            BlockState state = world.m_8055_(bp);
            // Skips air, one specific block, liquids, and any state whose hardness is negative or
            // above 15. If all 12 tries fail, nothing is thrown this tick.
            if (state.m_60795_()) continue;
            if (state.m_60713_(Blocks.f_50752_)) continue;
            if (state.m_60734_() instanceof LiquidBlock) continue;

            float hardness = state.m_60800_(world, bp);
            if (hardness < 0 || hardness > 15) continue;

            // Bloğu kır
            world.m_7471_(bp, false);

            // FallingBlockEntity oluştur
            FallingBlockEntity falling = FallingBlockEntity.m_201971_(world, bp, state);
            falling.f_31943_ = false;
            falling.f_31942_ = 1;

            Vec3 blokPos = Vec3.m_82512_(bp);
            Vec3 yon = merkez.m_82546_(blokPos).m_82541_();

            // Mesafeye göre çekme hızı — yakın blok daha hızlı uçar
            double mesafe = blokPos.m_82554_(merkez);
            // Closer blocks start faster: at 9 blocks the speed is 0.25 + 3/12 * 0.35 ≈ 0.34, and
            // near the centre it is close to 0.6. Corner picks beyond 12 blocks start slightly
            // below 0.25.
            double hiz = 0.25 + (CEKME_R - mesafe) / CEKME_R * 0.35;

            falling.m_20334_(yon.f_82479_ * hiz, yon.f_82480_ * hiz, yon.f_82481_ * hiz);
            falling.m_20242_(true);
            world.m_7967_(falling);

            // Registered after the spawn call so that cekilenBloklariGuncelle can find it by id in
            // later ticks.
            cekilenBloklar.put(falling.m_19879_(), merkez);
            world.m_5594_(null, bp, SoundEvents.f_12442_, SoundSource.BLOCKS, 0.5f, 0.8f + (float)Math.random() * 0.4f);
            // Stops after the first success, so at most one block is thrown per tick.
            return; // her tick tek blok
        }
    }

    private void cekilenBloklariGuncelle(ServerLevel world, Vec3 merkez) {
        // Uses an explicit iterator so that entries can be removed while looping.
        Iterator<Map.Entry<Integer, Vec3>> it = cekilenBloklar.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Vec3> entry = it.next();
            Entity e = world.m_6815_(entry.getKey());
            // Entries whose entity is gone, or fails m_6084_, are dropped in the else branch.
            if (e instanceof FallingBlockEntity falling && falling.m_6084_()) {
                Vec3 blokPos = falling.m_20182_();
                Vec3 yon = merkez.m_82546_(blokPos);
                double mesafe = yon.m_82553_();

                // Merkeze ulaştıysa partikül çıkar ve bloğu kaldır
                if (mesafe < 1.2) {
                    // A block that comes within 1.2 of the centre bursts into particles and is
                    // discarded along with its entry.
                    world.m_8767_(ParticleTypes.f_123789_,
                            merkez.f_82479_, merkez.f_82480_ + 1, merkez.f_82481_,
                            5, 0.3, 0.3, 0.3, 0.05);
                    falling.m_146870_();
                    it.remove();
                    continue;
                }

                // Mesafeye göre çekme — yakın blok hızlı, uzak blok yavaş
                double hiz = 0.2 + (CEKME_R - mesafe) / CEKME_R * 0.6;
                // Speed grows as the block gets closer: 0.2 + (12 - 6) / 12 * 0.6 = 0.5 at 6
                // blocks. The velocity is replaced each tick, so the block keeps re-aiming at the
                // centre.
                Vec3 yeniHiz = yon.m_82541_().m_82490_(hiz);
                falling.m_20256_(yeniHiz);
                falling.m_20242_(true);

            } else {
                it.remove();
            }
        }
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Forge's spawning packet lets the client create this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
