// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.f_41583_);

    public Inventory(Player player) { this.f_35978_ = player; }

    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return items.get(slot).m_41619_() ? ItemStack.f_41583_ : items.get(slot).split(amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack out = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return out;
    }

    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public void m_6596_() {}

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

    public void placeItemBackInInventory(ItemStack stack) { add(stack); }

    public int countItem(Item item) {
        int n = 0;
        for (ItemStack s : items) if (s.m_41720_() == item) n += s.m_41613_();
        return n;
    }
}
