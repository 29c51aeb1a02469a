// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Targets the nearest entity of the class in follow range that passes the selector and m_6779_. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    private final Predicate<LivingEntity> selector;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
                                       Predicate<LivingEntity> selector) {
        // mustReach is ignored here; Minecraft's goal then also requires a path to the target.
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.selector = selector;
    }

    @Override
    public boolean m_8036_() {
        // The interval is used as given; Minecraft halves it, rounding up, in the constructor.
        if (randomInterval > 0 && mob.m_217043_().m_188503_(randomInterval) != 0) return false;
        double r = getFollowDistance();
        target = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(r),
                e -> e != mob && (selector == null || selector.test(e)) && mob.m_6779_(e)
                        && (!mustSee || mob.m_142582_(e)) && mob.m_20280_(e) <= r * r)
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public void m_8056_() { mob.m_6710_(target); super.m_8056_(); }
}
