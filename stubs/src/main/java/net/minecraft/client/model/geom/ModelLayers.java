// Stand-in for Minecraft's ModelLayers: only what the mod calls.
package net.minecraft.client.model.geom;

public class ModelLayers {
}
