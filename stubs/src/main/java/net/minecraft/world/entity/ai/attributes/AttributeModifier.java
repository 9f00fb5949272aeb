// Stand-in for Minecraft's AttributeModifier: only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeModifier {
    public enum Operation {
    }
}
