// Stand-in for Minecraft's MultiBufferSource: a vertex buffer per render type; BufferSource records each batch as a draw.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> builders = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            BufferBuilder builder = builders.computeIfAbsent(type, t -> new BufferBuilder());
            // Every buffer starts as quads in one fixed vertex format whatever the render type,
            // where Minecraft uses the mode and format that the render type declares.
            if (!builder.isBuilding()) builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
            return builder;
        }

        // each render type with vertices becomes one recorded draw
        public void endBatch() {
            for (Map.Entry<RenderType, BufferBuilder> e : builders.entrySet()) {
                if (!e.getValue().isBuilding()) continue;
                BufferBuilder.BuiltBuffer built = e.getValue().end();
                if (built.vertices() > 0) {
                    FrameRecord.draws.add(new FrameRecord.Draw(e.getKey().name(), built.mode().name(),
                            built.vertices(), built.centre()));
                }
            }
        }
    }
}
