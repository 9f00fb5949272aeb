// Stand-in for Minecraft's ClientLevel: the client's view of the server level; blocks and entities are the server's
// (same ids), except the player's own id, which is the LocalPlayer. Particles and sounds are recorded here.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public class ClientLevel extends Level {
    private final ServerLevel server;
    private LocalPlayer player;

    public ClientLevel(ServerLevel server) {
        super(true);
        this.server = server;
    }

    public ServerLevel serverLevel() {
        return server;
    }

    public void setPlayer(LocalPlayer player) {
        this.player = player;
    }

    @Override
    public long m_46467_() {
        return server.m_46467_();
    }

    @Override
    public boolean m_46471_() {
        return server.m_46471_();
    }

    @Override
    public boolean m_46470_() {
        return server.m_46470_();
    }

    // ---- blocks: the server's ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return server.m_8055_(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return server.m_6425_(pos);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return server.m_7702_(pos);
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return server.m_7731_(pos, state, flags);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        return server.m_6924_(type, x, z);
    }

    // ---- entities: the server's, with the local player in place of its server player ----

    @Override
    public Iterable<Entity> allEntities() {
        List<Entity> list = new ArrayList<>();
        for (Entity e : server.allEntities()) {
            list.add(player != null && e.m_19879_() == player.m_19879_() ? player : e);
        }
        return list;
    }

    /** entitiesForRendering */
    public Iterable<Entity> entitiesForRendering() {
        return allEntities();
    }

    @Override
    public Entity m_6815_(int id) {
        if (player != null && id == player.m_19879_()) return player;
        return server.m_6815_(id);
    }

    /** addFreshEntity: entities come from the server; the client adds none of its own. */
    @Override
    public boolean m_7967_(Entity entity) {
        return false;
    }

    /** explode on the client: only the effect; the server's explosion does the harm. */
    @Override
    public Explosion m_255391_(Entity source, double x, double y, double z, float power, boolean fire,
                               ExplosionInteraction interaction) {
        return new Explosion(this, source, x, y, z, power, fire,
                interaction == ExplosionInteraction.NONE ? Explosion.BlockInteraction.KEEP : Explosion.BlockInteraction.DESTROY);
    }
}
