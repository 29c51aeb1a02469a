// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class Vindicator extends AbstractIllager {
    public Vindicator(EntityType<? extends Vindicator> type, Level level) { super(type, level); }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type,
                                  SpawnGroupData data, CompoundTag tag) {
        SpawnGroupData d = super.m_6518_(level, difficulty, type, data, tag);
        m_213945_(m_217043_(), difficulty);
        return d;
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // Always equips an iron axe and ignores both arguments; Minecraft skips the axe when the
        // mob belongs to a raid.
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42386_));
    }
}
