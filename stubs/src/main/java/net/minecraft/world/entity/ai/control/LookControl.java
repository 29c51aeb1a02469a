// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    /**
     * Empty body, so the mob never turns; Minecraft stores the look target for later ticks.
     */
    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {}
}
