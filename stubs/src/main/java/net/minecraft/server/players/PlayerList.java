// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.players;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;

    public PlayerList(MinecraftServer server) { this.server = server; }

    public MinecraftServer m_7873_() { return server; }

    public ServerPlayer placeNewPlayer(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        player.m_6034_(x, y, z);
        server.overworld().m_7967_(player);
        return player;
    }

    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        ServerLevel level = (ServerLevel) old.m_9236_();
        level.removeEntity(old);
        ServerPlayer fresh = new ServerPlayer(server, server.overworld(), old.getName());
        // Only the game mode carries over; the real respawn copies more of the old player's state.
        fresh.gameMode = old.gameMode;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, old, wasDeath));
        server.overworld().m_7967_(fresh);
        return fresh;
    }
}
