package com.elvivan.compat;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Dynamic food variety. Every food a player eats is remembered on their persistent
 * data; eating the same food again before trying different ones is worth less.
 *
 * The "value" of a repeated food is its hunger + saturation points; the part it is
 * no longer worth is taken back out of the player's food data after eating.
 */
@Mod.EventBusSubscriber(modid = SrmCompat.MODID)
public final class FoodVariety {

    /** How many recent foods to remember. */
    public static final int MEMORY = 12;
    /** Value lost per repeat of the same food. */
    public static final float LESS_PER_REPEAT = 0.20f;
    /** Minimum value a repeated food can fall to. */
    public static final float MIN_FACTOR = 0.25f;

    /**
     * Persistent-data key holding the list of eaten item ids, oldest first; the clone handler
     * copies it under the same name.
     */
    private static final String KEY = "srmcompat_diet";

    private FoodVariety() {}

    private static ListTag history(Player player) {
        CompoundTag data = player.getPersistentData();
        // Creates the list on first use so the caller always gets a live list stored in the data,
        // and appends through it are kept.
        if (!data.m_128441_(KEY)) data.m_128365_(KEY, new ListTag());
        // 8 = string tag type
        return data.m_128437_(KEY, 8);
    }

    /** The share of its value this food is still worth, based on its repeats in the recent history. */
    public static float factor(Player player, String food) {
        // Counts every copy of this id still in the remembered window, so two earlier meals give 1
        // - 2 * 0.20 = 0.60.
        int repeats = 0;
        for (Tag t : history(player)) {
            if (t.m_7916_().equals(food)) repeats++;
        }
        // Clamped from below: six or more repeats would reach 1 - 6 * 0.20 = -0.20, but the result
        // never drops under 0.25.
        return Math.max(MIN_FACTOR, 1f - repeats * LESS_PER_REPEAT);
    }

    @SubscribeEvent
    public static void onEaten(LivingEntityUseItemEvent.Finish event) {
        // Runs on the server side only, so the persistent history and food data change once per
        // meal.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().f_46443_) return;
        ItemStack eaten = event.getItem();
        FoodProperties food = eaten.getFoodProperties(player);
        // Items with no hunger value are neither penalised nor remembered.
        if (food == null || food.m_38744_() <= 0) return;
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(eaten.m_41720_());
        if (key == null) return;
        String id = key.toString();

        // The factor is taken before this meal is added, so a first meal always counts in full.
        float factor = factor(player, id);
        if (factor < 1f) {
            // Scale points to take back out.
            FoodData foodData = player.m_36324_();
            // Example: 6 hunger at factor 0.60 takes back round(6 * 0.40) = 2 points.
            int foodPoints = Math.round(food.m_38744_() * (1f - factor));
            // Saturation is hunger times the modifier times 2, scaled the same way; with 6 hunger
            // and modifier 0.6, 6 * 0.6 * 2 * 0.40 = 2.88.
            float satPoints = food.m_38744_() * food.m_38745_() * 2f * (1f - factor);
            foodData.m_38705_(Math.max(0, foodData.m_38702_() - foodPoints));
            // Saturation is held between zero and the hunger level just lowered on the line above,
            // so the hunger change has to come first.
            foodData.m_38717_(Math.max(0f, Math.min(foodData.m_38722_() - satPoints,
                    foodData.m_38702_())));
            player.m_5661_(
                    Component.m_237110_("message.srmcompat.food_variety", eaten.m_41786_(),
                                    Math.round(factor * 100f))
                            .m_130940_(factor <= 0.4f ? ChatFormatting.RED : ChatFormatting.YELLOW),
                    true);
        }

        // The window is trimmed from the front, keeping only the newest MEMORY entries.
        ListTag history = history(player);
        history.add(StringTag.m_129297_(id));
        while (history.size() > MEMORY) history.remove(0);
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        CompoundTag old = event.getOriginal().getPersistentData();
        // The list is copied to the new player on respawn or dimension return, so food variety
        // carries across death.
        if (old.m_128441_(KEY)) event.getEntity().getPersistentData().m_128365_(KEY, old.m_128437_(KEY, 8).m_6426_());
    }
}
