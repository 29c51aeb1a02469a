/*
 * Loads settlers and guards from NBT on a client-side host, renders each through its registered
 * renderer into a recording buffer, and checks the textures drawn in order. A settler draws a base
 * villager texture, a biome type and a profession overlay chosen by tier and role, while a guard
 * draws one texture of its own.
 */
package com.elvivan.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class SettlementRenderTest {
    @SuppressWarnings("unchecked")
    static List<String> drawn(CompoundTag tag) {
        Entity e = EntityType.loadEntity(tag, Host.start(Dist.CLIENT).overworld());
        MultiBufferSource.Recording buffer = new MultiBufferSource.Recording();
        EntityRenderers.create((EntityType<Entity>) e.m_6095_()).render(e, 0, 0, new PoseStack(), buffer, 0);
        return buffer.drawn.stream().map(Object::toString).toList();
    }

    @Test
    void settlerRendererDrawsTheSmithOverlayOfItsTierAndGuardRendererTheGuardTexture() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", "srmcompat:settler");
        tag.m_128405_("Tier", 1);
        tag.m_128359_("Role", "smith");
        String v = "minecraft:textures/entity/villager/";
        // A tier-1 smith draws the villager base, the plains type and then the weaponsmith
        // overlay.
        assertEquals(List.of(v + "villager.png", v + "type/plains.png", v + "profession/weaponsmith.png"), drawn(tag));
        tag.m_128359_("Role", "");
        // With no role, the overlay is one of three professions, chosen per entity.
        assertTrue(drawn(tag).get(2).matches(v + "profession/(farmer|shepherd|fletcher).png"));
        tag.m_128365_("UUID", NbtUtils.m_129226_(new UUID(Long.MIN_VALUE, 0))); // its hash is Integer.MIN_VALUE
        // For that UUID, the choice is fixed at shepherd.
        assertEquals(v + "profession/shepherd.png", drawn(tag).get(2));
        tag.m_128359_("id", "srmcompat:settlement_guard");
        // The guard renderer draws only its own texture, with no villager layers.
        assertEquals(List.of("srmcompat:textures/entity/settlement_guard.png"), drawn(tag));
    }
}
