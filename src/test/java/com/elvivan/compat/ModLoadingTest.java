/*
 * After one server boot, checks that the mod's items, block, menu type, recipe serializer and
 * entities are registered, that both entities have default attributes, and that the creative tabs
 * hold only the expected items. A second test reads item tooltips and checks that each item has
 * exactly one extra gray line, taken from the lang text.
 */
package com.elvivan.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @BeforeAll
    static void boot() { Host.start(Dist.DEDICATED_SERVER); }

    /**
     * Every id checked here is in the srmcompat namespace.
     */
    private static ResourceLocation id(String path) { return new ResourceLocation("srmcompat", path); }

    @Test
    void loadingRegistersEverythingAndFillsEachTabOnlyWithItsItems() {
        for (String item : List.of("copper_nails", "bronze_nails", "iron_nails", "steel_nails", "compass_base",
                "stonecutter_blade", "bronze_stove_grill", "bronze_pot_shell", "bronze_skillet_head", "settler_spawn_egg",
                "settlement_guard_spawn_egg", "carpentry_bench", "copper_carpentry_kit", "bronze_carpentry_kit",
                "iron_carpentry_kit", "steel_carpentry_kit")) {
            // The item name is the failure message, so a missing registration names itself.
            assertTrue(ForgeRegistries.ITEMS.containsKey(id(item)), item);
        }
        assertTrue(ForgeRegistries.BLOCKS.containsKey(id("carpentry_bench")));
        assertTrue(ForgeRegistries.MENU_TYPES.containsKey(id("carpentry_bench")));
        assertTrue(ForgeRegistries.RECIPE_SERIALIZERS.containsKey(id("carpentry")));
        for (String entity : List.of("settler", "settlement_guard")) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(entity));
            assertNotNull(type, entity);
            // Without default attributes, the entity type could not be spawned as a living entity,
            // so each type is checked alongside its registration.
            assertTrue(DefaultAttributes.hasSupplier(type), entity);
        }

        // Keys are tab paths. The nails and the bench are registered above but appear in no tab.
        Map<String, List<String>> expected = Map.of(
                "spawn_eggs", List.of("settler_spawn_egg", "settlement_guard_spawn_egg"),
                "ingredients", List.of("compass_base", "stonecutter_blade", "bronze_stove_grill", "bronze_pot_shell", "bronze_skillet_head"),
                "tools_and_utilities", List.of("copper_carpentry_kit", "bronze_carpentry_kit", "iron_carpentry_kit", "steel_carpentry_kit"));
        // Every tab is compared in full: tabs not in the map must list nothing, and the three
        // listed must hold exactly these items in this order.
        for (CreativeModeTab tab : CreativeModeTabs.allTabs()) {
            List<String> got = tab.getDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList();
            assertEquals(expected.getOrDefault(tab.key().m_135782_().m_135815_(), List.of()), got, tab.key().toString());
        }
    }

    @Test
    void tooltipsReadTheirGrayLineFromTheLangFile() {
        Map<String, String> lines = Map.of(
                "copper_nails", "Used to build ships at the dockyard",
                "bronze_pot_shell", "Crafting part of a cooking pot",
                "iron_carpentry_kit", "Put it in a carpentry bench; each Macaw's craft wears it one use");
        lines.forEach((item, text) -> {
            List<Component> tooltip = new ItemStack(Host.item("srmcompat:" + item)).getTooltipLines(null, TooltipFlag.NORMAL);
            // Two lines: the item name first, then the gray description.
            assertEquals(2, tooltip.size(), item);
            assertEquals(text, tooltip.get(1).getString());
            // The style is compared with a single-element list holding only GRAY.
            assertEquals(List.of(ChatFormatting.GRAY), ((MutableComponent) tooltip.get(1)).getStyle());
        });
    }
}
