/*
 * Mod entry point. It registers the mod's own items through a DeferredRegister, attaches that
 * register and the settlement-entity and carpentry registers to the mod event bus, and places
 * items into creative tabs. The static fields add every item entry to ITEMS during class
 * initialisation, before the constructor hands ITEMS to the bus. Their suppliers run only later,
 * when Forge fires the item registration event.
 */
package com.elvivan.compat;

import com.elvivan.compat.carpentry.Carpentry;
import com.elvivan.compat.village.SettlementEntities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(SrmCompat.MODID)
public class SrmCompat {
    /**
     * Used as the registry namespace for every item here and as the modid that binds the other
     * classes' event subscribers.
     */
    public static final String MODID = "srmcompat";

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    // Nail items, one per metal, sharing one tooltip.
    private static RegistryObject<Item> nails(String metal) {
        // Registers an anonymous Item subclass under "<metal>_nails". For example, nails("copper")
        // becomes srmcompat:copper_nails.
        return ITEMS.register(metal + "_nails", () -> new Item(new Item.Properties()) {
            @Override
            public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
                tooltip.add(Component.m_237115_("tooltip.srmcompat.nails").m_130940_(ChatFormatting.GRAY));
            }
        });
    }

    /**
     * Each call registers a separate item; the four differ only in registry name.
     */
    public static final RegistryObject<Item> COPPER_NAILS = nails("copper");
    public static final RegistryObject<Item> BRONZE_NAILS = nails("bronze");
    public static final RegistryObject<Item> IRON_NAILS = nails("iron");
    public static final RegistryObject<Item> STEEL_NAILS = nails("steel");

    // Crafting components with their own tooltips.
    public static final RegistryObject<Item> COMPASS_BASE = ITEMS.register("compass_base", () -> new Item(new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237115_("tooltip.srmcompat.compass_base").m_130940_(ChatFormatting.GRAY));
        }
    });
    public static final RegistryObject<Item> STONECUTTER_BLADE = ITEMS.register("stonecutter_blade", () -> new Item(new Item.Properties()) {
        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.m_237115_("tooltip.srmcompat.stonecutter_blade").m_130940_(ChatFormatting.GRAY));
        }
    });

    // Bronze kitchen parts, each with a tooltip keyed by its id.
    private static RegistryObject<Item> part(String id) {
        // The id is both the registry name and the tooltip key suffix: part("bronze_pot_shell")
        // gives srmcompat:bronze_pot_shell with key tooltip.srmcompat.bronze_pot_shell.
        return ITEMS.register(id, () -> new Item(new Item.Properties()) {
            @Override
            public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
                tooltip.add(Component.m_237115_("tooltip.srmcompat." + id).m_130940_(ChatFormatting.GRAY));
            }
        });
    }

    public static final RegistryObject<Item> BRONZE_STOVE_GRILL = part("bronze_stove_grill");
    public static final RegistryObject<Item> BRONZE_POT_SHELL = part("bronze_pot_shell");
    public static final RegistryObject<Item> BRONZE_SKILLET_HEAD = part("bronze_skillet_head");

    // Spawn eggs for the settlement entities (settler + guard).
    public static final RegistryObject<Item> SETTLER_EGG = ITEMS.register("settler_spawn_egg",
        () -> new ForgeSpawnEggItem(SettlementEntities.SETTLER, 0x6B4F2A, 0xC9A66B, new Item.Properties()));
    /**
     * SettlementEntities.GUARD is passed as a registry object rather than a resolved entity type,
     * so the egg item can be constructed before the entity type itself exists. The two hex values
     * are the egg's base and spot colours.
     */
    public static final RegistryObject<Item> GUARD_EGG = ITEMS.register("settlement_guard_spawn_egg",
        () -> new ForgeSpawnEggItem(SettlementEntities.GUARD, 0x4A3B2A, 0x8A5A2B, new Item.Properties()));

    /**
     * Each register must be attached to the mod bus during construction so that it receives its
     * registration events. The creative-tab listener is attached to the same bus.
     */
    public SrmCompat() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ITEMS.register(bus);
        SettlementEntities.register(bus);
        Carpentry.register(bus);
        bus.addListener(this::creativeTabs);
    }

    /**
     * Only three tab keys receive entries here. The nail items are not added to any tab by this
     * listener.
     */
    private void creativeTabs(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256731_) {
            event.accept(SETTLER_EGG);
            event.accept(GUARD_EGG);
        }
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.accept(COMPASS_BASE);
            event.accept(STONECUTTER_BLADE);
            event.accept(BRONZE_STOVE_GRILL);
            event.accept(BRONZE_POT_SHELL);
            event.accept(BRONZE_SKILLET_HEAD);
        }
        // The four carpentry kits are registry objects owned by Carpentry, not by ITEMS.
        if (event.getTabKey() == CreativeModeTabs.f_256869_) {
            event.accept(Carpentry.COPPER_KIT);
            event.accept(Carpentry.BRONZE_KIT);
            event.accept(Carpentry.IRON_KIT);
            event.accept(Carpentry.STEEL_KIT);
        }
    }
}
