// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Minecraft's air is an AirItem tied to the air block.
     */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_41869_ = register("piston", new Item(new Item.Properties()));
    public static final Item f_41862_ = register("sticky_piston", new Item(new Item.Properties()));
    public static final Item f_42109_ = register("tripwire_hook", new Item(new Item.Properties()));
    public static final Item f_42405_ = register("wheat", new Item(new Item.Properties()));
    /**
     * Minecraft uses AxeItem here; only the durability matches.
     */
    public static final Item f_42428_ = register("stone_axe", new TieredItem(new Item.Properties().m_41503_(131)));
    public static final Item f_42386_ = register("iron_axe", new TieredItem(new Item.Properties().m_41503_(250)));
    public static final Item BREAD = register("bread", new Item(new Item.Properties().food(new FoodProperties(5, 0.6F))));
    public static final Item APPLE = register("apple", new Item(new Item.Properties().food(new FoodProperties(4, 0.3F))));
    /**
     * Cake stacks to 64 here; in Minecraft it is a block item that stacks to one.
     */
    public static final Item CAKE = register("cake", new Item(new Item.Properties()));
    /**
     * Stacks to 64, where Minecraft's milk bucket stacks to one.
     */
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties()));
    public static final Item SUGAR = register("sugar", new Item(new Item.Properties()));
    /**
     * Eggs stack to 64 here, but to 16 in Minecraft.
     */
    public static final Item EGG = register("egg", new Item(new Item.Properties()));
    public static final Item REDSTONE = register("redstone", new Item(new Item.Properties()));
    public static final Item COBBLESTONE = register("cobblestone", new Item(new Item.Properties()));
    public static final Item SLIME_BALL = register("slime_ball", new Item(new Item.Properties()));
    public static final Item STRING = register("string", new Item(new Item.Properties()));
    public static final Item OAK_PLANKS = register("oak_planks", new Item(new Item.Properties()));
    public static final Item SPRUCE_PLANKS = register("spruce_planks", new Item(new Item.Properties()));
    public static final Item OAK_LOG = register("oak_log", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item WHITE_WOOL = register("white_wool", new Item(new Item.Properties()));
    public static final Item COPPER_INGOT = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item COMPASS = register("compass", new Item(new Item.Properties()));
    public static final Item FLINT = register("flint", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item(new Item.Properties()));
    public static final Item FEATHER = register("feather", new Item(new Item.Properties()));
    public static final Item GRAVEL = register("gravel", new Item(new Item.Properties()));
    public static final Item POTATO = register("potato", new Item(new Item.Properties().food(new FoodProperties(1, 0.3F))));
    public static final Item CARROT = register("carrot", new Item(new Item.Properties().food(new FoodProperties(3, 0.6F))));
    public static final Item CRAFTING_TABLE = register("crafting_table", new BlockItem(Blocks.f_50091_, new Item.Properties()));

    private static <T extends Item> T register(String id, T item) { return ForgeRegistries.ITEMS.register(new ResourceLocation(id), item); }

    public static void bootstrap() {}
}
