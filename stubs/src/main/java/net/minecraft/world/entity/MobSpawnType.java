// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

/**
 * Only some of Minecraft's spawn types; values such as JOCKEY and BUCKET are absent.
 */
public enum MobSpawnType { NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, BREEDING, REINFORCEMENT, SPAWN_EGG, COMMAND, PATROL }
