// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final Predicate<LivingEntity> avoidPredicate;
    private final Predicate<LivingEntity> predicateOnAvoidEntity;
    protected final float maxDist;
    private final double walkSpeed;
    private final double sprintSpeed;
    protected T toAvoid;
    protected Path path;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this(mob, avoidClass, e -> true, maxDist, walkSpeed, sprintSpeed, EntitySelector.f_20406_::test);
    }

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, Predicate<LivingEntity> avoidPredicate, float maxDist,
                           double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.avoidPredicate = avoidPredicate;
        this.predicateOnAvoidEntity = predicateOnAvoidEntity;
        this.maxDist = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Minecraft's search box reaches only 3 blocks up and down, whereas this one is sized by
        // maxDist alone.
        toAvoid = mob.m_9236_().m_6443_(avoidClass, mob.m_20191_().m_82400_(maxDist),
                e -> e != mob && avoidPredicate.test(e) && predicateOnAvoidEntity.test(e) && mob.m_142582_(e)
                        && mob.m_20280_(e) <= maxDist * maxDist)
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        if (toAvoid == null) return false;
        Vec3 away = DefaultRandomPos.m_148407_(mob, 16, 7, toAvoid.m_20182_());
        if (away == null || toAvoid.m_20182_().distanceToSqr(away) < toAvoid.m_20280_(mob)) return false;
        path = mob.m_21573_().createPath(BlockPos.m_274561_(away.f_82479_, away.f_82480_, away.f_82481_));
        return path != null;
    }

    @Override public boolean m_8045_() { return !mob.m_21573_().isDone(); }
    @Override public void m_8056_() { mob.m_21573_().m_26536_(path, walkSpeed); }
    @Override public void m_8041_() { toAvoid = null; }

    @Override
    public void m_8037_() { mob.m_21573_().setSpeedModifier(toAvoid != null && mob.m_20280_(toAvoid) < 49.0 ? sprintSpeed : walkSpeed); }
}
