// Stand-in for Minecraft 1.20.1.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> VALUES = new ConcurrentHashMap<>();
    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) { this.registry = registry; this.location = location; }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(registry.location + " " + id, k -> new ResourceKey<>(registry.location, id));
    }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation id) {
        return (ResourceKey<Registry<T>>) VALUES.computeIfAbsent("minecraft:root " + id, k -> new ResourceKey<>(new ResourceLocation("root"), id));
    }

    public ResourceLocation m_135782_() { return location; }

    @Override public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
