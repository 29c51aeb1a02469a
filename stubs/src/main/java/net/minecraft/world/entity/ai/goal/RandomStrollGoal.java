// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private int interval = 120;
    private Vec3 wanted;

    public RandomStrollGoal(PathfinderMob mob, double speed) { this.mob = mob; this.speed = speed; m_7021_(EnumSet.of(Flag.MOVE)); }

    public void m_25746_(int value) { interval = value; }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188503_(interval) != 0) return false;
        wanted = DefaultRandomPos.getPos(mob, 10, 7);
        return wanted != null;
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().isDone(); }
    /**
     * Ending leaves the path in place here, whereas Minecraft's goal stops the navigation when it
     * ends.
     */
    @Override public void m_8056_() { mob.m_21573_().m_26519_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speed); }
}
