// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<CraftingMenu> CRAFTING = new MenuType<>((id, inv) -> new CraftingMenu(id, inv, ContainerLevelAccess.f_39287_), null);

    private final MenuSupplier<T> constructor;

    /**
     * Drops the flags argument, which Minecraft keeps to gate the menu type.
     */
    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet flags) { this.constructor = constructor; }

    public T create(int id, Inventory inventory) { return constructor.create(id, inventory); }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int id, Inventory inventory);
    }
}
