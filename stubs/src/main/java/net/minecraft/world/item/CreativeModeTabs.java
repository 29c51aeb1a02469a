// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    private static final List<CreativeModeTab> TABS = new ArrayList<>();

    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = create("building_blocks");
    public static final ResourceKey<CreativeModeTab> f_256869_ = create("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> COMBAT = create("combat");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = create("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> f_256968_ = create("ingredients");
    public static final ResourceKey<CreativeModeTab> f_256731_ = create("spawn_eggs");

    private static ResourceKey<CreativeModeTab> create(String name) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, new ResourceLocation(name));
        TABS.add(new CreativeModeTab(key));
        return key;
    }

    /**
     * Lists only the six tabs made here; Minecraft returns every registered tab.
     */
    public static List<CreativeModeTab> allTabs() { return TABS; }
}
