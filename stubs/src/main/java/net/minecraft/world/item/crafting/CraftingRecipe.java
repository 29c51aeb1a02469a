// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

/** A recipe of the crafting grid; its container is always a CraftingContainer. */
public interface CraftingRecipe extends Recipe<Container> {
    CraftingBookCategory m_245232_();
}
