package com.elvivan.compat;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

/**
 * Removes recipes by recipe ID, by namespace, or by output:
 *
 *  - Epic Knights weapons, tools and shields
 *  - Sophisticated Backpacks / Core upgrades
 *  - Spartan Weaponry quivers and braces
 *  - tin weapons, tools and armor
 *  - the items listed in REMOVE_OUTPUTS
 *
 * The surviving recipes get their ingredients swapped and are passed through
 * Carpentry.wrap. Runs on ServerStartedEvent and on datapack sync to all players.
 */
@Mod.EventBusSubscriber(modid = SrmCompat.MODID)
public final class RecipeRemoval {
    private RecipeRemoval() {
    }

    private static final Logger LOGGER = LogUtils.getLogger();

    /** Recipe namespaces exempt from the output blacklist. */
    private static final Set<String> SAFE_NAMESPACES = Set.of(SrmCompat.MODID, "srmforge", "kubejs");

    /** Recipes removed by recipe ID. */
    private static final Set<String> REMOVE_IDS = Set.of(
        // Small Ships
        "smallships:cannon",
        "smallships:iron_scantlings",
        "smallships:copper_plating",
        "smallships:grape_shot",
        "smallships:cotton_sails",
        "smallships:dockyard",
        // breads and pies
        "minecraft:bread",
        "simplefarming:barley_bread",
        "simplefarming:oat_bread",
        "simplefarming:rye_bread",
        "simplefarming:rice_bread",
        "simplefarming:sorghum_bread",
        "simplefarming:cornbread",
        "simplefarming:banana_bread",
        "simplefarming:zucchini_bread",
        "simplefarming:apple_pie",
        "simplefarming:apricot_pie",
        "simplefarming:blackberry_pie",
        "simplefarming:blueberry_pie",
        "simplefarming:cherry_pie",
        "simplefarming:pear_pie",
        "simplefarming:plum_pie",
        "simplefarming:raspberry_pie",
        "simplefarming:strawberry_pie",
        "simplefarming:peanut_butter_pie",
        "spartanweaponry:studded_club"
    );

    /** Namespaces whose recipes, and every recipe producing one of their items, are removed. */
    private static final Set<String> REMOVE_ALL_FROM = Set.of("weather2");

    /** Recipes producing these items are removed unless the recipe is in a safe namespace. */
    private static final Set<String> REMOVE_OUTPUTS = Set.of(
        "prototype_pain:tweezers",
        "prototype_pain:tourniquet",
        "prototype_pain:thermometer",
        "prototype_pain:medical_mixer",
        "prototype_pain:bone_welding",
        "srmforge:steel_helmet",
        "srmforge:steel_chestplate",
        "srmforge:steel_leggings",
        "srmforge:steel_boots",
        "sophisticatedbackpacks:copper_backpack",
        "sophisticatedbackpacks:iron_backpack",
        "sophisticatedbackpacks:gold_backpack",
        "sophisticatedbackpacks:diamond_backpack",
        "sophisticatedbackpacks:netherite_backpack",
        // vanilla redstone
        "minecraft:redstone_torch",
        "minecraft:redstone_block",
        "minecraft:repeater",
        "minecraft:comparator",
        "minecraft:piston",
        "minecraft:sticky_piston",
        "minecraft:observer",
        "minecraft:dispenser",
        "minecraft:dropper",
        "minecraft:hopper",
        "minecraft:daylight_detector",
        "minecraft:redstone_lamp",
        "minecraft:target",
        "minecraft:tripwire_hook",
        "minecraft:note_block",
        "minecraft:lever",
        "minecraft:trapped_chest",
        "minecraft:powered_rail",
        "minecraft:detector_rail",
        "minecraft:activator_rail",
        "minecraft:hopper_minecart",
        "minecraft:tnt_minecart",
        // sculk
        "minecraft:sculk_sensor",
        "minecraft:calibrated_sculk_sensor",
        "minecraft:sculk_shrieker",
        "minecraft:sculk_catalyst",
        "minecraft:sculk",
        "minecraft:sculk_vein",
        "minecraft:recovery_compass",
        "minecraft:shears",
        "minecraft:compass",
        "minecraft:stonecutter",
        "sereneseasons:greenhouse_glass",
        // Farmer's Delight
        "farmersdelight:stove",
        "farmersdelight:cooking_pot",
        "farmersdelight:skillet",
        "farmersdelight:wheat_dough"
    );

