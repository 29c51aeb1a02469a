// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributeSupplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private BlockPos sleepingPos;
    public boolean swinging;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributeSupplier = DefaultAttributes.getSupplier(type);
        health = m_21233_();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_).add(Attributes.f_22279_).add(Attributes.f_22284_);
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.computeIfAbsent(attribute, attributeSupplier::create); }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance a = m_21051_(attribute);
        return a == null ? attribute.defaultValue() : a.getValue();
    }

    public float m_21223_() { return health; }
    public float m_21233_() { return (float) getAttributeValue(Attributes.f_22276_); }
    public void m_21153_(float value) { health = Math.max(0, Math.min(value, m_21233_())); }

    /**
     * No Forge heal event is posted before healing.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        if (m_5803_()) m_5796_();
        float armor = (float) Math.floor(getAttributeValue(Attributes.f_22284_));
        // Armor toughness is not read, so this is the real armor formula with toughness zero; hurt
        // cooldown, protection enchantments and absorption don't apply.
        amount *= 1.0F - Math.min(20.0F, Math.max(armor / 5.0F, armor - amount / 2.0F)) / 25.0F;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_ + 1;
        }
        m_21153_(health - amount);
        // Death only discards the entity; no death event or drops happen.
        if (health <= 0) discard();
        return true;
    }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public boolean m_6779_(LivingEntity target) {
        return target.m_6084_() && !(target instanceof Player p && (p.m_7500_() || p.m_5833_()));
    }

    /**
     * No block ray trace is made, so walls never block sight here, unlike the real check.
     */
    public boolean m_142582_(Entity other) { return other.m_9236_() == m_9236_() && m_20280_(other) < 128.0 * 128.0; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public void m_6674_(InteractionHand hand) { swinging = true; }

    public boolean m_5803_() { return sleepingPos != null; }

    public void m_5802_(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        if (state.m_60734_() instanceof BedBlock) m_9236_().setBlock(pos, state.setValue(BedBlock.f_49441_, true));
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.6875, pos.m_123343_() + 0.5);
        m_20124_(Pose.SLEEPING);
        sleepingPos = pos;
        m_20256_(Vec3.ZERO);
    }

    public void m_5796_() {
        if (sleepingPos == null) return;
        BlockState state = m_9236_().m_8055_(sleepingPos);
        if (state.m_60734_() instanceof BedBlock) m_9236_().setBlock(sleepingPos, state.setValue(BedBlock.f_49441_, false));
        m_20124_(Pose.STANDING);
        sleepingPos = null;
    }

    @Override
    public void tick() { super.tick(); if (m_6084_()) m_8107_(); }

    public void m_8107_() { if (!m_9236_().f_46443_) serverAiStep(); }

    protected void serverAiStep() {}

    protected void eat(FoodProperties food) {}

    public ItemStack completeUsingItem(ItemStack stack) {
        ItemStack used = stack.m_41777_();
        FoodProperties food = stack.getFoodProperties(this);
        if (food != null) {
            eat(food);
            if (!(this instanceof Player p && p.m_7500_())) stack.shrink(1);
        }
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, used, stack);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResultStack();
    }
}
