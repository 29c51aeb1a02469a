package com.elvivan.compat.carpentry;

import com.elvivan.compat.SrmCompat;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Kit degradation for Macaw's mods.
 *
 * <ul>
 *   <li>Each Macaw's crafting recipe is wrapped by {@link KitCraftingRecipe},
 *       which requires a {@code srmcompat:carpentry_kits} item in the
 *       carpentry bench before the recipe can be crafted.</li>
 *   <li>The bench holds that kit in a slot; every craft wears it one use, and
 *       when it breaks the crafts stop until a fresh one is put in.</li>
 * </ul>
 */
public final class Carpentry {

    /**
     * Holds only static registries and helpers, so it is never instantiated.
     */
    private Carpentry() {
    }

    // --- custom recipe serializer (wraps a base crafting recipe) ---

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "srmcompat");

    /**
     * Registered as srmcompat:carpentry. KitCraftingRecipe.m_7707_ returns this, so wrapped
     * recipes are saved and synced through KitCraftingRecipe.Serializer.
     */
    public static final RegistryObject<RecipeSerializer<KitCraftingRecipe>> SERIALIZER =
            SERIALIZERS.register("carpentry", KitCraftingRecipe.Serializer::new);

    // --- carpentry bench: the physical kit slot ---

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "srmcompat");
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "srmcompat");

    public static final RegistryObject<Block> BENCH =
            BLOCKS.register("carpentry_bench",
                    () -> new CarpentryBenchBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50091_)));
    /**
     * BENCH.get() runs only when this supplier is called, so the block must already be registered
     * by then. The item goes into SrmCompat.ITEMS, not into a register owned by this class.
     */
    public static final RegistryObject<Item> BENCH_ITEM =
            SrmCompat.ITEMS.register("carpentry_bench",
                    () -> new BlockItem(BENCH.get(), new Item.Properties()));

    /**
     * The two-argument CarpentryBenchMenu constructor is the factory, so a menu built this way has
     * no bench position attached.
     */
    public static final RegistryObject<MenuType<CarpentryBenchMenu>> BENCH_MENU =
            MENUS.register("carpentry_bench",
                    () -> new MenuType<>(CarpentryBenchMenu::new, FeatureFlags.f_244377_));

    // --- carpentry kits, one per tier ---
    //
    // A kit is the resource the bench turns into crafts: each Macaw's craft
    // eats one use. Higher tiers are worth more uses.
    public static final RegistryObject<Item> COPPER_KIT = kit("copper", 64);
    public static final RegistryObject<Item> BRONZE_KIT = kit("bronze", 160);
    public static final RegistryObject<Item> IRON_KIT = kit("iron", 320);
    public static final RegistryObject<Item> STEEL_KIT = kit("steel", 640);

    /**
     * Registers "<metal>_carpentry_kit" with the use count passed to m_41503_. For example,
     * kit("steel", 640) gives steel_carpentry_kit with 640. Every tier shows the same gray tooltip
     * line.
     */
    private static RegistryObject<Item> kit(String metal, int uses) {
        return SrmCompat.ITEMS.register(metal + "_carpentry_kit",
                () -> new Item(new Item.Properties().m_41503_(uses)) {
                    @Override
                    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip,
                            TooltipFlag flag) {
                        tip.add(Component.m_237115_("tooltip.srmcompat.carpentry_kit")
                                .m_130940_(ChatFormatting.GRAY));
                    }
                });
    }

    /**
     * Hooks only the serializer, block and menu registers to the bus. The bench item and the kits
     * are in SrmCompat.ITEMS.
     */
    public static void register(IEventBus bus) {
        SERIALIZERS.register(bus);
        BLOCKS.register(bus);
        MENUS.register(bus);
    }

    /** Whether the id belongs to Macaw's mods (namespace starting with "mcw"). */
    public static boolean isMacaw(ResourceLocation id) {
        // This is a plain prefix test on the namespace: "mcwdoors" and "mcw" match, "minecraft"
        // does not.
        return id.m_135827_().startsWith("mcw");
    }

    /**
     * Wraps a Macaw's crafting recipe in a {@link KitCraftingRecipe}; other
     * recipes and already wrapped ones are returned unchanged.
     */
    public static Recipe<?> wrap(Recipe<?> recipe) {
        // A recipe that is already a wrapper passes through, so calling wrap twice never nests
        // wrappers. Non-crafting recipes and ids outside mcw* come back unchanged.
        if (recipe instanceof KitCraftingRecipe || !(recipe instanceof CraftingRecipe
                && isMacaw(recipe.m_6423_()))) {
            return recipe;
        }
        // The cast holds because the guard only lets CraftingRecipe instances reach this line.
        return new KitCraftingRecipe((CraftingRecipe) recipe);
    }
}
