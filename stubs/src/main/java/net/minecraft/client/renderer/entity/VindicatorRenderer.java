// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.IllagerModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Vindicator;

public class VindicatorRenderer extends MobRenderer<Vindicator, IllagerModel<Vindicator>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/vindicator.png");

    /**
     * Adds no held-item layer, unlike the game's renderer.
     */
    public VindicatorRenderer(EntityRendererProvider.Context context) { super(context, new IllagerModel<>(), 0.5F); }

    @Override public ResourceLocation m_5478_(Vindicator entity) { return TEXTURE; }
}
