// Stand-in for Minecraft's DamageType: the kind of a damage (its id, death-message id and hunger cost).
package net.minecraft.world.damagesource;

public record DamageType(String id, String msgId, float exhaustion) {
}
