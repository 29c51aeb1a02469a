// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public final int x;
    public final int y;
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean mayPickup(Player player) { return true; }
    public int m_6641_() { return container.getMaxStackSize(); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(m_6641_(), stack.getMaxStackSize()); }
    public ItemStack m_7993_() { return container.m_8020_(slot); }
    public boolean hasItem() { return !m_7993_().m_41619_(); }

    public void set(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() { container.m_6596_(); }
    public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
    public void onTake(Player player, ItemStack stack) { m_6654_(); }

    /**
     * Minecraft also has an overload that caps the move at a given count.
     */
    public ItemStack safeInsert(ItemStack stack) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
        ItemStack here = m_7993_();
        int n = Math.min(stack.m_41613_(), getMaxStackSize(stack) - here.m_41613_());
        if (n <= 0) return stack;
        if (here.m_41619_()) {
            set(stack.split(n));
        } else if (ItemStack.isSameItemSameTags(here, stack)) {
            stack.shrink(n);
            here.grow(n);
            m_6654_();
        }
        return stack;
    }
}
