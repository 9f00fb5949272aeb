// Stand-in for Minecraft's ModelLayers: the model layers the mod bakes.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171223_ =
            new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "zombie"), "main"); // ZOMBIE
}
