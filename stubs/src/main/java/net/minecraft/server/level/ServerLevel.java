// Stand-in for Minecraft 1.20.1.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); this.server = server; }

    public MinecraftServer getServer() { return server; }
    @Override public ServerLevel m_6018_() { return this; }
    @Override public RecipeManager getRecipeManager() { return server.m_129894_(); }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity); }

    public <T extends Mob> T trySpawn(EntityType<T> type, BlockPos pos, MobSpawnType reason) {
        T mob = type.create(this);
        mob.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        if (reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION || reason == MobSpawnType.SPAWNER) {
            MobSpawnEvent.PositionCheck check = new MobSpawnEvent.PositionCheck(mob, this, reason);
            MinecraftForge.EVENT_BUS.post(check);
            // Only DENY blocks the spawn; DEFAULT passes without the vanilla spawn-rule checks.
            if (check.getResult() == Event.Result.DENY) return null;
        }
        mob.m_6518_(this, new DifficultyInstance(), reason, null, null);
        return m_7967_(mob) ? mob : null;
    }

    /**
     * Only day time and entities advance; weather, chunks and block ticks are not simulated.
     */
    public void tick() { dayTime++; for (Entity e : getEntities()) if (!e.isRemoved()) e.tick(); entities.removeIf(Entity::isRemoved); }
}
