// Stand-in for Minecraft's BlockRenderDispatcher: a block rendered alone is one unit cube into the solid buffer.
package net.minecraft.client.renderer.block;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.FrameRecord;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector4f;

public class BlockRenderDispatcher {
    private static final ModelPart CUBE = new ModelPart(List.of(new ModelPart.Cube(0, 0, 0, 16, 16, 16)), Map.of());

    // renderSingleBlock(state, pose, buffers, light, overlay)
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        Vector4f centre = poseStack.m_85850_().m_252922_().transform(new Vector4f(0.5F, 0.5F, 0.5F, 1.0F));
        Object key = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        // Each call also records the block's registry key and the cube's transformed centre, which
        // Minecraft's dispatcher doesn't do; the state's properties never change what is drawn.
        FrameRecord.blocks.add(new FrameRecord.BlockDraw(String.valueOf(key),
                new org.joml.Vector3f(centre.x, centre.y, centre.z)));
        CUBE.render(poseStack, buffers.getBuffer(RenderType.solid()), light, overlay);
    }
}
