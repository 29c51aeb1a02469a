// Stand-in for Minecraft 1.20.1.
package net.minecraft.server;

import java.nio.file.Path;

import com.mojang.logging.LogUtils;

import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.slf4j.Logger;

public class Main {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Unlike Minecraft's option parser, this reads only a --client flag to choose the side.
     */
    public static void main(String[] args) {
        Dist dist = java.util.List.of(args).contains("--client") ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        MinecraftServer server = start(dist, Path.of("").toAbsolutePath());
        LOGGER.info("Done: {} recipes; stopping", server.m_129894_().m_44051_().size());
    }

    public static MinecraftServer start(Dist dist, Path workDir) {
        LOGGER.info("Starting the stand-in server ({}) in {}", dist, workDir);
        ModLoader.load(dist);
        MinecraftServer server = new DedicatedServer(workDir);
        server.start();
        return server;
    }
}
