/*
 * Builds one dockyard recipe per row of SHIPS as JSON and, only when the smallships mod is loaded,
 * turns each into a DockyardRecipe through reflection on its fromJson method, then merges them
 * into DockyardRecipeManager's static recipes map. Server start and whole-server datapack syncs
 * both call install. Ships are stored by ResourceLocation key, so repeated installs overwrite
 * their earlier entries instead of adding new ones.
 */
package com.elvivan.compat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/**
 * Small Ships dockyard recipes: builds a recipe per ship from planks, white wool,
 * string and a nail tag, and merges them into the dockyard recipe map via reflection.
 * Runs on ServerStartedEvent and on datapack sync to all players.
 */
@Mod.EventBusSubscriber(modid = SrmCompat.MODID)
public final class ShipRecipes {
    private ShipRecipes() {
    }

    private static final org.slf4j.Logger LOGGER = com.mojang.logging.LogUtils.getLogger();

    /**
     * Rows are read by position: 0 is the recipe path; 1 is the build time, written into the JSON
     * and also passed as fromJson's int argument; 2 to 4 are counts of the planks tag, white wool
     * and the string tag; 5 is the nail tag; 6 is the nail count. A wrong column type throws
     * ClassCastException, which install catches.
     */
    private static final Object[][] SHIPS = {
        // { path, build_time, planks, wool, string, nail_tag, nails }
        {"dhow", 2400, 96, 48, 48, "forge:nails/copper", 32},
        {"drakkar", 2400, 96, 24, 12, "forge:nails/copper", 48},
        {"galley", 2400, 96, 24, 12, "forge:nails/bronze", 48},
        {"cog", 3600, 192, 24, 12, "forge:nails/bronze", 64},
        {"caravel", 2700, 120, 48, 24, "forge:nails/iron", 64},
        {"brigg", 4200, 240, 48, 24, "forge:nails/iron", 96},
        {"galleon", 5400, 336, 72, 36, "forge:nails/steel", 128},
    };

    /**
     * Produces one entry of the form {key: value, "count": n}, where key is "tag" or "item".
     */
    private static JsonObject ingredient(String key, String value, int count) {
        var o = new JsonObject();
        o.addProperty(key, value);
        o.addProperty("count", count);
        return o;
    }

    /**
     * For the dhow row this gives build_time 2400 and, in order, minecraft:planks ×96, white wool
     * ×48, forge:string ×48 and forge:nails/copper ×32.
     */
    private static JsonObject json(Object[] s) {
        var o = new JsonObject();
        o.addProperty("build_time", (int) s[1]);
        var in = new JsonArray();
        in.add(ingredient("tag", "minecraft:planks", (int) s[2]));
        in.add(ingredient("item", "minecraft:white_wool", (int) s[3]));
        in.add(ingredient("tag", "forge:string", (int) s[4]));
        in.add(ingredient("tag", (String) s[5], (int) s[6]));
        o.add("ingredients", in);
        return o;
    }

    @SubscribeEvent
    public static void onServerStarted(net.minecraftforge.event.server.ServerStartedEvent event) {
        install();
    }

    /**
     * A null player means the sync targets the whole player list, as after a reload. HIGHEST
     * priority makes the merge run ahead of lower-priority listeners of the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDatapackSync(net.minecraftforge.event.OnDatapackSyncEvent event) {
        // skip per-player syncs
        if (event.getPlayer() == null) install();
    }

    /** Merges the ship recipes into DockyardRecipeManager's recipe map. */
    public static void install() {
        if (!ModList.get().isLoaded("smallships")) return;
        try {
            Class<?> recipeClass = Class.forName("com.talhanation.smallships.world.dockyard.DockyardRecipe");
            Class<?> manager = Class.forName("com.talhanation.smallships.world.dockyard.DockyardRecipeManager");
            var fromJson = recipeClass.getMethod("fromJson", JsonObject.class, int.class);

            // The field is static, so get and set take null as the instance. setAccessible lets
            // reflection use it whatever its access modifier.
            var field = manager.getDeclaredField("recipes");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            var merged = new HashMap<>((Map<ResourceLocation, Object>) field.get(null));

            // Insertion order follows SHIPS, so the log line lists ships in table order with their
            // nail counts.
            var done = new LinkedHashMap<String, Integer>();
            for (var s : SHIPS) {
                merged.put(new ResourceLocation("smallships", (String) s[0]),
                           fromJson.invoke(null, json(s), s[1]));
                done.put((String) s[0], (int) s[6]);
            }
            // Map.copyOf rejects null values, so a null from fromJson throws before assignment and
            // the old map stays in place.
            field.set(null, Map.copyOf(merged));
            LOGGER.info("[SRM Compat] Small Ships dockyard recipes installed (ship -> nails): {}", done);
        } catch (Throwable t) {
            // Any failure before field.set leaves the previous recipe map untouched.
            LOGGER.error("[SRM Compat] Couldn't install Small Ships recipes - ships keep their default costs", t);
        }
    }
}
