// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, T> values = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * A repeated id silently replaces the value; the game's registry rejects duplicates.
     */
    public T register(ResourceLocation id, T value) { values.put(ResourceKey.create(key, id), value); return value; }

    public T get(ResourceLocation id) { return values.get(ResourceKey.create(key, id)); }

    @Override public Set<Map.Entry<ResourceKey<T>, T>> m_6579_() { return values.entrySet(); }
}
