// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ItemStack m_5874_(C container, RegistryAccess access);
    boolean m_8004_(int width, int height);
    ItemStack m_8043_(RegistryAccess access);
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();

    /**
     * The list is always all empty here, while the game's default keeps each item's crafting
     * remainder, such as an empty bucket.
     */
    default NonNullList<ItemStack> m_7457_(C container) { return NonNullList.withSize(container.getContainerSize(), ItemStack.f_41583_); }
    default NonNullList<Ingredient> m_7527_() { return NonNullList.create(); }
    default boolean m_5598_() { return false; }
    default String m_6076_() { return ""; }
    default ItemStack m_8042_() { return new ItemStack(Blocks.f_50091_); }
}
