// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the server), where, and with what permission.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.slf4j.Logger;

import javax.annotation.Nullable;
import java.util.function.Supplier;

public class CommandSourceStack implements SharedSuggestionProvider {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final MinecraftServer server;
    private final ServerLevel level;
    @Nullable
    private final Entity entity;
    private final String textName;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerLevel level, @Nullable Entity entity, String textName, int permissionLevel) {
        this.server = server;
        this.level = level;
        this.entity = entity;
        this.textName = textName;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    @Nullable
    public Entity m_81373_() { return entity; }

    public MinecraftServer m_81377_() { return server; }

    public ServerLevel m_81372_() { return level; }

    public String m_81368_() { return textName; }

    @Override
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    // Feedback goes to the player who ran the command; the server's own commands log it.
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored and nothing checks whether feedback is silenced; when it is
        // true, Minecraft also relays the message to operators.
        send(message.get());
    }

    public void m_81352_(Component message) {
        send(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED));
    }

    private void send(Component message) {
        if (entity instanceof ServerPlayer player) player.m_213846_(message);
        else if (entity == null) LOGGER.info(message.getString());
    }
}