    /** Tin weapons, tools, armor and shields, matched by registry path. */
    public static boolean isTinGear(Item item, ResourceLocation id) {
        // A null id matches nothing.
        if (id == null) return false;
        var p = id.m_135815_();
        // Only whole "tin" segments count. "tin_sword" and "heavy_tin_axe" pass, but
        // "tinted_glass" and "latin" fail.
        if (!(p.startsWith("tin_") || p.contains("_tin_") || p.endsWith("_tin"))) return false;
        // If no listed type matches, the lowercased simple class name is tested. String.matches
        // needs a full match, hence the leading and trailing ".*".
        return item instanceof net.minecraft.world.item.TieredItem
            || item instanceof net.minecraft.world.item.ArmorItem
            || item instanceof net.minecraft.world.item.ShieldItem
            || item instanceof net.minecraft.world.item.ProjectileWeaponItem
            || item instanceof net.minecraft.world.item.TridentItem
            || item.getClass().getSimpleName().toLowerCase().matches(".*(weapon|sword|shield|lance|armor|tool).*");
    }

    /** Spartan Weaponry quivers and braces. */
    public static boolean isSpartanQuiverOrBrace(ResourceLocation id) {
        // Both words are matched as substrings of the path, so any path containing "quiver" or
        // "brace" anywhere counts.
        return id != null
            && id.m_135827_().equals("spartanweaponry")
            && (id.m_135815_().contains("quiver") || id.m_135815_().contains("brace"));
    }

    /** Sophisticated Backpacks / Sophisticated Core upgrade items. */
    public static boolean isBackpackUpgrade(ResourceLocation id) {
        return id != null
            && (id.m_135827_().equals("sophisticatedbackpacks") || id.m_135827_().equals("sophisticatedcore"))
            && id.m_135815_().contains("upgrade");
    }

    /** Epic Knights weapons, tools and shields; armor is not matched. */
    public static boolean isEpicKnightsGear(Item item, ResourceLocation id) {
        if (id == null || !id.m_135827_().equals("magistuarmory")) return false;
        // Armor is rejected before every other test, so an armor class whose name contains "sword"
        // or "shield" never matches.
        if (item instanceof net.minecraft.world.item.ArmorItem) return false;
        if (item instanceof net.minecraft.world.item.ShieldItem
            || item instanceof net.minecraft.world.item.TieredItem
            || item instanceof net.minecraft.world.item.SwordItem
            || item instanceof net.minecraft.world.item.ProjectileWeaponItem
            || item instanceof net.minecraft.world.item.TridentItem) return true;
        // item class isn't one of our recognized types - fall back to name sniffing
        var cls = item.getClass().getSimpleName().toLowerCase();
        // Unlike the tin fallback, this one does not look for "tool" or "armor".
        return cls.contains("weapon") || cls.contains("lance") || cls.contains("sword") || cls.contains("shield");
    }

    private static boolean remove(Recipe<?> r, RegistryAccess access) {
        var id = r.m_6423_();
        // The ID and namespace rules run before the output is computed, so they still remove
        // recipes whose output lookup throws.
        if (REMOVE_IDS.contains(id.toString())) return true;
        if (REMOVE_ALL_FROM.contains(id.m_135827_())) return true;
        if (id.m_135827_().equals("sophisticatedbackpacks") && id.m_135815_().startsWith("stack_downgrade")) {
            return true;
        }
        ItemStack out;
        // A recipe is kept if its output can't be computed, is null or empty, or has no registry
        // key.
        try {
            out = r.m_8043_(access);
        } catch (Throwable t) {
            return false;
        }
        if (out == null || out.m_41619_()) return false;
        var outId = ForgeRegistries.ITEMS.getKey(out.m_41720_());
        if (outId == null) return false;
        // The output rules from here on ignore the recipe's namespace. SAFE_NAMESPACES exempts
        // only the REMOVE_OUTPUTS check on the last line, so a kubejs recipe making Epic Knights
        // gear is still removed.
        if (REMOVE_ALL_FROM.contains(outId.m_135827_())) return true;
        if (isEpicKnightsGear(out.m_41720_(), outId) || isBackpackUpgrade(outId)
            || isSpartanQuiverOrBrace(outId) || isTinGear(out.m_41720_(), outId)) return true;
        return REMOVE_OUTPUTS.contains(outId.toString()) && !SAFE_NAMESPACES.contains(id.m_135827_());
    }

    /** Piston ingredient replacement: srmforge machined bolt, or a vanilla item if it isn't registered. */
    private static Ingredient pistonReplacement() {
        var bolt = ForgeRegistries.ITEMS.getValue(new ResourceLocation("srmforge", "machined_bolt"));
        // A new Ingredient is built on each call. If the lookup yields null or Items.f_41852_,
        // Items.f_42416_ is used instead.
        return Ingredient.m_43929_(bolt != null && bolt != Items.f_41852_ ? bolt : Items.f_42416_);
    }

    /** Forge string tag, used as a replacement ingredient. */
    private static final net.minecraft.tags.TagKey<Item> STRING =
        net.minecraft.tags.ItemTags.create(new ResourceLocation("forge", "string"));

