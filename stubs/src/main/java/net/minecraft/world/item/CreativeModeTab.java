// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTab {
    private final ResourceKey<CreativeModeTab> key;
    private final List<ItemStack> displayItems = new ArrayList<>();

    public CreativeModeTab(ResourceKey<CreativeModeTab> key) { this.key = key; }

    public ResourceKey<CreativeModeTab> key() { return key; }
    public List<ItemStack> getDisplayItems() { return displayItems; }
}
