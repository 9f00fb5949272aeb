// Stand-in for Minecraft's ServerLevel: the server's overworld; ticks its entities, keeps the weather, lets
// leaves with no log near by decay and records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private int clearWeatherTime;
    private int weatherTime;
    /** Leaves that lost a log near by, with the game time at which they decay if no log is left within 6 blocks. */
    private final Map<BlockPos, Long> leafDecay = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** getServer */
    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** players: the server players in this level. */
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : allEntities()) {
            if (e instanceof ServerPlayer p) players.add(p);
        }
        return players;
    }

    /** One server tick: game time, weather, then every entity not removed ticks and the removed ones leave. */
    public void tickLevel() {
        gameTime++;
        if (weatherTime > 0 && --weatherTime == 0) {
            raining = false;
            thundering = false;
        } else if (clearWeatherTime > 0) {
            clearWeatherTime--;
        }
        leafDecay.entrySet().removeIf(e -> {
            if (e.getValue() > gameTime) return false;
            if (m_8055_(e.getKey()).m_204336_(BlockTags.f_13035_) && !logWithin6(e.getKey())) m_46597_(e.getKey(), Blocks.f_50016_.m_49966_());
            return true;
        });
        tickEntities();
    }

    /** setBlock; when a log goes, the leaves that were within 6 blocks of it will decay after a short random delay unless another log holds them. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        boolean logGone = m_8055_(pos).m_204336_(BlockTags.f_13106_) && !state.m_204336_(BlockTags.f_13106_);
        if (!super.m_7731_(pos, state, flags)) return false;
        if (logGone) {
            for (BlockPos p : within6(pos)) {
                if (m_8055_(p).m_204336_(BlockTags.f_13035_)) leafDecay.putIfAbsent(p, gameTime + 20 + f_46441_.m_188503_(40));
            }
        }
        return true;
    }

    private boolean logWithin6(BlockPos leaf) {
        return within6(leaf).stream().anyMatch(p -> m_8055_(p).m_204336_(BlockTags.f_13106_));
    }

    /** The positions at most 6 steps (along x, y and z) from pos. */
    private static List<BlockPos> within6(BlockPos pos) {
        List<BlockPos> list = new ArrayList<>();
        for (int x = -6; x <= 6; x++)
            for (int y = -6; y <= 6; y++)
                for (int z = -6; z <= 6; z++)
                    if (Math.abs(x) + Math.abs(y) + Math.abs(z) <= 6) list.add(pos.m_7918_(x, y, z));
        return list;
    }

    /** setWeatherParameters: clear for clearTime ticks, or rain / thunder for weatherTime ticks. */
    public void m_8606_(int clearTime, int weatherTime, boolean rain, boolean thunder) {
        this.clearWeatherTime = clearTime;
        this.weatherTime = weatherTime;
        this.raining = rain;
        this.thundering = thunder;
    }

    /** sendParticles: recorded; the answer is how many players it goes to. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        recordParticle(particle, Math.max(count, 1));
        return players().size();
    }
}
