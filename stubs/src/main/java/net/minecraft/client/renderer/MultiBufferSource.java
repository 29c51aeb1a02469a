// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Only records textures, where the game's interface hands out vertex buffers per render type.
 */
public interface MultiBufferSource {
    void draw(ResourceLocation texture);

    class Recording implements MultiBufferSource {
        public final List<ResourceLocation> drawn = new ArrayList<>();

        @Override public void draw(ResourceLocation texture) { drawn.add(texture); }
    }
}
