// Stand-in for Minecraft's TagKey: a named tag of a registry; here it also holds its members' ids.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    private final ResourceKey<? extends Registry<T>> registry;
    private final ResourceLocation location;
    private final Set<String> members;

    private TagKey(ResourceKey<? extends Registry<T>> registry, ResourceLocation location, Set<String> members) {
        this.registry = registry;
        this.location = location;
        this.members = members;
    }

    /** A vanilla tag with its member ids ("minecraft:oak_log" ...), as the data pack would list them. */
    static <T> TagKey<T> of(String registry, String name, String... memberIds) {
        ResourceKey<Registry<T>> key = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("minecraft", registry));
        return new TagKey<>(key, ResourceLocation.fromNamespaceAndPath("minecraft", name), Set.of(memberIds));
    }

    public ResourceKey<? extends Registry<T>> registry() {
        return registry;
    }

    public ResourceLocation location() {
        return location;
    }

    /** Whether the entry with this id is in the tag. */
    public boolean contains(String id) {
        return members.contains(id);
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.m_135782_() + " / " + location + "]";
    }
}
