/*
 * Draws settlers as plain villagers over the wandering-trader renderer. The base texture is always
 * the villager body, and an extra layer adds plains clothes and a profession overlay. Smiths get
 * one of three smith overlays indexed by their synced tier; other settlers get one of three
 * overlays picked from their UUID hash.
 */
package com.elvivan.compat.village;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.WanderingTraderRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.WanderingTrader;

/**
 * Renders settlers with the vanilla villager skin, plains clothes and a
 * profession overlay chosen by role and tier.
 */
public class SettlerRenderer extends WanderingTraderRenderer {

    /**
     * Returned as the base texture for every entity this renderer draws.
     */
    private static final ResourceLocation BODY = new ResourceLocation("textures/entity/villager/villager.png");
    private static final ResourceLocation CLOTHES = new ResourceLocation("textures/entity/villager/type/plains.png");
    private static final ResourceLocation[] SETTLER = {
            new ResourceLocation("textures/entity/villager/profession/farmer.png"),
            new ResourceLocation("textures/entity/villager/profession/shepherd.png"),
            new ResourceLocation("textures/entity/villager/profession/fletcher.png"),
    };
    private static final ResourceLocation[] SMITH = {
            new ResourceLocation("textures/entity/villager/profession/toolsmith.png"),
            new ResourceLocation("textures/entity/villager/profession/weaponsmith.png"),
            new ResourceLocation("textures/entity/villager/profession/armorer.png"),
    };

    /**
     * The added layer draws after the parent's own layers.
     */
    public SettlerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.m_115326_(new Clothes(this));
    }

    @Override
    public ResourceLocation m_5478_(WanderingTrader entity) { return BODY; }

    /** Draws the clothes and profession overlay; skipped while the entity is invisible. */
    static class Clothes extends RenderLayer<WanderingTrader, VillagerModel<WanderingTrader>> {
        Clothes(RenderLayerParent<WanderingTrader, VillagerModel<WanderingTrader>> parent) { super(parent); }

        @Override
        public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, WanderingTrader entity,
                            float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                            float netHeadYaw, float headPitch) {
            if (entity.m_20145_()) return;
            // Clothes are drawn for any WanderingTrader this layer sees, but the profession
            // overlay is drawn only for a Settler.
            m_117376_(this.m_117386_(), CLOTHES, pose, buffer, light, entity, 1f, 1f, 1f);
            if (entity instanceof Settler settler) {
                // Clamped again because the synced value is read directly; 7 becomes index 2.
                int clampedTier = Math.max(0, Math.min(2, settler.tier()));
                ResourceLocation outfit = "smith".equals(settler.role())
                        ? SMITH[clampedTier]
                        // settlers have no profession id, so the overlay is
                        // picked by a stable hash of their uuid
                        : SETTLER[Math.floorMod(settler.m_20148_().hashCode(), SETTLER.length)];
                m_117376_(this.m_117386_(), outfit, pose, buffer, light, entity, 1f, 1f, 1f);
            }
        }
    }
}
