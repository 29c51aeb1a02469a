// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final String name;
    private int containerCounter;
    public GameType gameMode = GameType.SURVIVAL;
    public AbstractContainerMenu containerMenu;
    public final List<Component> messages = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22279_, 0.1).add(Attributes.f_22281_);
    }

    public String getName() { return name; }
    public Inventory getInventory() { return inventory; }
    public FoodData m_36324_() { return foodData; }
    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { return !m_7500_() && !m_5833_() && super.m_6469_(source, amount); }

    @Override
    protected void eat(FoodProperties food) { foodData.eat(food.m_38744_(), food.m_38745_()); }

    /**
     * Stores the message in a list and ignores the action-bar flag; Minecraft's base Player shows
     * nothing.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.m_7208_(containerCounter, inventory, this);
        return OptionalInt.of(containerCounter);
    }

    public void closeContainer() {
        if (containerMenu == null) return;
        containerMenu.m_6877_(this);
        // Minecraft falls back to the player's own inventory menu, never null.
        containerMenu = null;
    }
}
