// Stand-in for Forge's NetworkEvent: its Context tells a packet handler who sent the packet and runs its work.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        /**
         * Only stored: nothing in this stub reads it, while Forge checks it after the handler
         * runs.
         */
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        /** The server player of the client that sent the packet; null for packets that reach a client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /**
         * Runs the work on the receiving side's main thread. Packets are handled on that thread
         * in this one-thread game, so the work runs at once.
         */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

    }
}
