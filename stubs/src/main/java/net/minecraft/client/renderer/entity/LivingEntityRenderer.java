// Stand-in for Minecraft's LivingEntityRenderer: only what the mod calls.
package net.minecraft.client.renderer.entity;

public class LivingEntityRenderer<T extends net.minecraft.world.entity.LivingEntity, M extends net.minecraft.client.model.EntityModel<T>> extends EntityRenderer<T> {
}
