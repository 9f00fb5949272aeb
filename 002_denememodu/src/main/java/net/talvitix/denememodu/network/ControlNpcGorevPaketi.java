/*
 * Lets the owner of a ControlNpc step it to its next task by sending that NPC's entity id. The
 * handler looks the entity up in the sender's level and silently ignores ids that are not a
 * ControlNpc the sender owns. It then calls cycleTask, shows a line naming the new task, and for
 * the builder task also sends a clickable list of eight build choices.
 */
package net.talvitix.denememodu.network;

import java.util.function.Supplier;

import net.talvitix.denememodu.entity.ControlNpc;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

/**
 * ControlNpcGorevPaketi.java
 * id -> paketNo:
 * 0  Idle
 * 1  Follow
 * 2  Guard
 * 3  Attack
 * 4  Mining
 * 5  Lumberjack
 * 6  Builder   (alt menü açar)
 * 7  Archer
 */
public class ControlNpcGorevPaketi {

    /**
     * The network id of the target entity, sent as one int.
     */
    private final int entityId;

    public ControlNpcGorevPaketi(int entityId) { this.entityId = entityId; }

    public static void encode(ControlNpcGorevPaketi pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.entityId);
    }

    public static ControlNpcGorevPaketi decode(FriendlyByteBuf buf) {
        return new ControlNpcGorevPaketi(buf.readInt());
    }

    public static void handle(ControlNpcGorevPaketi pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // The lookup uses the sender's own level, so an id from another dimension will not
            // match.
            Entity entity = player.m_9236_().m_6815_(pkt.entityId);
            if (!(entity instanceof ControlNpc npc)) return;
            if (!npc.isOwner(player)) return;

            // The task is read back after cycling, so the message shows the new task, not the old
            // one.
            npc.cycleTask();

            // Any task value that matches none of these constants, idle included, falls to the
            // default idle text.
            String msg = switch (npc.getTask()) {
                case ControlNpc.GOREV_TAKIP -> "§aTask: Following";
                case ControlNpc.GOREV_NOBET -> "§eTask: Guarding";
                case ControlNpc.GOREV_SALDIR -> "§cTask: Attacking";
                case ControlNpc.GOREV_MINING -> "§6Task: Mining";
                case ControlNpc.GOREV_ODUNCU -> "§2Task: Lumberjack";
                case ControlNpc.GOREV_INSAATCI -> "§bTask: Builder";
                case ControlNpc.GOREV_OKCU -> "§eTask: Archer";
                default -> "§7Task: Idle";
            };
            player.m_5661_(Component.m_237113_(msg), true);

            // The builder menu is sent only when the cycle has just landed on GOREV_INSAATCI.
            if (npc.getTask() == ControlNpc.GOREV_INSAATCI) {
                showBuilderMenu(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /** Sohbet kutusunda Builder alt menüsünü gönder */
    private static void showBuilderMenu(ServerPlayer player) {
        player.m_213846_(Component.m_237113_("§e=== Builder Options ==="));
        player.m_213846_(builderOption(1, "Simple House"));
        player.m_213846_(builderOption(2, "Small Castle"));
        player.m_213846_(builderOption(3, "Farm House"));
        player.m_213846_(builderOption(4, "Creeper Statue"));
        player.m_213846_(builderOption(5, "New House"));
        player.m_213846_(builderOption(6, "Watchtower"));
        player.m_213846_(builderOption(7, "Open Gazebo"));
        player.m_213846_(builderOption(8, "Blacksmith Stall"));
        player.m_213846_(Component.m_237113_("§7Click an option or use §e/build <1-8>§7."));
    }

    /**
     * Each option line, when clicked, runs "/build " plus its number; for example, id 3 runs
     * "/build 3". Hovering shows "Build" plus the option name.
     */
    private static Component builderOption(int id, String name) {
        return Component.m_237113_("§6[" + id + "] §f" + name)
                .m_130938_(s -> s
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/build " + id))
                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                Component.m_237113_("§aBuild " + name))));
    }
}
