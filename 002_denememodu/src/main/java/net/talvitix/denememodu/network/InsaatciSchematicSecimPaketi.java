/*
 * Carries a client's request that a ControlNpc, found by its entity id, start building a named
 * schematic, and applies that request on the server. encode writes the int id and then the name,
 * and decode reads them back in that same order. handle then looks the entity up on the game
 * thread and acts only when the sender owns that NPC.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.entity.ControlNpc;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class InsaatciSchematicSecimPaketi {
    private final int npcId;
    private final String schematicName;

    public InsaatciSchematicSecimPaketi(int npcId, String schematicName) {
        this.npcId = npcId;
        this.schematicName = schematicName;
    }

    /**
     * The write order here is the wire format. decode reads the id first and then the name, so
     * changing only one side misaligns every read after it.
     */
    public static void encode(InsaatciSchematicSecimPaketi paket, FriendlyByteBuf buf) {
        buf.writeInt(paket.npcId);
        buf.m_130070_(paket.schematicName);
    }

    public static InsaatciSchematicSecimPaketi decode(FriendlyByteBuf buf) {
        int npcId = buf.readInt();
        String schematicName = buf.m_130277_();
        return new InsaatciSchematicSecimPaketi(npcId, schematicName);
    }

    public static void handle(InsaatciSchematicSecimPaketi paket, Supplier<NetworkEvent.Context> ctx) {
        // The lookup and the build start are queued as work on the game thread rather than run
        // where the packet arrives. The packet is marked handled just below, before this queued
        // work runs.
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            // Without a sending player there is no owner to check, so the request is dropped.
            if (oyuncu == null) {
                return;
            }

            Entity entity = oyuncu.m_9236_().m_6815_(paket.npcId);
            // An id that no longer resolves, or that resolves to another entity type, is ignored
            // without any reply. An NPC owned by someone else is ignored in the same way.
            if (entity instanceof ControlNpc npc) {
                if (npc.isOwner(oyuncu)) {
                    npc.startBuilder(paket.schematicName, npc.m_20183_());
                    oyuncu.m_213846_(Component.m_237113_("\u00a7aNPC started building: " + paket.schematicName));
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
