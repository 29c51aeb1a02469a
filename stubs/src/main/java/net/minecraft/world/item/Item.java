// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxDamage;
    private final int maxStackSize;
    private final FoodProperties food;
    /**
     * Tags live in a plain set on the item, not in registry holders as in Minecraft.
     */
    public final Set<TagKey<Item>> tags = new HashSet<>();

    public Item(Properties props) {
        this.maxDamage = props.maxDamage;
        this.maxStackSize = props.maxStackSize;
        this.food = props.food;
    }

    @Override public Item m_5456_() { return this; }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    public int getMaxDamage() { return maxDamage; }
    public int getMaxStackSize() { return maxStackSize; }
    public FoodProperties getFoodProperties() { return food; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /**
     * Gives the whole registry key, while Minecraft's Item.toString gives only its path.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxDamage;
        int maxStackSize = 64;
        FoodProperties food;

        public Properties m_41503_(int durability) {
            maxDamage = durability;
            maxStackSize = 1;
            return this;
        }

        public Properties food(FoodProperties props) {
            food = props;
            return this;
        }
    }
}
