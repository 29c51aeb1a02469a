// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    /**
     * Both colours are dropped here; the game's class keeps them to tint the egg.
     */
    public SpawnEggItem(EntityType<?> type, int backgroundColor, int highlightColor, Properties props) {
        super(props);
        this.defaultType = type;
    }

    public EntityType<?> getType() { return defaultType; }

    public Entity useOn(ServerLevel level, BlockPos pos) {
        Entity entity = getType().create(level);
        entity.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
        if (entity instanceof Mob mob) mob.m_6518_(level, new DifficultyInstance(), MobSpawnType.SPAWN_EGG, null, null);
        return level.m_7967_(entity) ? entity : null;
    }
}
