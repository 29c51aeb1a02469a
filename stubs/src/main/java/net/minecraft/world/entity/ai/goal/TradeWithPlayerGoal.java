// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.npc.AbstractVillager;

public class TradeWithPlayerGoal extends Goal {
    public TradeWithPlayerGoal(AbstractVillager mob) {}

    /**
     * Never starts here; Minecraft's goal starts while a player is trading with the villager.
     */
    @Override public boolean m_8036_() { return false; }
}
