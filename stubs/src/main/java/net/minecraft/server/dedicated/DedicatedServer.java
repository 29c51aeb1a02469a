// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.dedicated;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public class DedicatedServer extends MinecraftServer {
    public DedicatedServer(Path workDir) { super(workDir); }
}
