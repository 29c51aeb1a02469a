// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import java.util.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private Map<ResourceLocation, Recipe<?>> byName = new LinkedHashMap<>();

    public Collection<Recipe<?>> m_44051_() { return byName.values(); }

    public void m_44024_(Iterable<Recipe<?>> recipes) {
        Map<ResourceLocation, Recipe<?>> map = new LinkedHashMap<>();
        for (Recipe<?> r : recipes) map.put(r.m_6423_(), r);
        byName = map;
    }

    public Recipe<?> byKey(ResourceLocation id) { return byName.get(id); }

    public static Recipe<?> fromJson(ResourceLocation id, JsonObject json, ICondition.IContext context) {
        // A missing type field throws a NullPointerException here rather than the game's
        // JsonSyntaxException.
        String type = json.get("type").getAsString();
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.m_6729_(id, json);
    }

    /**
     * Gives null, not the game's Optional, when nothing matches, and takes no recipe type.
     */
    public CraftingRecipe getRecipeFor(CraftingContainer container, Level level) {
        for (Recipe<?> r : byName.values()) if (r instanceof CraftingRecipe c && c.m_5818_(container, level)) return c;
        return null;
    }

    public NonNullList<ItemStack> getRemainingItemsFor(CraftingContainer container, Level level) {
        CraftingRecipe recipe = getRecipeFor(container, level);
        if (recipe != null) return recipe.m_7457_(container);
        NonNullList<ItemStack> out = NonNullList.withSize(container.getContainerSize(), ItemStack.f_41583_);
        for (int i = 0; i < out.size(); i++) out.set(i, container.m_8020_(i));
        return out;
    }
}
