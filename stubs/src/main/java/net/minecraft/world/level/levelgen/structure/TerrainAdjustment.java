// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.levelgen.structure;

public enum TerrainAdjustment { NONE, BURY, BEARD_THIN, BEARD_BOX }
