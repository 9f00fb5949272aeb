// Stand-in for Forge's Mod: only what the mod calls.
package net.minecraftforge.fml.common;

public @interface Mod {
    public @interface EventBusSubscriber {
    }
}
