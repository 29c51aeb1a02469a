// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    public static Vec3 getPos(PathfinderMob mob, int radius, int vertical) { return pick(mob, radius, vertical, null); }

    public static Vec3 m_148407_(PathfinderMob mob, int radius, int vertical, Vec3 avoid) {
        Vec3 at = mob.m_20182_();
        return pick(mob, radius, vertical, new Vec3(at.f_82479_ - avoid.f_82479_, 0, at.f_82481_ - avoid.f_82481_));
    }

    private static Vec3 pick(PathfinderMob mob, int radius, int vertical, Vec3 away) {
        RandomSource random = mob.m_217043_();
        double base = away == null ? 0 : Math.atan2(away.f_82481_, away.f_82479_);
        for (int i = 0; i < 10; i++) {
            double angle = away == null ? random.nextDouble() * 2 * Math.PI : base + (random.nextDouble() - 0.5) * Math.PI;
            double dist = 1 + random.nextDouble() * (radius - 1);
            // Keeps the mob's own height, ignores vertical and tests only the restriction;
            // Minecraft also varies height and checks walkability.
            BlockPos pos = BlockPos.m_274561_(mob.m_20185_() + Math.cos(angle) * dist, mob.m_20186_(), mob.m_20189_() + Math.sin(angle) * dist);
            if (mob.isWithinRestriction(pos)) return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        }
        return null;
    }
}
