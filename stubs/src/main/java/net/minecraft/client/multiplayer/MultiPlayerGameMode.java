// Stand-in for Minecraft's MultiPlayerGameMode: the client's item use, release and attack, each also sent to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class MultiPlayerGameMode {
    private final ClientLevel level;

    public MultiPlayerGameMode(ClientLevel level) {
        this.level = level;
    }

    // useItem(player, hand): used on the client first, then the server handles the same use at its next tick
    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        InteractionResult result = use(player, level, hand);
        if (player instanceof LocalPlayer local) {
            ServerPlayer server = local.serverPlayer();
            server.server.execute(() -> use(server, server.m_9236_(), hand));
        }
        return result;
    }

    /** One side's use of the held item: spectators and items on cooldown do nothing; a changed stack is put in the hand. */
    private static InteractionResult use(Player player, Level level, InteractionHand hand) {
        if (player.m_5833_()) return InteractionResult.PASS;
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        // Forge posts RightClickItem before the item's own use; cancelling skips the use
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand))) return InteractionResult.PASS;
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> holder = stack.m_41720_().m_7203_(level, player, hand);
        ItemStack after = holder.m_19095_();
        if (after != stack) player.m_21008_(hand, after);
        return holder.m_19089_();
    }

    public void releaseUsingItem(Player player) {
        if (player instanceof LocalPlayer local) {
            ServerPlayer server = local.serverPlayer();
            server.server.execute(server::m_5810_);
        }
        player.m_5810_();
    }

    // the server's player attacks the entity (the client does not deal damage)
    public void attack(Player player, Entity target) {
        if (player instanceof LocalPlayer local) {
            ServerPlayer server = local.serverPlayer();
            int targetId = target.m_19879_();
            server.server.execute(() -> {
                Entity onServer = server.m_9236_().m_6815_(targetId);
                if (onServer != null) server.m_5706_(onServer);
            });
        }
    }
}
