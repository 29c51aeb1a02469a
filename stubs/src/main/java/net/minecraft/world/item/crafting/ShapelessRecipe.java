// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final ItemStack result;
    private final NonNullList<Ingredient> ingredients;

    public ShapelessRecipe(ResourceLocation id, String group, CraftingBookCategory category, ItemStack result, NonNullList<Ingredient> ingredients) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.result = result;
        this.ingredients = ingredients;
    }

    @Override
    public boolean m_5818_(Container inv, Level level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < inv.getContainerSize(); i++) if (!inv.m_8020_(i).m_41619_()) stacks.add(inv.m_8020_(i));
        return stacks.size() == ingredients.size() && assign(stacks, 0, new boolean[ingredients.size()]);
    }

    private boolean assign(List<ItemStack> stacks, int i, boolean[] used) {
        if (i == stacks.size()) return true;
        for (int j = 0; j < ingredients.size(); j++) {
            if (used[j] || !ingredients.get(j).test(stacks.get(i))) continue;
            used[j] = true;
            if (assign(stacks, i + 1, used)) return true;
            used[j] = false;
        }
        return false;
    }

    @Override public ItemStack m_5874_(Container container, RegistryAccess access) { return result.m_41777_(); }
    @Override public boolean m_8004_(int w, int h) { return w * h >= ingredients.size(); }
    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }
    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SHAPELESS_RECIPE; }
    @Override public NonNullList<Ingredient> m_7527_() { return ingredients; }
    @Override public String m_6076_() { return group; }
    @Override public CraftingBookCategory m_245232_() { return category; }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        @Override
        public ShapelessRecipe m_6729_(ResourceLocation id, JsonObject json) {
            NonNullList<Ingredient> ingredients = NonNullList.create();
            // Empty ingredients are kept and the count is not checked here; the game drops empty
            // ones and rejects a recipe with no ingredients or more than nine.
            for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(Ingredient.fromJson(e));
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapelessRecipe(id, group, ShapedRecipe.category(json), ShapedRecipe.resultFromJson(json.getAsJsonObject("result")), ingredients);
        }

        @Override
        public ShapelessRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            String group = buf.readUtf();
            CraftingBookCategory category = CraftingBookCategory.values()[buf.readVarInt()];
            NonNullList<Ingredient> ingredients = NonNullList.create();
            for (int n = buf.readVarInt(); n > 0; n--) ingredients.add(Ingredient.fromNetwork(buf));
            return new ShapelessRecipe(id, group, category, buf.readItem(), ingredients);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapelessRecipe recipe) {
            buf.writeUtf(recipe.group);
            buf.writeVarInt(recipe.category.ordinal());
            buf.writeVarInt(recipe.ingredients.size());
            for (Ingredient ing : recipe.ingredients) ing.toNetwork(buf);
            buf.writeItem(recipe.result);
        }
    }
}
