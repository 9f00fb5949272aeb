// Stand-in for Minecraft's ServerLevel: the server's overworld; ticks its entities, keeps the weather and
// records the particles it sends.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private int clearWeatherTime;
    private int weatherTime;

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
        tickEntities();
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
