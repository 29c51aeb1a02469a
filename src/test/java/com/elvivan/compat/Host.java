package com.elvivan.compat;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

/** Boots the stand-in host with the mod once per test JVM, as the start command does. */
final class Host {
    private static MinecraftServer server;

    private Host() {}

    static synchronized MinecraftServer start(Dist dist) {
        if (server == null) server = Main.start(dist, Path.of("target"));
        return server;
    }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    /** Another mod of the pack provides this item. */
    static Item otherModItem(String id, Item item) {
        Item known = item(id);
        return known != null ? known : ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
    }
}