    /** True if every stack the ingredient accepts is one of the given items. */
    private static boolean onlyAccepts(Ingredient ing, Item... items) {
        var stacks = ing.m_43908_();
        // An ingredient that accepts nothing returns false, so empty slots are never replaced.
        if (stacks.length == 0) return false;
        var allowed = java.util.Arrays.asList(items);
        for (var s : stacks) {
            if (!allowed.contains(s.m_41720_())) return false;
        }
        return true;
    }

    /** Crafting recipes whose grain slots take flour: Simple Farming (except hay block and
     *  "_seeds"), vanilla cake and cookie, and Farmer's Delight recipes with an edible
     *  output or a "crust" path. */
    private static boolean usesFlour(Recipe<?> r, RegistryAccess access) {
        if (!(r instanceof net.minecraft.world.item.crafting.CraftingRecipe)) return false;
        var id = r.m_6423_();
        var ns = id.m_135827_();
        // This is matched on the recipe id, not the output. A recipe path "carrot_cake" counts;
        // "barley_seeds" and "hay_block" do not.
        if (ns.equals("simplefarming")) return !id.m_135815_().endsWith("hay_block") && !id.m_135815_().endsWith("_seeds");
        if (ns.equals("minecraft")) return id.m_135815_().equals("cake") || id.m_135815_().equals("cookie");
        if (ns.equals("farmersdelight")) {
            try {
                var out = r.m_8043_(access);
                // If the output can't be computed, the recipe gets no flour swap.
                return out.m_41614_() || id.m_135815_().contains("crust");
            } catch (Throwable t) {
                return false;
            }
        }
        return false;
    }

    /** srmforge flour, or null if it isn't registered. */
    private static Ingredient flour() {
        var flour = ForgeRegistries.ITEMS.getValue(new ResourceLocation("srmforge", "flour"));
        return flour != null && flour != Items.f_41852_ ? Ingredient.m_43929_(flour) : null;
    }

    /**
     * Ingredient swap (mutates the recipe's ingredient list in place):
     *  - piston ingredients -> machined bolt
     *  - tripwire hook ingredients -> forge:string tag
     *  - grain slot in flour recipes -> flour
     * Returns the number of swapped ingredients.
     */
    private static int swapIngredients(Recipe<?> r, RegistryAccess access) {
        // This is evaluated once per recipe, before the ingredient list is read, since it does not
        // depend on any single slot.
        boolean flourSwap = usesFlour(r, access);
        NonNullList<Ingredient> list;
        try {
            // If the ingredient list can't be read, the recipe is left as it is and adds zero to
            // the count.
            list = r.m_7527_();
        } catch (Throwable t) {
            return 0;
        }
        int swapped = 0;
        for (int i = 0; i < list.size(); i++) {
            var ing = list.get(i);
            Ingredient replacement = null;
            // The three checks are exclusive and tried in this order. The flour check uses
            // ing.test, so any ingredient that accepts Items.f_42405_ is replaced, including tags
            // and mixed ingredients. The two checks above it need an exact match.
            if (onlyAccepts(ing, Items.f_41869_, Items.f_41862_)) {
                replacement = pistonReplacement();
            } else if (onlyAccepts(ing, Items.f_42109_)) {
                replacement = Ingredient.m_204132_(STRING);
            } else if (flourSwap && ing.test(new ItemStack(Items.f_42405_))) {
                // This is null when srmforge flour isn't registered; the slot is then kept and not
                // counted.
                replacement = flour();
            }
            if (replacement != null) {
                try {
                    // Only a successful set is counted, so the logged total is slots changed, not
                    // recipes.
                    list.set(i, replacement);
                    swapped++;
                } catch (Throwable ignored) {
                    // immutable ingredient list - leave it
                }
            }
        }
        return swapped;
    }

    public static void apply(net.minecraft.server.MinecraftServer server) {
        var manager = server.m_129894_();
        var frozen = server.m_206579_();
        List<Recipe<?>> keep = new ArrayList<>();
        int removed = 0;
        int swapped = 0;
        for (var r : manager.m_44051_()) {
            // A removed recipe is neither swapped nor wrapped.
            if (remove(r, frozen)) {
                removed++;
                continue;
            }
            // The swap edits r itself, and it runs before r is handed to Carpentry.wrap.
            swapped += swapIngredients(r, frozen);
            keep.add(com.elvivan.compat.carpentry.Carpentry.wrap(r));
        }
        // keep holds every surviving recipe in wrapped form. It is handed to the manager in one
        // call, after the whole loop.
        manager.m_44024_(keep);
        LOGGER.info("[SRM Compat] Removed {} recipes, swapped {} ingredients (pistons, tripwire hooks, grain -> flour)",
            removed, swapped);
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        apply(event.getServer());
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onDatapackSync(net.minecraftforge.event.OnDatapackSyncEvent event) {
        if (event.getPlayer() == null) {
            // A null player means the sync goes to every player, so per-player syncs don't run
            // this. HIGHEST priority runs it ahead of the same event's normal-priority listeners.
            apply(event.getPlayerList().m_7873_());
        }
    }
}
