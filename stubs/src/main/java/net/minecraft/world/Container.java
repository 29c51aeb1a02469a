// Stand-in for Minecraft 1.20.1.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();
    ItemStack m_8020_(int slot);
    ItemStack removeItem(int slot, int amount);
    ItemStack removeItemNoUpdate(int slot);
    void m_6836_(int slot, ItemStack stack);
    void m_6596_();

    default int getMaxStackSize() { return 64; }

    /**
     * Minecraft leaves isEmpty abstract; here every slot is scanned by default.
     */
    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!m_8020_(i).m_41619_()) return false;
        return true;
    }
}
