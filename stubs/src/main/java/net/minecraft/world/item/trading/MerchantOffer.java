// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack costA;
    private final ItemStack result;
    private final int maxUses;
    private int uses;

    /**
     * xp and priceMultiplier are ignored here; the game's offer keeps both.
     */
    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA;
        this.result = result;
        this.maxUses = maxUses;
    }

    public ItemStack getCostA() { return costA; }
    public ItemStack getResult() { return result; }
    public int getMaxUses() { return maxUses; }
    public int getUses() { return uses; }
    public void increaseUses() { uses++; }
    public void m_45372_() { uses = 0; }
}
