// Stand-in for Minecraft's ServerPlayer: the server's player, without a connection; chat and action-bar lines are recorded.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    /** Every system/chat line this player got; action-bar lines start with "[actionbar] ". */
    public final List<String> messages = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    /** Where the player comes back after death: where it first joined the level. */
    private double[] spawn;

    @Override
    public void m_8119_() {
        if (this.spawn == null) this.spawn = new double[]{this.m_20185_(), this.m_20186_(), this.m_20189_()};
        super.m_8119_();
        // The stand-in client presses Respawn as soon as the death animation (20 ticks) is over.
        if (this.isDeadPlayer() && this.f_20919_ >= 20) this.respawnAt(this.spawn[0], this.spawn[1], this.spawn[2]);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        this.messages.add(message.getString());
        this.chat.add(message);
    }

    /** displayClientMessage */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        this.messages.add(actionBar ? "[actionbar] " + message.getString() : message.getString());
    }

    /** teleportTo(level, x, y, z, yRot, xRot): there is one overworld, so this moves at once with the new rotation. */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.m_7678_(x, y, z, yRot, xRot);
        this.f_19789_ = 0.0F;
    }
}
