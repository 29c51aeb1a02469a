// Stand-in for Small Ships.
package com.talhanation.smallships.world.dockyard;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.world.item.crafting.Ingredient;

public record DockyardRecipe(List<Cost> costs, int buildTime) {
    public record Cost(Ingredient ingredient, int count) {}

    public static DockyardRecipe fromJson(JsonObject json, int buildTime) {
        List<Cost> costs = new ArrayList<>();
        for (JsonElement e : json.getAsJsonArray("ingredients")) {
            JsonObject o = e.getAsJsonObject();
            costs.add(new Cost(Ingredient.fromJson(o), o.has("count") ? o.get("count").getAsInt() : 1));
        }
        return new DockyardRecipe(List.copyOf(costs), buildTime);
    }
}
