// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    /**
     * Only three of the game's decoration steps, so ordinals differ.
     */
    public enum Decoration { UNDERGROUND_STRUCTURES, SURFACE_STRUCTURES, STRONGHOLDS }
}
