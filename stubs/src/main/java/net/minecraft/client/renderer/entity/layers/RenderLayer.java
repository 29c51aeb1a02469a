// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public abstract class RenderLayer<T extends Entity, M extends EntityModel<T>> {
    private final RenderLayerParent<T, M> renderer;

    public RenderLayer(RenderLayerParent<T, M> renderer) { this.renderer = renderer; }

    public M m_117386_() { return renderer.getModel(); }

    protected static <T extends LivingEntity> void m_117376_(EntityModel<T> model, ResourceLocation texture, PoseStack pose,
            MultiBufferSource buffer, int light, T entity, float red, float green, float blue) {
        // Only records the texture; the model, pose, light and tint are ignored, where the game
        // renders the tinted model.
        buffer.draw(texture);
    }

    public abstract void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, T entity, float limbSwing,
            float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch);
}
