/*
 * Checks what the mod changes at server start and on reload. Structures not listed lose their
 * biomes; recipes are removed, have ingredients swapped, or are wrapped as kit recipes; and the
 * dockyard gets one recipe per ship. Recipe checks run again after a reload and after a direct
 * RecipeRemoval.apply, so the changes must give the same result when applied repeatedly. The
 * output predicates of RecipeRemoval are also tested directly on sample items and ids.
 */
package com.elvivan.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.elvivan.compat.carpentry.KitCraftingRecipe;
import com.talhanation.smallships.world.dockyard.DockyardRecipe;
import com.talhanation.smallships.world.dockyard.DockyardRecipeManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerStartTest {
    static MinecraftServer server;

    @BeforeAll
    static void boot() {
        // srmforge:tin_sword is registered before Host.start is called here; otherModItem reuses
        // the item if an earlier test already registered it.
        Host.otherModItem("srmforge:tin_sword", new SwordItem(new Item.Properties()));
        server = Host.start(Dist.DEDICATED_SERVER);
    }

    static ResourceLocation rl(String id) { return new ResourceLocation(id); }
    static Item item() { return new Item(new Item.Properties()); }
    /**
     * Joins the item names an ingredient accepts with '|'. For example, an ingredient accepting
     * pistons or sticks gives "minecraft:piston|minecraft:stick".
     */
    static String names(Ingredient i) { return Arrays.stream(i.m_43908_()).map(s -> s.m_41720_().toString()).collect(Collectors.joining("|")); }

    @Test
    void listedAndMatchingStructuresGetNoBiomesOthersKeepTheirs() {
        // Collects, in registry order, the structures whose settings still list at least one
        // biome.
        var kept = server.m_206579_().<Structure>m_175515_(Registries.f_256944_).m_6579_().stream()
                .filter(e -> e.getValue().settings().f_226689_().size() > 0).map(e -> e.getKey().m_135782_().toString()).toList();
        assertEquals(List.of("minecraft:stronghold", "minecraft:pillager_outpost"), kept);
        // StructureBlocker is queried directly with ids from another namespace: big_village_x is
        // blocked, and ancient_city is not.
        assertTrue(StructureBlocker.blocks(rl("othermod:big_village_x")));
        assertFalse(StructureBlocker.blocks(rl("othermod:ancient_city")));
    }

    /**
     * The checks are shared between start and reload; the cake's first ingredient is a parameter
     * because it changes once srmforge:flour exists.
     */
    void recipesAfterRemoval(String grain) {
        var m = server.m_129894_();
        for (String id : List.of("minecraft:bread", "weather2:vane", "sophisticatedbackpacks:stack_downgrade_tier_1", "test:piston", "kubejs:tin_sword"))
            assertNull(m.byKey(rl(id)), id);
        assertNotNull(m.byKey(rl("kubejs:compass")));
        // Ingredients keep their positions after the swap, and the fourth one accepts either a
        // piston or a stick.
        assertEquals(List.of("minecraft:iron_ingot", "minecraft:iron_ingot", "minecraft:string", "minecraft:piston|minecraft:stick", "minecraft:wheat"),
                m.byKey(rl("test:parts")).m_7527_().stream().map(ServerStartTest::names).toList());
        assertEquals(List.of(grain, "minecraft:stick"), m.byKey(rl("minecraft:cake")).m_7527_().stream().map(ServerStartTest::names).toList());
        assertFalse(m.byKey(rl("test:parts")) instanceof KitCraftingRecipe);
        // The door is wrapped exactly once; its base is not itself a kit recipe, so repeated
        // passes do not wrap it again.
        assertTrue(m.byKey(rl("mcwdoors:door")) instanceof KitCraftingRecipe k && !(k.base() instanceof KitCraftingRecipe));
    }

    @Test
    void recipesAreRemovedSwappedAndWrappedAtStartAndOnEachReload() {
        recipesAfterRemoval("minecraft:wheat");
        // Registering flour between passes makes the next reload put flour in the cake.
        Host.otherModItem("srmforge:flour", item());
        server.reload();
        recipesAfterRemoval("srmforge:flour");
        // Applying the removal again on an already processed recipe set must change nothing.
        RecipeRemoval.apply(server);
        recipesAfterRemoval("srmforge:flour");
    }

    @Test
    void dockyardGetsOneRecipePerShipOnStartAndReload() throws Exception {
        // Each row lists: ship, build time, plank count, wool count, string count, nail metal and
        // nail count. For example, the dhow costs 96 planks, 48 wool, 48 string and 32 copper
        // nails, and builds in 2400.
        String[] rows = {"dhow 2400 96 48 48 copper 32", "drakkar 2400 96 24 12 copper 48", "galley 2400 96 24 12 bronze 48",
                "cog 3600 192 24 12 bronze 64", "caravel 2700 120 48 24 iron 64", "brigg 4200 240 48 24 iron 96", "galleon 5400 336 72 36 steel 128"};
        // The private static recipes field is opened by reflection so that each pass can replace
        // the whole map.
        var field = DockyardRecipeManager.class.getDeclaredField("recipes");
        field.setAccessible(true);
        for (int pass = 0; pass < 2; pass++) {
            Map<ResourceLocation, DockyardRecipe> map = DockyardRecipeManager.getRecipes();
            // On the first pass there are 7 ship recipes; on the second, the rowboat put in before
            // the reload is kept as well, giving 8.
            assertEquals(rows.length + pass, map.size());
            for (String row : rows) {
                String[] v = row.split(" ");
                DockyardRecipe r = map.get(new ResourceLocation("smallships", v[0]));
                assertEquals("minecraft:oak_planks|minecraft:spruce_planks " + v[2] + ", minecraft:white_wool " + v[3] + ", minecraft:string "
                        + v[4] + ", srmcompat:" + v[5] + "_nails " + v[6] + " in " + v[1],
                        r.costs().stream().map(c -> names(c.ingredient()) + " " + c.count()).collect(Collectors.joining(", ")) + " in " + r.buildTime());
            }
            // The replacement map holds only a rowboat with no costs and a build time of 1; the
            // reload must add the ships without dropping it.
            field.set(null, Map.of(rl("smallships:rowboat"), new DockyardRecipe(List.of(), 1)));
            server.reload();
            assertTrue(DockyardRecipeManager.getRecipes().containsKey(rl("smallships:rowboat")));
        }
    }

    /**
     * A plain Item subclass with no sword or shield base class, used to check that the predicates
     * accept it.
     */
    static class LanceItem extends Item { LanceItem() { super(new Item.Properties()); } }

    @Test
    void outputRulesMatchWholeTinSegmentsGearTypesAndTheirModsOnly() {
        Item sword = new SwordItem(new Item.Properties()), lance = new LanceItem();
        // "tin" must be a whole segment of the path split at underscores: heavy_tin_axe and
        // spear_tin match.
        assertTrue(RecipeRemoval.isTinGear(sword, rl("a:heavy_tin_axe")) && RecipeRemoval.isTinGear(lance, rl("a:spear_tin")));
        // tinted_glass and latin only contain the letters, a plain item named tin_ingot is not
        // gear, and a null id is rejected.
        assertFalse(RecipeRemoval.isTinGear(sword, rl("a:tinted_glass")) || RecipeRemoval.isTinGear(sword, rl("a:latin"))
                || RecipeRemoval.isTinGear(item(), rl("a:tin_ingot")) || RecipeRemoval.isTinGear(sword, null));
        assertTrue(RecipeRemoval.isEpicKnightsGear(new ShieldItem(new Item.Properties()), rl("magistuarmory:heater_shield"))
                && RecipeRemoval.isEpicKnightsGear(lance, rl("magistuarmory:lance")));
        // An armor item, a plain item and a sword outside magistuarmory are all rejected.
        assertFalse(RecipeRemoval.isEpicKnightsGear(new ArmorItem(new Item.Properties()), rl("magistuarmory:sword_armor"))
                || RecipeRemoval.isEpicKnightsGear(item(), rl("magistuarmory:tin_ingot")) || RecipeRemoval.isEpicKnightsGear(sword, rl("a:sword")));
        assertTrue(RecipeRemoval.isBackpackUpgrade(rl("sophisticatedcore:stack_upgrade_tier_1")) && RecipeRemoval.isSpartanQuiverOrBrace(rl("spartanweaponry:quiver_small")));
        // A backpack, an "upgrade" in another namespace and a quiver outside spartanweaponry do
        // not match.
        assertFalse(RecipeRemoval.isBackpackUpgrade(rl("sophisticatedbackpacks:backpack")) || RecipeRemoval.isBackpackUpgrade(rl("a:upgrade"))
                || RecipeRemoval.isSpartanQuiverOrBrace(rl("a:quiver")));
    }
}
