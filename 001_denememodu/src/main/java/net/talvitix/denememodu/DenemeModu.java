/*
 * Wires the mod into Forge. The constructor registers the item, entity and network setups on the
 * mod event bus, hooks a common-setup log line and command registration, and subscribes this
 * instance to the game event bus. At runtime it cancels block breaking by server players inside a
 * fixed box around the arena coordinates held in VsKomutu. On the client it attaches a thrown-item
 * renderer to three mod entity types and registers two key mappings.
 */
package net.talvitix.denememodu;

import com.mojang.logging.LogUtils;

import net.talvitix.denememodu.commands.VsKomutu;
import net.talvitix.denememodu.entity.ModEntityler;
import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.tuslar.TusAtamalari;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("denememodu")
public class DenemeModu {
    public static final String MOD_ID = "denememodu";
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Forge supplies the loading context, and its mod event bus is the one that receives the
     * registration and setup events that the kaydet calls and commonSetup depend on.
     */
    public DenemeModu(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();


        ModItemleri.kaydet(modEventBus);
        ModEntityler.kaydet(modEventBus);
        ModAgi.kaydet();


        modEventBus.addListener(this::commonSetup);
        // Command registration arrives on the game event bus, not on the mod bus obtained above.
        MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
        // register(this) lets the @SubscribeEvent instance methods, such as onBlockBreak, receive
        // game events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
    }


    // ======================= Block Koruma Observer =======================

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // Only breaks made by a ServerPlayer are checked, and any other breaker is left alone.
        if (event.getPlayer() instanceof ServerPlayer) {
            // The box reaches 25 blocks each way on X and Z, and runs from one below ARENA_Y to 16
            // above it. With the defaults (0, 150, 0) that is x and z from -25 to 25 and y from
            // 149 to 166, all inclusive.
            int x = event.getPos().m_123341_();
            int y = event.getPos().m_123342_();
            int z = event.getPos().m_123343_();

            // Check if block is inside VS Arena
            if (x >= VsKomutu.ARENA_X - 25 && x <= VsKomutu.ARENA_X + 25
                    && y >= VsKomutu.ARENA_Y - 1 && y <= VsKomutu.ARENA_Y + 16
                    && z >= VsKomutu.ARENA_Z - 25 && z <= VsKomutu.ARENA_Z + 25) {

                // A cancelled break event leaves the block in place.
                event.setCanceled(true);
            }
        }
    }


    // ======================= Commands =======================
    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        VsKomutu.kaydet(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Subscribed on the mod bus and only for the client dist, so these renderer and key classes
     * are only touched on a client.
     */
    @Mod.EventBusSubscriber(modid ="denememodu", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event ){
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
            // Each of the three projectile entity types is drawn with ThrownItemRenderer. The
            // .get() calls read the registered entity types, which exist by client setup.
            EntityRenderers.m_174036_(ModEntityler.BUZ_MERMİSİ.get(), (context) -> {
                return new ThrownItemRenderer(context);
            });
            EntityRenderers.m_174036_(ModEntityler.ECLIPSE_LAZERI.get(),(context) -> {
                return new ThrownItemRenderer(context);
            });
            EntityRenderers.m_174036_(ModEntityler.SPIDER_AGI.get(),(context) -> {
                return new ThrownItemRenderer(context);
            });
        }


        // Key Binding


        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event) {
            // Both mappings come from TusAtamalari and must be registered here to be usable as key
            // bindings.
            event.register(TusAtamalari.ISINLANMA_TUSU);
            event.register(TusAtamalari.BUZ_DUVARI_TUSU);

        }
    }
}
