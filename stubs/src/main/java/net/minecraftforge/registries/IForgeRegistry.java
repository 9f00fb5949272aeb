// Stand-in for Forge's IForgeRegistry: only what the mod calls.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
