// Stand-in for Minecraft 1.20.1.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> PLANKS = create(new ResourceLocation("planks"));

    public static TagKey<Item> create(ResourceLocation name) { return TagKey.create(Registries.ITEM, name); }
}
