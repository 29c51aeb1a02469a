// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container result, int slot, int x, int y) {
        super(result, slot, x, y);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override public boolean m_5857_(ItemStack stack) { return false; }

    @Override
    public void onTake(Player taker, ItemStack stack) {
        NonNullList<ItemStack> remaining = player.m_9236_().getRecipeManager().getRemainingItemsFor(craftSlots, player.m_9236_());
        for (int i = 0; i < remaining.size(); i++) {
            ItemStack current = craftSlots.m_8020_(i);
            ItemStack rest = remaining.get(i);
            if (!current.m_41619_()) {
                craftSlots.removeItem(i, 1);
                current = craftSlots.m_8020_(i);
            }
            if (rest.m_41619_()) continue;
            // Minecraft merges a leftover into a matching grid stack and drops what the inventory
            // cannot take; neither happens here.
            if (current.m_41619_()) craftSlots.m_6836_(i, rest);
            else player.getInventory().add(rest);
        }
    }
}
