// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractIllager extends Monster {
    protected AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) { super(type, level); }

    /**
     * Minecraft also requires both illagers to be teamless.
     */
    @Override
    public boolean m_7307_(Entity other) { return other instanceof AbstractIllager || super.m_7307_(other); }
}
