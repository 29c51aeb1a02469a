// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

/**
 * Minecraft's is typed on CraftingContainer, not Container.
 */
public interface CraftingRecipe extends Recipe<Container> {
    CraftingBookCategory m_245232_();
}
