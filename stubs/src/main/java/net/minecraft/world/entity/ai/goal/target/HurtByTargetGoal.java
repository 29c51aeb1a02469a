// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Targets whoever last hurt the mob, unless it is one of the excluded classes. */
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.getLastHurtByMob();
        if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp) return false;
        for (Class<?> c : toIgnoreDamage) if (c.isInstance(attacker)) return false;
        return mob.m_6779_(attacker);
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(mob.getLastHurtByMob());
        timestamp = mob.getLastHurtByMobTimestamp();
        super.m_8056_();
    }
}
