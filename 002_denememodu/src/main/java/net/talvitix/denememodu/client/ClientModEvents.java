/*
 * Sets up the mod's client-only rendering on the mod event bus. One handler pairs each custom
 * entity type from ModEntityler with its renderer constructor. The other calls each renderer
 * class's own shader registration, then loads one more shader itself. The entity types are read
 * with get(), so they must already be registered when the renderer event fires.
 */
package net.talvitix.denememodu.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.talvitix.denememodu.DenemeModu;
import net.talvitix.denememodu.client.renderer.BuzDikeniRenderer;
import net.talvitix.denememodu.client.renderer.ControlNpcRenderer;
import net.talvitix.denememodu.client.renderer.DirtProjectileRenderer;
import net.talvitix.denememodu.client.renderer.EclipseLazeriRenderer;
import net.talvitix.denememodu.client.renderer.EnergyBeamRenderer;
import net.talvitix.denememodu.client.renderer.MonsterNpcRenderer;
import net.talvitix.denememodu.client.renderer.ReaperSlashRenderer;
import net.talvitix.denememodu.client.renderer.SpiderAgiRenderer;
import net.talvitix.denememodu.client.renderer.SpiderKancaRenderer;
import net.talvitix.denememodu.client.renderer.VoidRiftRenderer;
import net.talvitix.denememodu.entity.ModEntityler;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DenemeModu.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    /**
     * Every entity type listed here gets its renderer from a constructor reference; a new entity
     * type in ModEntityler needs its own line here to be drawn.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntityler.TOPRAK_MERMISI.get(), DirtProjectileRenderer::new);
        event.registerEntityRenderer(ModEntityler.BUZ_DİKENİ.get(), BuzDikeniRenderer::new);
        event.registerEntityRenderer(ModEntityler.ECLIPSE_LAZERI.get(), EclipseLazeriRenderer::new);
        event.registerEntityRenderer(ModEntityler.SPIDER_AGI.get(), SpiderAgiRenderer::new);
        event.registerEntityRenderer(ModEntityler.SPIDER_KANCA.get(), SpiderKancaRenderer::new);
        event.registerEntityRenderer(ModEntityler.VOID_RIFT.get(), VoidRiftRenderer::new);
        event.registerEntityRenderer(ModEntityler.CONTROL_NPC.get(), ControlNpcRenderer::new);
        event.registerEntityRenderer(ModEntityler.MONSTER_NPC.get(), MonsterNpcRenderer::new);
    }

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) throws IOException {
        // Each renderer class decides which shaders it registers and where it keeps them; these
        // calls only pass the event along.
        ReaperSlashRenderer.registerShaders(event);
        SpiderKancaRenderer.registerShaders(event);
        VoidRiftRenderer.registerShaders(event);
        EnergyBeamRenderer.registerShader(event);

        // Crimson ring shader — yüklenince MonsterNpcRenderer'a verilir
        event.registerShader(
                new ShaderInstance(
                        event.getResourceProvider(),
                        ResourceLocation.fromNamespaceAndPath(DenemeModu.MOD_ID, "crimson_ring"),
                        DefaultVertexFormat.f_85818_
                ),
                MonsterNpcRenderer::setCrimsonRingShader
        );
    }
}
