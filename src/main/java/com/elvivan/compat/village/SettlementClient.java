/*
 * On the client's mod event bus, pairs the settler and guard entity types with their renderers
 * when the renderer registration event fires.
 */
package com.elvivan.compat.village;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "srmcompat", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class SettlementClient {
    private SettlementClient() {}

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer is built through its constructor reference, which receives the provider
        // context that the event supplies.
        event.registerEntityRenderer(SettlementEntities.SETTLER.get(), SettlerRenderer::new);
        event.registerEntityRenderer(SettlementEntities.GUARD.get(), GuardRenderer::new);
    }
}
