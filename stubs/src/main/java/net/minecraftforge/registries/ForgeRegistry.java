// Stand-in for Forge's ForgeRegistry: the plain map behind each registry, keyed by ResourceLocation in insertion order.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    /** Every registry, in the order it was made. */
    private static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

    private final ResourceLocation name;
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keyOf = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name, ResourceLocation defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public static List<ForgeRegistry<?>> getAll() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }

    /** The registry with that name, made empty on first use (as for registries the game keeps outside Forge's list). */
    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> byName(ResourceLocation name) {
        synchronized (ALL) {
            for (ForgeRegistry<?> r : ALL) {
                if (r.name.equals(name)) return (ForgeRegistry<V>) r;
            }
        }
        return new ForgeRegistry<>(name, null);
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    @Override
    public void register(String key, V value) {
        register(ResourceLocation.parse(key), value);
    }

    /**
     * Registering works at any time in this stub, while Forge's real registry rejects new entries
     * once it is locked after the registration phase.
     */
    @Override
    public synchronized void register(ResourceLocation key, V value) {
        V old = byKey.get(key);
        if (old != null && old != value) {
            throw new IllegalStateException("Registry " + name + ": duplicate key " + key);
        }
        byKey.put(key, value);
        keyOf.put(value, key);
    }

    @Override
    public synchronized boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    @Override
    public synchronized boolean containsValue(V value) {
        return keyOf.containsKey(value);
    }

    @Override
    public synchronized boolean isEmpty() {
        return byKey.isEmpty();
    }

    @Override
    public synchronized V getValue(ResourceLocation key) {
        V v = byKey.get(key);
        return v == null && defaultKey != null ? byKey.get(defaultKey) : v;
    }

    /**
     * An unregistered value gives null here even in a registry with a default key, while Forge's
     * real registry returns that default key instead.
     */
    @Override
    public synchronized ResourceLocation getKey(V value) {
        return keyOf.get(value);
    }

    @Override
    public synchronized Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byKey.keySet()));
    }

    @Override
    public synchronized Collection<V> getValues() {
        return Collections.unmodifiableList(new ArrayList<>(byKey.values()));
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + name + "]";
    }
}
