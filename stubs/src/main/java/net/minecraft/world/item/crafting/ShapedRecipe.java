// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
                        NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        CraftingContainer inv = (CraftingContainer) container;
        for (int x = 0; x <= inv.getWidth() - width; x++)
            for (int y = 0; y <= inv.getHeight() - height; y++)
                if (matches(inv, x, y, true) || matches(inv, x, y, false)) return true;
        return false;
    }

    private boolean matches(CraftingContainer inv, int x0, int y0, boolean mirrored) {
        for (int i = 0; i < inv.getWidth(); i++) {
            for (int j = 0; j < inv.getHeight(); j++) {
                int k = i - x0, l = j - y0;
                Ingredient ing = Ingredient.EMPTY;
                if (k >= 0 && l >= 0 && k < width && l < height) ing = ingredients.get((mirrored ? width - k - 1 : k) + l * width);
                if (!ing.test(inv.m_8020_(i + j * inv.getWidth()))) return false;
            }
        }
        return true;
    }

    @Override public ItemStack m_5874_(Container container, RegistryAccess access) { return result.m_41777_(); }
    @Override public boolean m_8004_(int w, int h) { return w >= width && h >= height; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }
    @Override public ResourceLocation m_6423_() { return id; }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.SHAPED_RECIPE; }
    @Override public NonNullList<Ingredient> m_7527_() { return ingredients; }
    @Override public String m_6076_() { return group; }
    @Override public CraftingBookCategory m_245232_() { return category; }

    static ItemStack resultFromJson(JsonObject json) {
        // Any count is kept here, even zero or below, where the game rejects counts under one.
        return new ItemStack(Ingredient.item(json.get("item").getAsString()), json.has("count") ? json.get("count").getAsInt() : 1);
    }

    static CraftingBookCategory category(JsonObject json) {
        // An unknown category name throws here; the game falls back to MISC.
        return json.has("category") ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase()) : CraftingBookCategory.MISC;
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<String, Ingredient> key = new HashMap<>();
            json.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey(), Ingredient.fromJson(e.getValue())));
            key.put(" ", Ingredient.EMPTY);
            JsonArray pattern = json.getAsJsonArray("pattern");
            // The pattern is used as given, with its width taken from the first row: the game
            // first trims blank outer rows and columns and rejects rows of unequal length, more
            // than three rows or columns, unused keys and a space used as a key, none of which is
            // checked here.
            int h = pattern.size(), w = pattern.get(0).getAsString().length();
            NonNullList<Ingredient> ingredients = NonNullList.withSize(w * h, Ingredient.EMPTY);
            for (int y = 0; y < h; y++) {
                String row = pattern.get(y).getAsString();
                for (int x = 0; x < w; x++) {
                    Ingredient ing = key.get(String.valueOf(row.charAt(x)));
                    if (ing == null) throw new com.google.gson.JsonSyntaxException("Pattern references symbol '" + row.charAt(x) + "' but it's not defined in the key");
                    ingredients.set(x + y * w, ing);
                }
            }
            String group = json.has("group") ? json.get("group").getAsString() : "";
            return new ShapedRecipe(id, group, category(json), w, h, ingredients, resultFromJson(json.getAsJsonObject("result")));
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            int w = buf.readVarInt(), h = buf.readVarInt();
            String group = buf.readUtf();
            CraftingBookCategory category = CraftingBookCategory.values()[buf.readVarInt()];
            NonNullList<Ingredient> ingredients = NonNullList.withSize(w * h, Ingredient.EMPTY);
            for (int i = 0; i < ingredients.size(); i++) ingredients.set(i, Ingredient.fromNetwork(buf));
            return new ShapedRecipe(id, group, category, w, h, ingredients, buf.readItem());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, ShapedRecipe recipe) {
            buf.writeVarInt(recipe.width);
            buf.writeVarInt(recipe.height);
            buf.writeUtf(recipe.group);
            buf.writeVarInt(recipe.category.ordinal());
            for (Ingredient ing : recipe.ingredients) ing.toNetwork(buf);
            buf.writeItem(recipe.result);
        }
    }
}
