// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key);

    class Frozen implements RegistryAccess {
        private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

        /**
         * Registries can be added after creation, unlike the game's frozen access.
         */
        public <E> void add(ResourceKey<? extends Registry<E>> key, Registry<E> registry) { registries.put(key, registry); }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<E> r = (Registry<E>) registries.get(key);
            if (r == null) throw new IllegalStateException("Missing registry: " + key);
            return r;
        }
    }
}
