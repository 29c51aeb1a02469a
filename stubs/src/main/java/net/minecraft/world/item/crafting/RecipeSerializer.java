// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped", new ShapedRecipe.Serializer());
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", new ShapelessRecipe.Serializer());

    T m_6729_(ResourceLocation id, JsonObject json);
    T m_8005_(ResourceLocation id, FriendlyByteBuf buf);
    void m_6178_(FriendlyByteBuf buf, T recipe);

    /**
     * Minecraft registers these in its built-in recipe serializer registry, not a Forge one.
     */
    private static <S extends RecipeSerializer<?>> S register(String id, S serializer) {
        return ForgeRegistries.RECIPE_SERIALIZERS.register(new ResourceLocation(id), serializer);
    }

    static void bootstrap() {}
}
