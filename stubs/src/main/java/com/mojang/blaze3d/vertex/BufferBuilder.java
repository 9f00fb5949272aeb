// Stand-in for Minecraft's BufferBuilder: only what the mod calls.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
}
