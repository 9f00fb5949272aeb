/*
 * Entry point of the mod. The constructor registers items, blocks and entities on the mod event
 * bus, sets up the packet network, adds the common-setup listener and puts command registration on
 * the Forge bus. It then registers this instance so its annotated handlers run: one cancels block
 * breaking inside the arena and one loads schematics when the server starts. The nested
 * client-only class registers a shader, logs at client setup and registers four key mappings.
 */
package net.talvitix.denememodu;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.logging.LogUtils;

import java.io.IOException;

import net.talvitix.denememodu.bloklar.ModBloklar;
import net.talvitix.denememodu.commands.InsaatKomutu;
import net.talvitix.denememodu.commands.StaffCraftKomutu;
import net.talvitix.denememodu.commands.VsKomutu;
import net.talvitix.denememodu.entity.ModEntityler;
import net.talvitix.denememodu.item.ModItemleri;
import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.tuslar.TusAtamalari;
import net.talvitix.denememodu.util.SchematicOkuyucu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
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

@Mod(DenemeModu.MOD_ID)
public class DenemeModu
{
    public static final String MOD_ID = "denememodu";
    private static final Logger LOGGER = LogUtils.getLogger();

    public DenemeModu(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        // Registration calls run in the constructor because that is when the mod event bus accepts
        // deferred registers, before registry events fire.
        ModItemleri.kaydet(modEventBus);
        ModBloklar.kaydet(modEventBus);
        ModEntityler.kaydet(modEventBus);
        ModAgi.kaydet(); // Paket ağını başlat

        // commonSetup is private and has no annotation, so it runs only because of this explicit
        // listener.
        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.addListener(this::registerCommands);

        // The instance's @SubscribeEvent methods are found here, which is how onBlockBreak and
        // onServerStarting receive events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {
        LOGGER.info("HELLO FROM COMMON SETUP");
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // Breaks whose player is not a ServerPlayer pass through unchanged; only server-side
        // player breaks are checked.
        if (!(event.getPlayer() instanceof ServerPlayer)) return;

        // The three calls read the block position's coordinates, which the arena box test below
        // compares one axis at a time.
        int x = event.getPos().m_123341_();
        int y = event.getPos().m_123342_();
        int z = event.getPos().m_123343_();

        // Arena bölgesinde mi?
        if (x >= VsKomutu.ARENA_X - 25 && x <= VsKomutu.ARENA_X + 25
                && y >= VsKomutu.ARENA_Y - 1 && y <= VsKomutu.ARENA_Y + 16
                && z >= VsKomutu.ARENA_Z - 25 && z <= VsKomutu.ARENA_Z + 25) {

            // The box is inclusive: 25 blocks each way on X and Z, and from one block below
            // ARENA_Y to 16 above. A block at ARENA_X+25 is protected and one at ARENA_X+26 is
            // not.
            event.setCanceled(true); // Arenada blok kırmayı iptal et
        }
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event)
    {
        InsaatKomutu.register(event.getDispatcher());
        StaffCraftKomutu.register(event.getDispatcher());
        VsKomutu.kaydet(event.getDispatcher());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        // Schematics load once per server start, before players can run the commands that may use
        // them.
        SchematicOkuyucu.loadSchematics(event.getServer().m_177941_());
        LOGGER.info("HELLO from server starting");
    }

    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        @SubscribeEvent
        public static void onRegisterShaders(RegisterShadersEvent event) throws IOException {
            // The shader is loaded from the mod namespace as "reaper_charge". The empty callback
            // means the loaded instance is not kept by this class.
            event.registerShader(
                    new ShaderInstance(
                            event.getResourceProvider(),
                            ResourceLocation.fromNamespaceAndPath(MOD_ID, "reaper_charge"),
                            DefaultVertexFormat.f_85815_
                    ),
                    shader -> {}
            );
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }

        @SubscribeEvent
        public static void onKeyRegister(RegisterKeyMappingsEvent event)
        {
            // Each key mapping must be registered here or it does not appear in the controls menu
            // and cannot be bound.
            event.register(TusAtamalari.ISINLANMA_TUSU);
            event.register(TusAtamalari.BUZ_DUVARI_TUSU);
            event.register(TusAtamalari.TERRA_TUSU);
            event.register(TusAtamalari.MONSTER_NPC_SPAWN_TUSU);
        }
    }
}
