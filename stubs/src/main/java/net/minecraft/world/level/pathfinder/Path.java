// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/** A straight walk to the target: no blocks stand in the way here. */
public record Path(BlockPos target) {}
