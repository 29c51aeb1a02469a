// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/** Keeps the mob's target while it can be attacked and is within follow range. */
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    protected LivingEntity targetMob;

    protected TargetGoal(Mob mob, boolean mustSee) { this.mob = mob; this.mustSee = mustSee; m_7021_(EnumSet.of(Flag.TARGET)); }

    protected double getFollowDistance() { return mob.getAttributeValue(Attributes.f_22277_); }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_() != null ? mob.m_5448_() : targetMob;
        if (t == null || !mob.m_6779_(t) || mob.m_20280_(t) > getFollowDistance() * getFollowDistance()) return false;
        // Drops the target on the first unseen tick; Minecraft allows a grace period before giving
        // up.
        if (mustSee && !mob.m_142582_(t)) return false;
        mob.m_6710_(t);
        return true;
    }

    @Override public void m_8056_() { targetMob = mob.m_5448_(); }

    @Override
    public void m_8041_() { mob.m_6710_(null); targetMob = null; }
}
