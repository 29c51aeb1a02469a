// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.event;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) { this.tab = tab; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tab.key(); }
    /**
     * Adds straight to the tab's items, whereas Forge's version also sets the tab visibility.
     */
    public void accept(ItemLike item) { tab.getDisplayItems().add(new ItemStack(item)); }
    public void accept(Supplier<? extends ItemLike> item) { accept(item.get()); }
}
