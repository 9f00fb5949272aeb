// Stand-in for Forge's DeferredRegister: only what the mod calls.
package net.minecraftforge.registries;

public class DeferredRegister<T> {
}
