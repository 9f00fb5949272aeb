// Stand-in for Minecraft's Entity: only what the mod calls.
package net.minecraft.world.entity;

public abstract class Entity {
    public enum RemovalReason {
    }
}
