/*
 * Builds randomized merchant offer lists for settlement traders from fixed string tables, where
 * each row is input id, input count, output id and output count. build takes up to six rows from
 * the tier's general table, then adds luxury rows at tiers one and up. buildSmith takes up to five
 * rows from the tier's smith table. Both hand a mutable copy of a table to pick, which draws rows
 * without repeats, turns them into stacks through the Forge item registry and skips rows with
 * unregistered items. stock then sets each offer's use limit.
 */
package com.elvivan.compat.village;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Per-tier trade tables for {@link Settler}.
 *
 * <p>Each entry is {@code {inputId, inputCount, outputId, outputCount}}. Tier 0
 * is the flint economy, tier 1 copper and tier 2 bronze.</p>
 */
public final class SettlementTrades {

    /**
     * Only static tables and factories live here, so the class is never instantiated.
     */
    private SettlementTrades() {
    }

    // -- Item ids ------------------------------------------------------------

    // currency items
    static final String COPPER_INGOT = "minecraft:copper_ingot";
    /**
     * Every BRONZE, LUXURY_BRONZE and SMITH_BRONZE row trades this id, so if it is not registered,
     * stack yields an empty stack for it and pick skips all those rows.
     */
    static final String BRONZE_INGOT = "kubejs:bronze_ingot";

    // -- Trade tables --------------------------------------------------------------

    static final String[][] FLINT = {
            { "minecraft:flint", "4", "minecraft:wheat_seeds", "6" },
            { "minecraft:oak_log", "3", "simplefarming:barley_seeds", "4" },
            { "minecraft:oak_log", "2", "simplefarming:oat_seeds", "4" },
            { "notreepunching:plant_fiber", "8", "simplefarming:corn_seeds", "3" },
            { "minecraft:flint", "3", "minecraft:beetroot_seeds", "6" },
            { "notreepunching:plant_string", "3", "minecraft:wheat", "4" },
            { "srmforge:raw_hide", "1", "minecraft:apple", "3" },
            { "minecraft:bone", "4", "simplefarming:tomato", "2" },
            { "minecraft:feather", "6", "minecraft:flint", "2" },
            { "minecraft:clay_ball", "6", "minecraft:oak_log", "2" },
            { "minecraft:gravel", "8", "minecraft:flint", "2" },
            { "minecraft:wheat", "8", "minecraft:flint", "3" },
            { "simplefarming:barley", "6", "notreepunching:plant_string", "3" },
            { "minecraft:oak_log", "4", "minecraft:potato", "5" },
            { "minecraft:flint", "5", "minecraft:carrot", "4" }
    };

    /**
     * The first four rows sell staples for one ingot and the rest spend ingots. Counts are decimal
     * strings that Integer.parseInt reads in stack, so a non-numeric count throws instead of being
     * skipped.
     */
    static final String[][] COPPER = {
            // Selling staples for currency.
            { "minecraft:wheat", "12", COPPER_INGOT, "1" },
            { "minecraft:oak_log", "10", COPPER_INGOT, "1" },
            { "srmforge:raw_hide", "3", COPPER_INGOT, "1" },
            { "simplefarming:barley", "12", COPPER_INGOT, "1" },

            // Goods bought with currency.
            { COPPER_INGOT, "2", "minecraft:bread", "3" },
            { COPPER_INGOT, "1", "srmforge:flour", "3" },
            { COPPER_INGOT, "2", "minecraft:leather", "1" },
            { COPPER_INGOT, "1", "minecraft:white_wool", "1" },
            { COPPER_INGOT, "2", "minecraft:brick", "4" },

            // simple food goods
            { COPPER_INGOT, "2", "simplefarming:barley_bread", "1" },
            { COPPER_INGOT, "3", "simplefarming:cheese_slice", "2" },
            { COPPER_INGOT, "1", "simplefarming:oatmeal", "1" },
            { COPPER_INGOT, "2", "minecraft:glass_bottle", "3" }
    };

