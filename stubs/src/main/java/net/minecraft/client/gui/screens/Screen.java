// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected final Font f_96547_ = new Font();
    public int width;
    public int height;

    protected Screen(Component title) { this.title = title; }

    public void init(int w, int h) {
        width = w;
        height = h;
        init();
    }

    protected void init() {}

    /**
     * Records one flat fill, where the game draws a gradient, or dirt when no world is loaded.
     */
    public void m_280273_(GuiGraphics g) { g.fill(0, 0, width, height, 0xC0101010); }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {}
}
