// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.put(type, factory) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }


    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> AbstractContainerScreen<M> create(M menu, Inventory inv, Component title) {
        ScreenConstructor<M, ?> factory = (ScreenConstructor<M, ?>) SCREENS.get(menu.m_6772_());
        // Throws when no screen is registered, where the game's create only logs a warning and
        // opens nothing.
        if (factory == null) throw new IllegalStateException("No screen registered for " + menu.m_6772_());
        return factory.create(menu, inv, title);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends AbstractContainerScreen<T>> {
        U create(T menu, Inventory inv, Component title);
    }
}
