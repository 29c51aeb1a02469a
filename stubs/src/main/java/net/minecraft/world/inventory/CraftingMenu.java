// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer resultSlots = new ResultContainer();
    private final ContainerLevelAccess access;
    private final Player player;

    public CraftingMenu(int id, Inventory inv, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, id);
        this.access = access;
        this.player = inv.f_35978_;
        m_38897_(new ResultSlot(inv.f_35978_, craftSlots, resultSlots, 0, 124, 35));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++) m_38897_(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col, 8 + col * 18, 142));
    }

    @Override
    public void m_6199_(Container container) {
        // Has no client-side check or recipe-unlock test, unlike Minecraft, and the cast needs a
        // server level.
        access.m_39292_((level, pos) -> {
            ItemStack result = ItemStack.f_41583_;
            CraftingRecipe recipe = level.getRecipeManager().getRecipeFor(craftSlots, level);
            if (recipe != null) result = recipe.m_5874_(craftSlots, ((ServerLevel) level).getServer().m_206579_());
            resultSlots.m_6836_(0, result);
        });
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        access.m_39292_((level, pos) -> m_150411_(player, craftSlots));
    }

    @Override
    public boolean m_6875_(Player player) { return m_38889_(access, player, Blocks.f_50091_); }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack copy = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (!slot.hasItem()) return copy;
        ItemStack stack = slot.m_7993_();
        copy = stack.m_41777_();
        if (index == 0) {
            // Minecraft also runs the item's crafted hook and quick-craft accounting here.
            if (!m_38903_(stack, 10, 46, true)) return ItemStack.f_41583_;
        } else if (index >= 10 && index < 46) {
            if (!m_38903_(stack, 1, 10, false)) {
                if (index < 37) {
                    if (!m_38903_(stack, 37, 46, false)) return ItemStack.f_41583_;
                } else if (!m_38903_(stack, 10, 37, false)) {
                    return ItemStack.f_41583_;
                }
            }
        } else if (!m_38903_(stack, 10, 46, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) slot.set(ItemStack.f_41583_);
        else slot.m_6654_();
        if (stack.m_41613_() == copy.m_41613_()) return ItemStack.f_41583_;
        slot.onTake(player, stack);
        return copy;
    }
}
