// Stand-in for Minecraft's EntityModelSet: bakes a model layer into its parts (the humanoid layers are known).
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        if (layer.equals(ModelLayers.f_171223_)) return humanoid();
        throw new IllegalArgumentException("No model for layer " + layer);
    }

    /** The humanoid layout: head, hat, body, two arms and two legs (sizes in 1/16 block). */
    private static ModelPart humanoid() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", part(0, 0, 0, new ModelPart.Cube(-4, -8, -4, 8, 8, 8)));
        parts.put("hat", part(0, 0, 0, new ModelPart.Cube(-4.5F, -8.5F, -4.5F, 9, 9, 9)));
        parts.put("body", part(0, 0, 0, new ModelPart.Cube(-4, 0, -2, 8, 12, 4)));
        parts.put("right_arm", part(-5, 2, 0, new ModelPart.Cube(-3, -2, -2, 4, 12, 4)));
        parts.put("left_arm", part(5, 2, 0, new ModelPart.Cube(-1, -2, -2, 4, 12, 4)));
        parts.put("right_leg", part(-1.9F, 12, 0, new ModelPart.Cube(-2, 0, -2, 4, 12, 4)));
        parts.put("left_leg", part(1.9F, 12, 0, new ModelPart.Cube(-2, 0, -2, 4, 12, 4)));
        return new ModelPart(List.of(), parts);
    }

    private static ModelPart part(float x, float y, float z, ModelPart.Cube cube) {
        ModelPart part = new ModelPart(List.of(cube), Map.of());
        part.setPos(x, y, z);
        return part;
    }
}
