// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation;
    private final LookControl lookControl = new LookControl();
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private BlockPos restrictCenter = new BlockPos(0, 0, 0);
    private float restrictRadius = -1.0F;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        // Always a ground navigation here; Minecraft asks an overridable factory, so subclasses
        // can choose another kind.
        navigation = new GroundPathNavigation(this, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22277_, 16.0); }

    protected void m_8099_() {}

    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity value) { target = value; }
    /**
     * Empty here; Minecraft records the aggressive flag.
     */
    public void m_21561_(boolean value) {}

    public void m_21530_() {}
    public boolean m_6785_(double distance) { return true; }

    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public float getDropChance(EquipmentSlot slot) { return dropChances.getOrDefault(slot, 0.085F); }

    public void m_21446_(BlockPos center, int radius) { restrictCenter = center; restrictRadius = radius; }

    public BlockPos m_21534_() { return restrictCenter; }
    public float m_21535_() { return restrictRadius; }
    public boolean m_21536_() { return restrictRadius != -1.0F; }
    public void m_147271_() { restrictRadius = -1.0F; }

    public boolean isWithinRestriction(BlockPos pos) {
        return restrictRadius == -1.0F || restrictCenter.m_123331_(pos) < (double) (restrictRadius * restrictRadius);
    }

    public boolean isWithinRestriction() { return isWithinRestriction(m_20183_()); }

    /**
     * Deals only attack damage; Minecraft's attack also adds knockback and enchantment effects.
     */
    public boolean m_7327_(Entity target) { return target.m_6469_(new DamageSource(this), (float) getAttributeValue(Attributes.f_22281_)); }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type,
                                  SpawnGroupData data, CompoundTag tag) {
        return data;
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {}

    @Override
    protected void serverAiStep() {
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        // No move, look or jump control ticks here, and both selectors pick goals every tick;
        // Minecraft picks on alternate ticks.
        m_8024_();
    }

    protected void m_8024_() {}
}
