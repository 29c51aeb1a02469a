// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) { this.mob = mob; this.level = level; }

    public Path createPath(BlockPos pos) {
        double range = mob.getAttributeValue(Attributes.f_22277_);
        // Gives a one-target path whenever the block is within follow range, ignoring terrain;
        // Minecraft runs a pathfinder.
        return mob.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5) > range * range ? null : new Path(pos);
    }

    public Path m_6570_(Entity entity, int accuracy) { return entity.m_9236_() != level ? null : createPath(entity.m_20183_()); }

    public boolean m_26519_(double x, double y, double z, double speed) { return m_26536_(createPath(BlockPos.m_274561_(x, y, z)), speed); }

    public boolean m_26536_(Path newPath, double speed) { path = newPath; speedModifier = speed; return newPath != null; }

    public void setSpeedModifier(double speed) { speedModifier = speed; }
    public void m_26573_() { path = null; }
    public boolean isDone() { return path == null; }

    public void tick() {
        if (path == null) return;
        BlockPos t = path.target();
        Vec3 to = new Vec3(t.m_123341_() + 0.5, t.m_123342_(), t.m_123343_() + 0.5);
        Vec3 at = mob.m_20182_();
        double step = mob.getAttributeValue(Attributes.f_22279_) * speedModifier;
        double dist = Math.sqrt(at.distanceToSqr(to));
        // Moves straight by movement speed times modifier each tick, not through a move control as
        // Minecraft does.
        if (dist <= step) {
            mob.m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
            path = null;
        } else {
            double f = step / dist;
            mob.m_6034_(at.f_82479_ + (to.f_82479_ - at.f_82479_) * f, at.f_82480_ + (to.f_82480_ - at.f_82480_) * f,
                    at.f_82481_ + (to.f_82481_ - at.f_82481_) * f);
        }
    }
}
