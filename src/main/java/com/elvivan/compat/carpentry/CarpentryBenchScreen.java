/*
 * Draws the bench GUI from one texture at the screen's image bounds, then adds the inherited
 * container rendering, a hint over an empty kit slot, and tooltips.
 */
package com.elvivan.compat.carpentry;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** Crafting table GUI with a labelled kit slot. */
public class CarpentryBenchScreen extends AbstractContainerScreen<CarpentryBenchMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("srmcompat", "textures/gui/carpentry_bench.png");

    public CarpentryBenchScreen(CarpentryBenchMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97728_ = 29;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        g.m_280218_(TEXTURE, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // m_280273_ is called before the superclass render, so everything the container draws
        // lands on top of it.
        m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);

        // Empty kit slot hint: tooltip explaining what goes there.
        if (!this.f_97732_.hasKit() && this.f_97732_.m_142621_().m_41619_()
                && m_6774_(CarpentryBenchMenu.KIT_X, CarpentryBenchMenu.KIT_Y, 16, 16, mouseX, mouseY)) {
            // The hint appears only when the menu has no kit, m_142621_ is empty and the mouse is
            // within the 16 by 16 box at KIT_X, KIT_Y, the same position the menu gives the kit
            // slot.
            g.m_280557_(this.f_96547_, Component.m_237115_("tooltip.srmcompat.kit_slot"), mouseX, mouseY);
        }
        // Called last, so m_280072_ draws over the kit-slot hint.
        m_280072_(g, mouseX, mouseY);
    }
}
