// Stand-in for Minecraft 1.20.1.
package net.minecraft.client.model;

import net.minecraft.world.entity.monster.AbstractIllager;

/**
 * Holds no parts, unlike the game's model built from a ModelPart.
 */
public class IllagerModel<T extends AbstractIllager> extends EntityModel<T> {}
