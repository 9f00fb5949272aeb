// Stand-in for Minecraft's DefaultVertexFormat: the vertex formats the mod's shaders use.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85815_ = new VertexFormat("POSITION_COLOR", "Position", "Color");
    public static final VertexFormat f_85818_ = new VertexFormat("POSITION_COLOR_TEX", "Position", "Color", "UV0");
}
