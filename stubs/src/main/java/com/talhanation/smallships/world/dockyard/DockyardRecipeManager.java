// Stand-in for Small Ships.
package com.talhanation.smallships.world.dockyard;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class DockyardRecipeManager {
    private static Map<ResourceLocation, DockyardRecipe> recipes = Map.of();

    public static Map<ResourceLocation, DockyardRecipe> getRecipes() { return recipes; }
}
