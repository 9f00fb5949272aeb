// Stand-in for Forge's RegistryObject: only what the mod calls.
package net.minecraftforge.registries;

public class RegistryObject<T> implements java.util.function.Supplier<T> {
    public T get() { return null; }
}
