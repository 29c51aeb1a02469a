// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot getSlot(int index) { return f_38839_.get(index); }

    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);

    public void m_6199_(Container container) {}

    public ItemStack m_142621_() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).is(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0).orElse(true);
    }

    /**
     * Always returns the carried stack to the inventory; Minecraft drops it instead when the
     * player is dead or disconnected.
     */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            player.getInventory().placeItemBackInInventory(carried);
            carried = ItemStack.f_41583_;
        }
    }

    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
        }
    }

    /**
     * Takes no mouse button, so each pickup acts on the whole stack like a left click; Minecraft
     * also handles right clicks, clicks outside the window and the other click types.
     */
    public void clicked(int index, ClickType type, Player player) {
        Slot slot = f_38839_.get(index);
        if (type == ClickType.QUICK_MOVE) {
            for (ItemStack moved = m_7648_(player, index); !moved.m_41619_() && slot.m_7993_().is(moved.m_41720_()); moved = m_7648_(player, index)) {}
        } else if (carried.m_41619_()) {
            if (slot.hasItem() && slot.mayPickup(player)) {
                carried = slot.remove(slot.m_7993_().m_41613_());
                slot.onTake(player, carried);
            }
        } else if (!slot.m_5857_(carried) && ItemStack.isSameItemSameTags(slot.m_7993_(), carried)) {
            if (slot.mayPickup(player) && carried.m_41613_() + slot.m_7993_().m_41613_() <= carried.getMaxStackSize()) {
                ItemStack taken = slot.remove(slot.m_7993_().m_41613_());
                carried.grow(taken.m_41613_());
                slot.onTake(player, taken);
            }
        } else {
            // Different items are not swapped: safeInsert returns the carried stack unchanged,
            // where Minecraft swaps it with the slot's stack.
            carried = slot.safeInsert(carried);
        }
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        int i = reverse ? end - 1 : start;
        if (stack.isStackable()) {
            while (!stack.m_41619_() && (reverse ? i >= start : i < end)) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (!here.m_41619_() && ItemStack.isSameItemSameTags(stack, here)) {
                    int total = here.m_41613_() + stack.m_41613_();
                    int max = Math.min(slot.m_6641_(), stack.getMaxStackSize());
                    if (total <= max) {
                        stack.setCount(0);
                        here.setCount(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (here.m_41613_() < max) {
                        stack.shrink(max - here.m_41613_());
                        here.setCount(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.m_41619_()) {
            for (i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.set(stack.split(Math.min(stack.m_41613_(), slot.m_6641_())));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