    /**
     * Same layout as COPPER at a higher price level: wheat costs 24 per ingot here against 12 per
     * copper ingot.
     */
    static final String[][] BRONZE = {
            // Selling outlets.
            { "minecraft:wheat", "24", BRONZE_INGOT, "1" },
            { "minecraft:oak_log", "16", BRONZE_INGOT, "1" },
            { "minecraft:leather", "6", BRONZE_INGOT, "1" },
            { "simplefarming:rye", "20", BRONZE_INGOT, "1" },

            // Goods bought with currency.
            { BRONZE_INGOT, "1", "minecraft:bread", "6" },
            { BRONZE_INGOT, "1", "simplefarming:rye_bread", "3" },
            { BRONZE_INGOT, "1", "minecraft:leather", "3" },
            { BRONZE_INGOT, "1", "minecraft:white_wool", "4" },
            { BRONZE_INGOT, "1", "minecraft:glass", "6" },
            { BRONZE_INGOT, "1", "minecraft:brick", "10" },

            // Fine goods.
            { BRONZE_INGOT, "2", "simplefarming:cheese_wheel", "1" },
            { BRONZE_INGOT, "1", "simplefarming:jam", "2" },
            { BRONZE_INGOT, "1", "simplefarming:pickle", "3" },
            { BRONZE_INGOT, "1", "minecraft:terracotta", "6" }
    };

    // Compact fine goods
    static final String[][] LUXURY_COPPER = {
            { COPPER_INGOT, "2", "minecraft:candle", "1" },
            { COPPER_INGOT, "3", "minecraft:honey_bottle", "1" },
            { COPPER_INGOT, "2", "minecraft:sugar", "3" },
            { COPPER_INGOT, "4", "minecraft:cocoa_beans", "2" },
            { COPPER_INGOT, "6", "minecraft:book", "1" },
            { COPPER_INGOT, "5", "minecraft:painting", "1" },
            { COPPER_INGOT, "3", "minecraft:flower_pot", "2" },
            { COPPER_INGOT, "3", "minecraft:glow_berries", "4" }
    };

    // Premium goods
    static final String[][] LUXURY_BRONZE = {
            { BRONZE_INGOT, "3", "simplefarming:wine", "1" },
            { BRONZE_INGOT, "3", "simplefarming:mead", "1" },
            { BRONZE_INGOT, "2", "simplefarming:chocolate", "2" },
            { BRONZE_INGOT, "2", "simplefarming:jaffa_cake", "2" },
            { BRONZE_INGOT, "4", "minecraft:amethyst_shard", "2" },
            { BRONZE_INGOT, "3", "minecraft:writable_book", "1" },
            { BRONZE_INGOT, "2", "minecraft:white_banner", "1" },
            { BRONZE_INGOT, "3", "minecraft:cake", "1" },
            { BRONZE_INGOT, "1", "minecraft:candle", "2" },
            { BRONZE_INGOT, "2", "minecraft:honeycomb", "3" }
    };

    // -- Smiths: tools and tool parts per tier -----------
    static final String[][] SMITH_FLINT = {
            { "minecraft:oak_log", "6", "notreepunching:flint_axe", "1" },
            { "notreepunching:plant_string", "8", "notreepunching:flint_pickaxe", "1" },
            { "minecraft:oak_log", "4", "notreepunching:flint_shovel", "1" },
            { "minecraft:wheat", "10", "notreepunching:flint_hoe", "1" },
            { "srmforge:raw_hide", "2", "notreepunching:flint_knife", "1" },
            { "minecraft:flint", "12", "srmforge:tongs", "1" },
    };

    /**
     * Rows are picked at random, so any given smith offers five of these seven.
     */
    static final String[][] SMITH_COPPER = {
            { COPPER_INGOT, "2", "srmforge:crude_copper_mallet", "1" },
            { COPPER_INGOT, "3", "srmforge:copper_hammer", "1" },
            { COPPER_INGOT, "3", "srmforge:copper_tongs", "1" },
            { COPPER_INGOT, "3", "srmforge:copper_shears", "1" },
            { COPPER_INGOT, "4", "srmforge:copper_pickaxe_head", "1" },
            { COPPER_INGOT, "4", "srmforge:copper_axe_head", "1" },
            { COPPER_INGOT, "1", "srmforge:copper_nails", "16" },
    };

