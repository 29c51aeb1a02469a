// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private Vec3 wanted;

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) { wanted = entity.m_20182_(); }

    public Vec3 getWanted() { return wanted; }
}
