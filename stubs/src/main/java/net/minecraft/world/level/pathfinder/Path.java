// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public record Path(BlockPos target) {}
