/*
 * A wandering-trader subclass that sells tier- and role-based trades from SettlementTrades, stays
 * near a home block and calls settlement guards when hurt. Tier and role live in plain fields that
 * are saved, loaded and used for trades, and are also copied into synced entity data so the client
 * renderer can read them. The home is taken from saved data or set to the current block on the
 * first server tick, and then restricts movement to radius 10. Offers restock once per game day.
 */
package com.elvivan.compat.village;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A settlement merchant. Its trades depend on its tier (0 flint, 1 copper,
 * 2 bronze) and role ({@code "smith"} or a general settler); it stays near
 * its home position, never despawns and calls the settlement guards when hurt.
 */
public class Settler extends WanderingTrader {

    /**
     * Server-side tier used for trade building and saving; loading clamps it to 0..2, while tier()
     * reads the synced copy.
     */
    private int tier = 0;
    /**
     * Only the exact value "smith" changes trades and skin; any other value, the empty default
     * included, is a general settler.
     */
    private String role = "";

    /**
     * Synced copies let the client-side renderer read role and tier; the defaults are registered
     * in m_8097_.
     */
    private static final EntityDataAccessor<String> ROLE = SynchedEntityData
            .m_135353_(Settler.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Integer> TIER = SynchedEntityData
            .m_135353_(Settler.class, EntityDataSerializers.f_135028_);

    /** Home position the settler is restricted to. */
    @Nullable private BlockPos home;

    public Settler(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
        // Never despawn naturally.
        this.m_21530_();
        // Allow paths through doors.
        if (this.m_21573_() instanceof GroundPathNavigation nav) nav.m_26477_(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.5D)
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    /**
     * Replaces the parent's goals without calling super. A lower number means higher priority, so
     * floating, fleeing, panic and doors (1) come before trading (2), moving back to home (4) and
     * strolling (6).
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(1, new FleeGoal());
        f_21345_.m_25352_(1, new PanicGoal(this, 0.75D));
        f_21345_.m_25352_(1, new OpenDoorGoal(this, true)); // opens and closes doors behind it
        f_21345_.m_25352_(2, new TradeWithPlayerGoal(this));
        f_21345_.m_25352_(3, new LookAtTradingPlayerGoal(this));
        f_21345_.m_25352_(4, new MoveTowardsRestrictionGoal(this, 0.5D));
        f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.4D));
        f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    /** Avoids hostile monsters other than guards and neutral mobs. */
    class FleeGoal extends AvoidEntityGoal<Monster> {
        /**
         * Avoids monsters within 10 blocks at walk speed 0.6 and sprint speed 0.8, but ignores
         * SettlementGuard and any NeutralMob.
         */
        FleeGoal() {
            super(Settler.this, Monster.class,
                    e -> !(e instanceof SettlementGuard) && !(e instanceof NeutralMob), 10.0F, 0.6D, 0.8D,
                    EntitySelector.f_20406_::test);
        }

        @Override
        public boolean m_8036_() {
            // Without a home restriction, the vanilla check runs unchanged.
            if (!Settler.this.m_21536_()) return super.m_8036_();
            // Lift the home restriction while searching for a flee position,
            // so the settler may run outside its home radius; restore it afterwards.
            BlockPos savedHome = Settler.this.m_21534_();
            // The radius is stored as a float and cast to int, which loses nothing for the radius
            // of 10 this class sets.
            int savedRadius = (int) Settler.this.m_21535_();
            Settler.this.m_147271_();
            try {
                return super.m_8036_();
            } finally {
                // Runs even if the parent check throws, so the settler never stays unrestricted
                // after a flee search.
                Settler.this.m_21446_(savedHome, savedRadius);
            }
        }
    }

    /**
     * Super must run first so the parent's data is defined; both accessors need defaults here
     * before tier(), role() or the loader can read or set them.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ROLE, "");
        this.f_19804_.m_135372_(TIER, 0);
    }

    /**
     * Reads the synced value, so it works on clients, where the plain fields are never loaded.
     */
    public int tier() { return this.f_19804_.m_135370_(TIER); }
    public String role() { return this.f_19804_.m_135370_(ROLE); }

    /**
     * Appends to the existing offers, and the choice uses the plain tier and role fields, not the
     * synced ones.
     */
    @Override
    protected void m_7604_() {
        MerchantOffers offers = this.m_6616_();
        for (MerchantOffer o : "smith".equals(this.role)
                ? SettlementTrades.buildSmith(this.tier, this.f_19796_)
                : SettlementTrades.build(this.tier, this.f_19796_)) {
            offers.add(o);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Home setup and restocking run only on the server.
        if (this.m_9236_().f_46443_) return;

        if (this.home == null) {
            // Reached only when no Home was loaded; it fixes home at the current block position
            // with radius 10, and it is never reassigned afterward.
            this.home = this.m_20183_();
            this.m_21446_(this.home, 10);
        }

        // daily restock at day time 1000
        if (this.m_9236_().m_46468_() % 24000L == 1000L && this.f_35261_ != null) {
            this.f_35261_.forEach(MerchantOffer::m_45372_);
        }

    }

    /**
     * Reacts only when damage was applied on the server. A player that passes the m_7500_ check
     * triggers an alarm; a player failing it is still a LivingEntity, so it reaches the defend
     * branch instead. Non-living damage sources call no guards.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && !this.m_9236_().f_46443_ && source.m_7639_() instanceof Player p && !p.m_7500_()) {
            SettlementGuard.alarm((ServerLevel) this.m_9236_(), this.m_20183_(), p);
        } else if (hurt && !this.m_9236_().f_46443_ && source.m_7639_() instanceof LivingEntity attacker) {
            SettlementGuard.defend((ServerLevel) this.m_9236_(), this.m_20183_(), attacker);
        }
        return hurt;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type,
                                  @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Set again at spawn, alongside the constructor call.
        this.m_21530_();
        return super.m_6518_(level, difficulty, type, data, tag);
    }

    @Override
    public boolean m_6785_(double distance) { return false; } // never despawns when far from players

    /**
     * Home is stored as one packed long, and only when set, so an entity saved before its first
     * server tick has no Home.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Tier", this.tier);
        tag.m_128359_("Role", this.role);
        if (this.home != null) tag.m_128356_("Home", this.home.m_121878_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing Tier reads as 0; out-of-range values clamp, so 5 becomes 2 and -1 becomes 0.
        this.tier = Math.max(0, Math.min(2, tag.m_128451_("Tier")));
        this.role = tag.m_128461_("Role");
        // Pushing the loaded values into synced data is what lets clients see the saved role and
        // tier.
        this.f_19804_.m_135381_(ROLE, this.role);
        this.f_19804_.m_135381_(TIER, this.tier);
        // Restores the radius-10 restriction; without this tag, m_8107_ picks a new home on the
        // first tick.
        if (tag.m_128441_("Home")) {
            this.home = BlockPos.m_122022_(tag.m_128454_("Home"));
            this.m_21446_(this.home, 10);
        }
    }
}
