// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.AbstractVillager;

public class LookAtTradingPlayerGoal extends Goal {
    public LookAtTradingPlayerGoal(AbstractVillager mob) {}

    /**
     * Never starts here; Minecraft's goal starts while the villager has a trading player.
     */
    @Override public boolean m_8036_() { return false; }
}
