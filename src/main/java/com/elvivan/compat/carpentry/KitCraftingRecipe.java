package com.elvivan.compat.carpentry;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A Macaw's crafting recipe, gated behind — and degrading — a carpentry kit.
 *
 * <p>The wrapped recipe only matches inside a {@link CarpentryBenchMenu} that
 * holds a kit (or is used by a creative player), and each craft wears the kit
 * by one use. The bench menu is found by reflection on the crafting container.</p>
 */
public class KitCraftingRecipe implements CraftingRecipe {

    /** Tag of items accepted as carpentry kits. */
    public static final TagKey<Item> KITS =
            ItemTags.create(new ResourceLocation("srmcompat", "carpentry_kits"));

    /**
     * All recipe data comes from base. This class adds only the kit check and the wear on the kit.
     */
    private final CraftingRecipe base;

    public KitCraftingRecipe(CraftingRecipe base) {
        this.base = base;
    }

    public CraftingRecipe base() {
        return base;
    }

    public boolean matches(CraftingContainer inv, Level level) {
        // The base pattern is checked first, so the reflective menu lookup runs only after a
        // pattern match.
        if (!base.m_5818_(inv, level)) {
            return false;
        }
        // Outside a carpentry bench, including when menuOf returns null, a wrapped recipe never
        // matches. A creative player matches without a kit.
        return menuOf(inv) instanceof CarpentryBenchMenu bench
                && (bench.hasKit() || bench.creativeUser());
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess access) {
        return base.m_5874_(inv, access);
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return base.m_8004_(width, height);
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return base.m_8043_(access);
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer inv) {
        // Wear happens here, not in assemble. Every call made through a bench calls wearKit once,
        // so a single craft must ask for its remaining items only once.
        NonNullList<ItemStack> out = base.m_7457_(inv);
        // One craft = one kit use: wear the kit when the container belongs to a carpentry bench.
        if (menuOf(inv) instanceof CarpentryBenchMenu bench) {
            bench.wearKit();
        }
        return out;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return base.m_7527_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return base.m_6423_();
    }

    @Override
    public String m_6076_() {
        return base.m_6076_();
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return base.m_245232_();
    }

    @Override
    public boolean m_5598_() {
        return base.m_5598_();
    }

    @Override
    public ItemStack m_8042_() {
        return base.m_8042_();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // This returns the wrapper's own serializer, not the base's, so saved and synced forms
        // keep the kit check. The base serializer is still used inside it.
        return Carpentry.SERIALIZER.get();
    }

    @Override
    public NonNullList<ItemStack> m_7457_(Container container) {
        // These three overrides cast to CraftingContainer, so any other Container type throws
        // ClassCastException.
        return getRemainingItems((CraftingContainer) container);
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }

    /**
     * Finds the menu a crafting container belongs to without depending on its
     * field name: returns the value of the first AbstractContainerMenu-typed
     * field declared on the container's class or its superclasses, or null if
     * there is none or reflection fails.
     */
    @Nullable
    static Object menuOf(CraftingContainer inv) {
        try {
            // The search climbs from the concrete class to Object, so a menu field declared on a
            // superclass is found too. The first matching field wins.
            Class<?> c = inv.getClass();
            while (c != null) {
                for (Field f : c.getDeclaredFields()) {
                    if (AbstractContainerMenu.class.isAssignableFrom(f.getType())) {
                        // Needed so that non-public fields can be read.
                        f.setAccessible(true);
                        return f.get(inv);
                    }
                }
                c = c.getSuperclass();
            }
            return null;
        } catch (Throwable ignored) {
            // Any reflection failure counts as no menu, which makes matches return false.
            return null;
        }
    }

    /** Round-trips the wrapper through json/network buffers by wrapping the base's own codec. */
    public static class Serializer implements RecipeSerializer<KitCraftingRecipe> {

        @Override
        public KitCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // The json must hold the base recipe under "recipe", and the wrapper's id is reused
            // for the base. The cast below requires that base to be a crafting recipe.
            Recipe<?> base = RecipeManager.fromJson(
                    id, json.getAsJsonObject("recipe"), ICondition.IContext.EMPTY);
            return new KitCraftingRecipe((CraftingRecipe) base);
        }

        @Override
        public KitCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // Reads the base serializer's registry key and then the base's own data. This order
            // must mirror m_6178_.
            ResourceLocation key = buf.m_130281_();
            RecipeSerializer<?> base = ForgeRegistries.RECIPE_SERIALIZERS.getValue(key);
            return new KitCraftingRecipe((CraftingRecipe) base.m_8005_(id, buf));
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public void m_6178_(FriendlyByteBuf buf, KitCraftingRecipe recipe) {
            RecipeSerializer base = recipe.base.m_7707_();
            // Writes the key first so the reader can find the base serializer before reading its
            // data.
            buf.m_130085_(ForgeRegistries.RECIPE_SERIALIZERS.getKey(base));
            base.m_6178_(buf, recipe.base);
        }
    }
}
