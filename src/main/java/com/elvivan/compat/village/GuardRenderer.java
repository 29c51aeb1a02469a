/*
 * Draws guards with the vindicator renderer, but gives every guard one fixed texture from the
 * srmcompat namespace instead of the vindicator's own.
 */
package com.elvivan.compat.village;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VindicatorRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Vindicator;

/**
 * Guard renderer: the vindicator model with the settlement guard texture.
 */
public class GuardRenderer extends VindicatorRenderer {
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("srmcompat", "textures/entity/settlement_guard.png");

    public GuardRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    /**
     * The entity argument is ignored, so neither tier nor state ever changes the texture a guard
     * is drawn with.
     */
    @Override
    public ResourceLocation m_5478_(Vindicator entity) {
        return TEXTURE;
    }
}
