/*
 * Binds CarpentryBenchScreen to BENCH_MENU during client setup on the mod event bus, and only on
 * the client dist.
 */
package com.elvivan.compat.carpentry;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/** Client-side GUI registration for the carpentry bench. */
@Mod.EventBusSubscriber(modid = "srmcompat", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class CarpentryClient {

    private CarpentryClient() {
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // enqueueWork defers the binding to the main thread.
        event.enqueueWork(() -> MenuScreens.m_96206_(Carpentry.BENCH_MENU.get(), CarpentryBenchScreen::new));
    }
}
