// Stand-in for Minecraft's PlayerList: the players on the server, found by name or UUID, and system broadcasts.
package net.minecraft.server.players;

import com.mojang.logging.LogUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.slf4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayerList {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    public List<ServerPlayer> m_11314_() { return players; }

    public ServerPlayer m_11255_(String name) {
        for (ServerPlayer player : players) {
            if (player.m_7755_().getString().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public ServerPlayer m_11259_(UUID uuid) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(uuid)) return player;
        }
        return null;
    }

    // A player joins: everyone is told, the player enters its level, then PlayerLoggedInEvent.
    public void placeNewPlayer(ServerPlayer player) {
        m_240416_(Component.m_237113_(player.m_7755_().getString() + " joined the game").m_130940_(ChatFormatting.YELLOW), false);
        players.add(player);
        ServerLevel level = (ServerLevel) player.m_9236_();
        if (level.m_6815_(player.m_19879_()) == null) level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    // A player leaves: out of the list and the level, and everyone is told.
    public void remove(ServerPlayer player) {
        // Posts no PlayerLoggedOutEvent and saves no player data, unlike the Forge server's
        // remove; there the left-the-game message comes from the connection's disconnect handling,
        // not from remove.
        players.remove(player);
        player.m_146870_();
        m_240416_(Component.m_237113_(player.m_7755_().getString() + " left the game").m_130940_(ChatFormatting.YELLOW), false);
    }

    public void disconnect(ServerPlayer player, Component reason) {
        LOGGER.info("{} lost connection: {}", player.m_7755_().getString(), reason.getString());
        remove(player);
    }

    public void m_240416_(Component message, boolean overlay) {
        LOGGER.info("[System] {}", message.getString());
        for (ServerPlayer player : new ArrayList<>(players)) {
            if (overlay) player.m_5661_(message, true);
            else player.m_213846_(message);
        }
    }

    public MinecraftServer getServer() { return server; }
}
