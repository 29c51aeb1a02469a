/*
 * Declares the settler and guard entity types in one deferred register and supplies the attribute
 * set for each. register must be given the mod event bus: it attaches the register so both types
 * get created, and it adds the listener that pairs each created type with its built attributes.
 * The two types use identical builder settings and differ only in factory and id.
 */
package com.elvivan.compat.village;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the village settlement's two entity types, {@link Settler} and {@link SettlementGuard},
 * and their attributes.
 */
public final class SettlementEntities {
    private SettlementEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "srmcompat");

    /**
     * The supplier runs only when the register fires, so SETTLER.get() and GUARD.get() are usable
     * only after that point.
     */
    public static final RegistryObject<EntityType<Settler>> SETTLER =
            ENTITIES.register("settler", () -> EntityType.Builder.m_20704_(Settler::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F).m_20702_(10).m_20712_("settler"));

    public static final RegistryObject<EntityType<SettlementGuard>> GUARD =
            ENTITIES.register("settlement_guard", () -> EntityType.Builder.m_20704_(SettlementGuard::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F).m_20702_(10).m_20712_("settlement_guard"));

    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
        bus.addListener(SettlementEntities::attributes);
    }

    /**
     * Guard attributes come from SettlementGuard.m_34104_, whose base armour and health equal tier
     * 0 of the guard's own tier tables.
     */
    private static void attributes(EntityAttributeCreationEvent event) {
        event.put(SETTLER.get(), Settler.createAttributes().m_22265_());
        event.put(GUARD.get(), SettlementGuard.m_34104_().m_22265_());
    }
}
