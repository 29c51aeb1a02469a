// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.WanderingTrader;

public class WanderingTraderRenderer extends MobRenderer<WanderingTrader, VillagerModel<WanderingTrader>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/wandering_trader.png");

    /**
     * Adds no custom-head or crossed-arms item layers, unlike the game's renderer.
     */
    public WanderingTraderRenderer(EntityRendererProvider.Context context) { super(context, new VillagerModel<>(), 0.5F); }

    @Override public ResourceLocation m_5478_(WanderingTrader entity) { return TEXTURE; }
}
