// Stand-in for Minecraft's GameRenderer: the main camera, the built-in shaders, and one recorded frame at a time.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

import org.joml.Matrix4f;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("minecraft:position_color", DefaultVertexFormat.f_85815_);
    private static final int FULL_BRIGHT = 0xF000F0;

    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private int renderTick;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // getPositionColorShader
    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }

    // getMainCamera
    public Camera m_109153_() {
        return mainCamera;
    }

    /**
     * One frame, recorded instead of drawn: the camera follows the player, every client entity with a renderer is
     * rendered at its place relative to the camera, the level stages are posted, then the HUD overlay.
     */
    public void renderFrame(float partialTick) {
        FrameRecord.begin();
        ClientLevel level = minecraft.f_91073_;
        if (level == null || minecraft.f_91074_ == null) return;
        renderTick++;
        mainCamera.setup(minecraft.f_91074_, partialTick);
        Vec3 cam = mainCamera.m_90583_();
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70.0), 854F / 480F, 0.05F, 256F);

        PoseStack poseStack = new PoseStack();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        EntityRenderDispatcher dispatcher = minecraft.m_91290_();
        dispatcher.camera = mainCamera;
        for (Entity entity : level.entitiesForRendering()) {
            if (entity == minecraft.f_91074_) continue; // first person: the own body is not drawn
            EntityRenderer<? super Entity> renderer = dispatcher.getRenderer(entity);
            if (renderer == null) continue;
            // an entity not ticked yet has just reached the client: it starts where it is
            boolean fresh = entity.f_19797_ == 0;
            double x = (fresh ? entity.m_20185_() : Mth.m_14139_(partialTick, entity.f_19790_, entity.m_20185_())) - cam.f_82479_;
            double y = (fresh ? entity.m_20186_() : Mth.m_14139_(partialTick, entity.f_19791_, entity.m_20186_())) - cam.f_82480_;
            double z = (fresh ? entity.m_20189_() : Mth.m_14139_(partialTick, entity.f_19792_, entity.m_20189_())) - cam.f_82481_;
            float yaw = entity.m_146908_();
            FrameRecord.entities.add(entity.m_6095_() + "#" + entity.m_19879_()
                    + String.format(" at (%.2f, %.2f, %.2f) from camera", x, y, z));
            dispatcher.render(entity, x, y, z, yaw, partialTick, poseStack, buffers, FULL_BRIGHT);
        }
        buffers.endBatch();

        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, projection, renderTick, partialTick, mainCamera));
        }
        if (!poseStack.isClear()) throw new IllegalStateException("Pose stack not empty after the level stages");

        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(new GuiGraphics(), partialTick));
    }
}
