// Stand-in for Minecraft's EntityRenderDispatcher: finds an entity's renderer and renders it at a camera-relative spot.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.fml.ModLoader;

public class EntityRenderDispatcher {
    private final BlockRenderDispatcher blockRenderDispatcher;
    private final EntityModelSet modelSet = new EntityModelSet();
    private final Font font;
    private Map<net.minecraft.world.entity.EntityType<?>, EntityRenderer<?>> renderers;
    public Camera camera;  // camera

    public EntityRenderDispatcher(BlockRenderDispatcher blockRenderDispatcher, Font font) {
        this.blockRenderDispatcher = blockRenderDispatcher;
        this.font = font;
    }

    /** Builds the renderers from the providers the mods registered (the game does this on resource reload). */
    public void reloadRenderers() {
        renderers = EntityRenderers.createEntityRenderers(ModLoader.getRenderers(),
                new EntityRendererProvider.Context(this, blockRenderDispatcher, modelSet, font));
    }

    // null when the entity's type has none
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        // The map is built on the first lookup here, while Minecraft builds it on resource reload.
        if (renderers == null) reloadRenderers();
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick,
                                             PoseStack poseStack, MultiBufferSource buffers, int light) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        if (renderer == null) return;
        poseStack.m_85836_();
        // Only x, y and z are applied here; Minecraft also adds the renderer's render offset, then
        // draws fire, shadow and hitboxes, and reports failures as a crash.
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, yaw, partialTick, poseStack, buffers, light);
        poseStack.m_85849_();
    }
}
