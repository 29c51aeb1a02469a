// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        // Throws when the texture is missing from the classpath, where the game draws its
        // missing-texture pattern; u and v are ignored.
        if (GuiGraphics.class.getClassLoader().getResource(path) == null) throw new IllegalStateException("Missing texture " + path);
        drawn.add("blit " + texture + " " + x + "," + y + " " + width + "x" + height);
    }

    public void m_280557_(Font font, Component text, int x, int y) { drawn.add("tooltip " + text.getString()); }

    public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2); }
}
