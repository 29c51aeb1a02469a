// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.control;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    @Nullable private Vec3 wanted;

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) { wanted = entity.m_20182_(); }

    @Nullable public Vec3 getWanted() { return wanted; }
}
