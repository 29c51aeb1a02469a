/*
 * Renders the carpentry bench screen on a client-side host and inspects the draw calls that
 * GuiGraphics records. A menu from BENCH_MENU is opened as a screen through MenuScreens and laid
 * out at 400x300, and draw moves the mouse to offsets from the GUI's top-left corner. The checks
 * confirm the background blit and that the kit hint tooltip appears only over an empty kit slot
 * while nothing is carried.
 */
package com.elvivan.compat;

import static com.elvivan.compat.carpentry.CarpentryBenchMenu.*;
import static org.junit.jupiter.api.Assertions.*;

import com.elvivan.compat.carpentry.Carpentry;
import com.elvivan.compat.carpentry.CarpentryBenchMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class CarpentryScreenTest {
    static final String HINT = "tooltip Put a carpentry kit here";

    /**
     * Offsets are added to getGuiLeft and getGuiTop, so callers pass slot-relative positions; the
     * result is every call recorded for one frame.
     */
    static List<String> draw(AbstractContainerScreen<?> screen, int x, int y) {
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, screen.getGuiLeft() + x, screen.getGuiTop() + y, 0);
        return g.drawn;
    }

    @Test
    void theScreenDrawsItsTextureAndTheHintOverAnEmptyKitSlotWithNothingCarried() {
        Inventory inv = Host.start(Dist.CLIENT).getPlayerList().placeNewPlayer("viewer", 0, 65, 1).getInventory();
        CarpentryBenchMenu menu = Carpentry.BENCH_MENU.get().create(1, inv);
        AbstractContainerScreen<?> screen = MenuScreens.create(menu, inv, Component.literal("Bench"));
        screen.init(400, 300);
        List<String> over = draw(screen, KIT_X + 8, KIT_Y + 8);
        // The 176x166 texture is centred in the 400x300 screen: left = (400 - 176) / 2 = 112, top
        // = (300 - 166) / 2 = 67.
        assertTrue(over.contains("blit srmcompat:textures/gui/carpentry_bench.png 112,67 176x166"));
        assertTrue(over.contains(HINT));
        // Sixteen pixels to the left, the mouse is off the kit slot, so no hint appears.
        assertFalse(draw(screen, KIT_X - 8, KIT_Y + 8).contains(HINT));
        // With a kit in the slot, the hint is not drawn.
        menu.getSlot(KIT_SLOT).safeInsert(new ItemStack(Carpentry.COPPER_KIT.get()));
        assertFalse(draw(screen, KIT_X + 8, KIT_Y + 8).contains(HINT));
        // Removing the kit onto the cursor leaves the slot empty, but carrying it still suppresses
        // the hint.
        menu.setCarried(menu.getSlot(KIT_SLOT).remove(1));
        assertFalse(draw(screen, KIT_X + 8, KIT_Y + 8).contains(HINT));
    }
}
