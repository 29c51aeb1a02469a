// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;

    public Inventory(Player player) {
        // Holds no armor or offhand slots, unlike Minecraft.
        super(36);
        this.f_35978_ = player;
    }

    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            ItemStack here = items.get(i);
            if (!here.m_41619_() && here.isStackable() && ItemStack.isSameItemSameTags(here, stack)) {
                int n = Math.min(stack.m_41613_(), here.getMaxStackSize() - here.m_41613_());
                here.grow(n);
                stack.shrink(n);
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) items.set(i, stack.split(stack.m_41613_()));
        }
        return stack.m_41619_();
    }

    /**
     * Whatever does not fit is lost here; Minecraft drops the rest at the player.
     */
    public void placeItemBackInInventory(ItemStack stack) { add(stack); }

    public int countItem(Item item) {
        int n = 0;
        for (ItemStack s : items) if (s.m_41720_() == item) n += s.m_41613_();
        return n;
    }
}
