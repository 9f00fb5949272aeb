// Stand-in for Minecraft's KickCommand: /kick <player> [reason] disconnects a player (by name here).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class KickCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("kick").requires(s -> s.m_6761_(3))
                .then(Commands.m_82129_("targets", StringArgumentType.word())
                        .executes(ctx -> kick(ctx.getSource(), StringArgumentType.getString(ctx, "targets"),
                                Component.m_237113_("Kicked by an operator")))
                        .then(Commands.m_82129_("reason", StringArgumentType.greedyString())
                                .executes(ctx -> kick(ctx.getSource(), StringArgumentType.getString(ctx, "targets"),
                                        Component.m_237113_(StringArgumentType.getString(ctx, "reason")))))));
    }

    /**
     * The target is one player name, matched ignoring case, and the result is always 1; the game's
     * kick takes entity selectors that may match several players and returns how many were kicked.
     */
    private static int kick(CommandSourceStack source, String name, Component reason) throws CommandSyntaxException {
        ServerPlayer player = source.m_81377_().m_6846_().m_11255_(name);
        if (player == null) throw new CommandSyntaxException("No player was found");
        source.m_81377_().m_6846_().disconnect(player, reason);
        source.m_288197_(() -> Component.m_237113_("Kicked " + player.m_7755_().getString() + ": " + reason.getString()), true);
        return 1;
    }
}
