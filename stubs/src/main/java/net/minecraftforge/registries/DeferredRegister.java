// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registered;

    private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (registered) throw new IllegalStateException("Cannot register new entries after RegisterEvent");
        // A repeated name is accepted here and fails only when the registry rejects it at
        // RegisterEvent; Forge throws at once.
        RegistryObject<I> ro = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(ro, sup);
        return ro;
    }

    public void register(IEventBus bus) { bus.addListener(EventPriority.NORMAL, RegisterEvent.class, this::onRegister); }

    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        if (event.getRegistry() != registry) return;
        registered = true;
        entries.forEach((ro, sup) -> ((RegistryObject<T>) ro).bind(registry.register(ro.getId(), sup.get())));
    }
}
