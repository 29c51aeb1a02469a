// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cow extends AgeableMob {
    /**
     * Adds no goals of its own, unlike Minecraft's cow.
     */
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }
}
