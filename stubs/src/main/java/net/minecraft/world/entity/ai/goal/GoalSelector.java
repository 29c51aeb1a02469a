// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> locks = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    /**
     * Minecraft's selector can also disable control flags, stopping and holding back goals that
     * use them; this tick has no such check.
     */
    public void tick() {
        for (WrappedGoal g : goals) if (g.running && !g.goal.m_8045_()) g.stop();
        locks.values().removeIf(g -> !g.running);
        for (WrappedGoal g : goals) {
            if (g.running || !g.goal.getFlags().stream().allMatch(f -> !locks.containsKey(f) || locks.get(f).canBeReplacedBy(g))) continue;
            if (!g.goal.m_8036_()) continue;
            for (Goal.Flag f : g.goal.getFlags()) {
                WrappedGoal old = locks.put(f, g);
                if (old != null && old.running) old.stop();
            }
            g.running = true;
            g.goal.m_8056_();
        }
        for (WrappedGoal g : goals) if (g.running) g.goal.m_8037_();
    }

    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

        boolean canBeReplacedBy(WrappedGoal other) { return goal.isInterruptable() && other.priority < priority; }

        void stop() { running = false; goal.m_8041_(); }
    }
}
