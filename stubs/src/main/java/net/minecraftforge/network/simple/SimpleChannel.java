// Stand-in for Forge's SimpleChannel: keeps each message class's codec and handler; sending encodes, decodes and handles at once
// (a message for a player's client that is not played now waits until the client plays that player).
package net.minecraftforge.network.simple;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> codecs = new ConcurrentHashMap<>();
    /** Messages sent to clients that this one-client game does not play now, kept by player until it plays that player (all channels, oldest first). */
    private static final Map<UUID, Queue<Runnable>> WAITING = new ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer,
                                    Optional<NetworkDirection> networkDirection) {
        codecs.put(messageType, new Codec<>(index, encoder, decoder, messageConsumer, networkDirection));
    }

    public ResourceLocation getName() {
        return name;
    }

    /** The message indices registered on this channel. */
    public java.util.Set<Integer> indices() {
        java.util.Set<Integer> set = new java.util.TreeSet<>();
        for (Codec<?> codec : codecs.values()) set.add(codec.index());
        return set;
    }

    public int getIndex(Class<?> messageType) {
        Codec<?> codec = codecs.get(messageType);
        return codec == null ? -1 : codec.index();
    }

    /** From the local client to the server: handled with the client's server player as sender. */
    public <M> void sendToServer(M message) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null || mc.f_91073_ == null) return; // not connected to a server
        LocalPlayer local = mc.f_91074_;
        MinecraftServer server = mc.f_91073_.serverLevel().m_7654_();
        ServerPlayer sender = server.m_6846_().m_11259_(local.m_20148_());
        if (sender == null) return;
        deliver(message, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    /** To the target; a packet for a player's client is handled when that player is the one the local client plays. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.getDirection() == NetworkDirection.PLAY_TO_SERVER) {
            sendToServer(message);
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.f_91074_ == null) return; // no client plays any player
        LocalPlayer local = mc.f_91074_;
        List<ServerPlayer> players = target.getPlayers();
        for (ServerPlayer p : players) {
            if (p != null && p.m_20148_().equals(local.m_20148_())) {
                deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
            } else if (p != null) {
                WAITING.computeIfAbsent(p.m_20148_(), id -> new ConcurrentLinkedQueue<>())
                        .add(() -> deliver(message, NetworkDirection.PLAY_TO_CLIENT, null));
            }
        }
    }

    /** The client now plays this player: the messages that waited for its client are handled, in order. */
    public static void deliverWaiting(UUID player) {
        Queue<Runnable> waiting = WAITING.remove(player);
        if (waiting != null) waiting.forEach(Runnable::run);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Codec<M> codec = (Codec<M>) codecs.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        }
        if (codec.direction().isPresent() && codec.direction().get() != direction) return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder().accept(message, buf);
        M received = codec.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        codec.handler().accept(received, () -> context);
    }
}