    /**
     * Same shape as SMITH_COPPER; the last row uses a third namespace, and if that item is missing
     * the row is dropped by pick.
     */
    static final String[][] SMITH_BRONZE = {
            { BRONZE_INGOT, "3", "srmforge:bronze_hammer", "1" },
            { BRONZE_INGOT, "3", "srmforge:bronze_tongs", "1" },
            { BRONZE_INGOT, "3", "srmforge:bronze_shears", "1" },
            { BRONZE_INGOT, "4", "srmforge:bronze_pickaxe_head", "1" },
            { BRONZE_INGOT, "4", "srmforge:bronze_axe_head", "1" },
            { BRONZE_INGOT, "1", "srmforge:tin_bronze_nails", "16" },
            { BRONZE_INGOT, "3", "srmcompat:bronze_skillet_head", "1" },
    };

    /**
     * Tier 0 maps to SMITH_FLINT and 1 to SMITH_COPPER; any other value, negative ones included,
     * maps to SMITH_BRONZE.
     */
    public static List<MerchantOffer> buildSmith(int tier, RandomSource random) {
        List<MerchantOffer> out = new ArrayList<>();
        // List.of gives an immutable list, so it is wrapped in an ArrayList that pick can remove
        // from; the static table itself is never shrunk. With six flint rows and a limit of five,
        // one flint tool is left out each time.
        pick(out, new ArrayList<>(List.of(tier == 0 ? SMITH_FLINT : tier == 1 ? SMITH_COPPER : SMITH_BRONZE)), 5, random);
        return out;
    }

    /**
     * For example, tier 1 gives up to 6 of the 13 COPPER rows plus 2 of the 8 LUXURY_COPPER rows,
     * 8 offers at most. Tier 2 gives 6 of 14 plus 3 of 10, and tier 0 gives only 6 of 15 FLINT
     * rows.
     */
    public static List<MerchantOffer> build(int tier, RandomSource random) {
        List<MerchantOffer> out = new ArrayList<>();
        pick(out, new ArrayList<>(List.of(tier == 0 ? FLINT : tier == 1 ? COPPER : BRONZE)), 6, random);
        if (tier == 1) pick(out, new ArrayList<>(List.of(LUXURY_COPPER)), 2, random);
        // A negative tier falls to BRONZE in the line above but passes neither luxury check, so it
        // gets base rows only.
        if (tier >= 2) pick(out, new ArrayList<>(List.of(LUXURY_BRONZE)), 3, random);
        return out;
    }

    /**
     * Draws without replacement by removing the chosen row. The loop stops after maxOffers offers
     * or when the pool runs dry, so a pool with too few valid rows yields fewer offers.
     */
    private static void pick(List<MerchantOffer> out, List<String[]> pool, int maxOffers, RandomSource random) {
        int added = 0;
        while (added < maxOffers && !pool.isEmpty()) {
            // The index bound is the current pool size, which shrinks by one each pass, so every
            // remaining row stays reachable.
            String[] entry = pool.remove(random.m_188503_(pool.size()));
            ItemStack give = stack(entry[0], entry[1]);
            ItemStack get = stack(entry[2], entry[3]);
            // Entries naming items that are not registered are skipped.
            if (give.m_41619_() || get.m_41619_()) continue;
            // A skipped row has already left the pool and does not count toward maxOffers. Each
            // offer gives 1 experience and has a price multiplier of 0.
            out.add(new MerchantOffer(give, get, stock(give, get, random), 1, 0f));
            added++;
        }
    }

    /**
     * Sets how many times an offer can be used before restocking.
     */
    static int stock(ItemStack give, ItemStack get, RandomSource random) {
        // Bulk-for-few trades get a steady 5-15 uses.
        if (give.m_41613_() >= 8 && get.m_41613_() <= 2) return 5 + random.m_188503_(11);
        // Other trades usually get 1 to 10 uses and about 15% of the time 11 to 15. For example,
        // gravel 8 for flint 2 hits the bulk rule (8 >= 8, 2 <= 2) and gets 5 + 0..10, while flint
        // 4 for seeds 6 takes this line.
        return random.m_188501_() < 0.85f ? 1 + random.m_188503_(10) : 11 + random.m_188503_(5);
    }

    /**
     * A null lookup, or a lookup that returns the Items constant checked here, gives the shared
     * constant stack that pick's emptiness check rejects. An id with characters ResourceLocation
     * refuses throws instead.
     */
    private static ItemStack stack(String id, String count) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        return item == null || item == Items.f_41852_
                ? ItemStack.f_41583_
                : new ItemStack(item, Integer.parseInt(count));
    }
}
