// Stand-in for Forge's PacketDistributor: picks the players (or the server) a packet goes to.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    /** To one player's client. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p), NetworkDirection.PLAY_TO_CLIENT);
    /** To every player's client. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> allPlayers(), NetworkDirection.PLAY_TO_CLIENT);
    /** To the server. */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(v -> List.of(), NetworkDirection.PLAY_TO_SERVER);

    private final Function<T, List<ServerPlayer>> players;
    private final NetworkDirection direction;

    public PacketDistributor(Function<T, List<ServerPlayer>> players, NetworkDirection direction) {
        this.players = players;
        this.direction = direction;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(() -> players.apply(input.get()), direction);
    }

    private static List<ServerPlayer> allPlayers() {
        Minecraft mc = Minecraft.m_91087_();
        // Finds players through the local client's world, so with no client world ALL reaches
        // nobody; Forge's ALL takes the players of the running server.
        if (mc == null || mc.f_91073_ == null) return List.of();
        MinecraftServer server = mc.f_91073_.serverLevel().m_7654_();
        return List.copyOf(server.m_6846_().m_11314_());
    }

    public static class PacketTarget {
        private final Supplier<List<ServerPlayer>> players;
        private final NetworkDirection direction;

        PacketTarget(Supplier<List<ServerPlayer>> players, NetworkDirection direction) {
            this.players = players;
            this.direction = direction;
        }

        public List<ServerPlayer> getPlayers() {
            return players.get();
        }

        public NetworkDirection getDirection() {
            return direction;
        }
    }
}
