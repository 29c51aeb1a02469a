// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<V> {
    private final String name;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new java.util.IdentityHashMap<>();

    public IForgeRegistry(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Accepts entries at any time; Forge's registries reject them once frozen.
     */
    public synchronized <T extends V> T register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate " + name + " id " + id);
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public ResourceLocation getKey(V value) { return byValue.get(value); }
    public V getValue(ResourceLocation id) { return byId.get(id); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Iterable<V> getValues() { return byId.values(); }
}
