// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;

public class MobSpawnEvent extends LivingEvent {
    private final ServerLevelAccessor level;

    public MobSpawnEvent(Mob mob, ServerLevelAccessor level) { super(mob); this.level = level; }

    @Override
    public Mob getEntity() { return (Mob) super.getEntity(); }
    public ServerLevelAccessor getLevel() { return level; }

    /**
     * Carries no result, whereas Forge's version lets listeners allow or deny the spawn.
     */
    public static class PositionCheck extends MobSpawnEvent {
        private final MobSpawnType spawnType;

        public PositionCheck(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) { super(mob, level); this.spawnType = spawnType; }

        public MobSpawnType getSpawnType() { return spawnType; }
    }
}
