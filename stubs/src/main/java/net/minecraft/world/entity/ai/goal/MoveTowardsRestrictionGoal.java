// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override public boolean m_8036_() { return !mob.isWithinRestriction(); }
    @Override public boolean m_8045_() { return !mob.m_21573_().isDone(); }

    @Override
    public void m_8056_() {
        BlockPos c = mob.m_21534_();
        double dx = c.m_123341_() + 0.5 - mob.m_20185_(), dy = c.m_123342_() - mob.m_20186_(), dz = c.m_123343_() + 0.5 - mob.m_20189_();
        // Goes straight toward the centre, at most 16 blocks; Minecraft picks a random spot toward
        // it.
        double f = Math.min(1, 16 / Math.sqrt(dx * dx + dy * dy + dz * dz));
        mob.m_21573_().m_26519_(mob.m_20185_() + dx * f, mob.m_20186_() + dy * f, mob.m_20189_() + dz * f, speed);
    }
}
