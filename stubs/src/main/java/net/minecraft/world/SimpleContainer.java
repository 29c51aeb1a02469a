// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    public final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.withSize(size, ItemStack.f_41583_); }

    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack out = items.get(slot).m_41619_() ? ItemStack.f_41583_ : items.get(slot).split(amount);
        if (!out.m_41619_()) m_6596_();
        return out;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack out = items.get(slot);
        items.set(slot, ItemStack.f_41583_);
        return out;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items.set(slot, stack);
        m_6596_();
    }

    /**
     * Does nothing here; the real class notifies its listeners.
     */
    @Override public void m_6596_() {}
}
