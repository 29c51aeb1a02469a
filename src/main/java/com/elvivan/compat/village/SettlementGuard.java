/*
 * Runs a guard's whole routine. On its first server tick it fixes a post at its spawn block, picks
 * the nearest bed head, applies its tier's armour and health and finds the settlers' center. Every
 * 20 ticks after that it re-aims its movement restriction when night starts or ends, refills its
 * axe and checks the center. It also provokes nearby idle monsters and heals over time. Goals
 * ranked by priority choose between retreating, chasing, resting at the post and strolling at
 * night, while targets come from the target goals, alarm, defend and callForHelp. Post, bed,
 * center, tier and grudges are saved and reloaded.
 */
package com.elvivan.compat.village;

import com.elvivan.compat.MobRules;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The settlement's militia. A Vindicator that never despawns, rests at its post by day,
 * patrols around the settlers' center at night and attacks hostile monsters and players
 * it holds a grudge against.
 *
 * <p>The grudge list does not expire and is saved with the entity.</p>
 */
public class SettlementGuard extends Vindicator {
    /** Restriction radius around the settlement center while patrolling at night. */
    static final int PATROL = 28;
    /** Give up a chase beyond this distance. */
    static final int CHASE_LIMIT = 40;

    /**
     * Indexes the three-entry armour, health, axe id and fallback arrays; loading clamps it to
     * 0..2 so those lookups stay in bounds.
     */
    private int tier = 0; // 0 flint, 1 copper, 2 bronze
    /**
     * Set to the guard's block on its first server tick; while it is null, m_8107_ keeps calling
     * firstTick. It is also the daytime anchor for RestGoal and the restriction.
     */
    @Nullable private BlockPos post;
    /**
     * Head block of the nearest bed found around the post, or null when the scan found none; in
     * that case sleep lies down in place.
     */
    @Nullable private BlockPos bed;
    /** Mean position of nearby settlers: where night patrols revolve around. */
    @Nullable private BlockPos center;
    /**
     * Player UUIDs; in this class only alarm adds to the set and only loading clears it, so a
     * grudge lasts as long as the saved entity does.
     */
    private final Set<UUID> grudges = new HashSet<>();
    /**
     * Starts far in the past so a new guard counts as long unhurt: at tick 0, 0 - (-1000) = 1000,
     * which is above the 100-tick heal delay.
     */
    private int lastHurtTick = -1000;
    /**
     * Ticks before RetreatGoal may start again; set to 100 when a retreat ends and counted down
     * once per m_8107_ call.
     */
    private int retreatCooldown;
    /**
     * Day/night state the current restriction was set for; when it differs from the actual state,
     * the restriction is set again.
     */
    private boolean nightMode;

    public SettlementGuard(EntityType<? extends Vindicator> type, Level level) {
        super(type, level);
        m_21530_();
        // The same door setting is applied again in m_8024_ to whatever navigation is current at
        // that point.
        if (m_21573_() instanceof GroundPathNavigation nav) nav.m_26477_(true);
    }

    /**
     * The armour of 4 and health of 30 equal tier 0 in firstTick, which overwrites both with the
     * tier's own values on the first tick.
     */
    public static AttributeSupplier.Builder m_34104_() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 32.0D)
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22278_, 0.4D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win: RetreatGoal at 1 can take movement from ChaseGoal at 3 and RestGoal
        // at 4, and the lower-priority movement goals run only when those leave the move flag
        // free.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new RetreatGoal());
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
        this.f_21345_.m_25352_(2, new AvoidEntityGoal<>(this, Creeper.class, 6.0f, 1.0D, 1.2D));
        this.f_21345_.m_25352_(3, new ChaseGoal());
        this.f_21345_.m_25352_(4, new RestGoal());
        this.f_21345_.m_25352_(5, new MoveTowardsRestrictionGoal(this, 0.8D));
        // Strolls only at night, with m_25746_(60) applied in the instance initializer, so by day
        // movement is left to RestGoal and the post restriction.
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.6D, 0.001f) {
            { m_25746_(60); }
            @Override public boolean m_8036_() { return isNightTime() && super.m_8036_(); }
        });
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Settler.class, SettlementGuard.class));
        // Players become targets only while the guard is awake and holds a grudge against them,
        // and never while they are in creative or spectator mode.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<Player>(this, Player.class, 20, true, false,
                e -> !isAsleep() && grudges.contains(e.m_20148_()) && !((Player) e).m_7500_() && !e.m_5833_()));
        // Monster defense only at night, and only inside the patrol area.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Monster.class, 20, true, false,
                e -> isNightTime() && !isAsleep() && isHostile(e) && inPatrolArea(e.m_20183_())));
    }

    /** Monsters other than guards, creepers and neutral mobs. */
    static boolean isHostile(LivingEntity e) {
        // Shared by the monster target goal, defend, callForHelp, ChaseGoal and the provoking scan
        // in m_8107_, so a change here shifts all of them.
        return e instanceof Monster
                && !(e instanceof SettlementGuard)
                && !(e instanceof Creeper)
                && !(e instanceof NeutralMob);
    }

    boolean isNightTime() {
        // Reduces world time to a position within a 24000-tick day before comparing it with the
        // night bounds; the end bound is exclusive.
        long t = m_9236_().m_46468_() % 24000L;
        return t >= MobRules.NIGHT_START && t < MobRules.NIGHT_END;
    }

    boolean isAsleep() { return m_20089_() == Pose.SLEEPING; }

    /**
     * With neither center nor post, every position counts as inside. The bound is CHASE_LIMIT
     * squared: 40 × 40 = 1600.
     */
    private boolean inPatrolArea(BlockPos pos) {
        // Prefers the settlers' center and falls back to the post.
        BlockPos c = center != null ? center : post;
        return c == null || c.m_123331_(pos) <= CHASE_LIMIT * CHASE_LIMIT;
    }

    private void sleep() {
        // Returns early so a guard that is already sleeping is not posed or bedded again on every
        // tick.
        if (isAsleep()) return;
        BlockState s = bed != null ? m_9236_().m_8055_(bed) : null;
        // Uses the bed only while that position still holds a BedBlock whose f_49441_ property is
        // false; if the bed is broken or replaced, the guard lies down where it stands.
        if (s != null && s.m_60734_() instanceof BedBlock && !s.m_61143_(BedBlock.f_49441_)) {
            m_5802_(bed);
        } else {
            m_20124_(Pose.SLEEPING);
        }
    }

    void wake() {
        // Undoes both branches of sleep: the m_5803_/m_5796_ pair covers the bed path, and the
        // second check clears a bare SLEEPING pose if one remains.
        if (m_5803_()) m_5796_();
        if (m_20089_() == Pose.SLEEPING) m_20124_(Pose.STANDING);
    }

    /**
     * Daytime routine: walk to the post, then sleep there. It also takes the look and jump flags,
     * so lower-priority goals cannot turn or move the guard while it rests. Stopping it always
     * wakes the guard.
     */
    class RestGoal extends Goal {
        private int repath;

        RestGoal() { this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP)); }

        @Override
        public boolean m_8036_() {
            // Needs daylight, no target and a false m_20069_ check; when a target appears the goal
            // ends and m_8041_ wakes the guard.
            return !isNightTime() && m_5448_() == null && !SettlementGuard.this.m_20069_();
        }

        /**
         * Setting repath to zero makes the first tick request a path at once, because --repath
         * then gives -1.
         */
        @Override public void m_8056_() { repath = 0; }
        @Override public void m_8041_() { wake(); }
        @Override public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            if (isAsleep()) {
                SettlementGuard.this.m_21573_().m_26573_();
                SettlementGuard.this.m_20256_(SettlementGuard.this.m_20184_().m_82542_(0.0, 1.0, 0.0));
                return;
            }
            // Within 2.5 of the post's block center, or with no post at all, the guard stops and
            // sleeps where it is.
            if (post == null || SettlementGuard.this.m_20275_(post.m_123341_() + 0.5, post.m_123342_(), post.m_123343_() + 0.5) <= 2.5) {
                SettlementGuard.this.m_21573_().m_26573_();
                sleep();
                return;
            }
            // Requests a path again only every 40 to 59 ticks (40 plus a random 0..19), not on
            // every tick.
            if (--repath <= 0) {
                SettlementGuard.this.m_21573_().m_26519_(post.m_123341_() + 0.5, post.m_123342_(), post.m_123343_() + 0.5, 0.7);
                repath = 40 + SettlementGuard.this.m_217043_().m_188503_(20);
            }
        }
    }

    /**
     * Melee pursuit of the current target; gives up once the target leaves the patrol area.
     */
    class ChaseGoal extends Goal {
        /**
         * repath counts down to the next path request and attackCooldown to the next swing;
         * failedPaths counts consecutive path requests that returned null.
         */
        private int repath, attackCooldown, failedPaths;

        ChaseGoal() { this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK)); }

        @Override
        public boolean m_8036_() {
            LivingEntity t = m_5448_();
            // A dead target, or a player turned creative or spectator, is cleared here: nothing else
            // drops one that alarm, defend or callForHelp set, and it would keep the guard from
            // resting and answering calls.
            if (t != null && (!t.m_6084_() || t instanceof Player p && (p.m_7500_() || p.m_5833_()))) {
                m_6710_(null);
                return false;
            }
            // After the clearing branch above, this is true exactly when a living target exists.
            return t != null && t.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity t = m_5448_();
            // Stops without clearing the target, so a target that died or changed mode is left for
            // m_8036_ to clear.
            if (t == null || !t.m_6084_() || t instanceof Player p && (p.m_7500_() || p.m_5833_())) return false;
            // The chase ends when the target leaves the patrol area, whatever its distance from
            // the guard, and the target is dropped so RestGoal's no-target condition can hold
            // again.
            if (!inPatrolArea(t.m_20183_())) {
                m_6710_(null);
                return false;
            }
            return true;
        }

        @Override
        public void m_8056_() {
            wake();
            m_21561_(true);
            // Offsets the first path request by m_19879_() % 10 ticks, which differs between
            // guards whose values differ.
            repath = m_19879_() % 10;
            failedPaths = 0;
            LivingEntity t = m_5448_();
            // Only a target that passes isHostile brings in more guards; a player target never
            // does.
            if (t != null && isHostile(t)) callForHelp(t);
        }

        @Override
        public void m_8041_() {
            m_21561_(false);
            m_21573_().m_26573_();
        }

        @Override public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            LivingEntity t = m_5448_();
            if (t == null) return;
            m_21563_().m_24960_(t, 30.0f, 30.0f);
            double d = m_20280_(t);
            if (--repath <= 0) {
                if (d > 1.5) {
                    // Within 1.5 of the target no new path is requested, but the countdown below
                    // still resets.
                    Path path = m_21573_().m_6570_(t, 0);
                    if (path != null) {
                        m_21573_().m_26536_(path, 1.1);
                        failedPaths = 0;
                    } else {
                        failedPaths++;
                    }
                }
                // The wait grows with distance and with failures and is capped: with d above 256
                // and two failed paths it is 20 + 20 + 0..4 = 40 to 44 ticks, and five failures
                // give 70, cut to 60.
                repath = Math.min(60, (d > 256.0 ? 20 : 10) + failedPaths * 10 + m_217043_().m_188503_(5));
            }
            if (attackCooldown > 0) attackCooldown--;
            // Compared with d as it stands: if m_20205_ gives 0.6 for both, reach is 0.6 × 2 × 0.6
            // × 2 + 0.6 = 2.04.
            double reach = m_20205_() * 2.0F * m_20205_() * 2.0F + t.m_20205_();
            // A swing needs reach, an elapsed 20-tick cooldown and a passing m_142582_ check on
            // the target.
            if (d <= reach && attackCooldown <= 0 && m_142582_(t)) {
                m_6674_(InteractionHand.MAIN_HAND);
                m_7327_(t);
                attackCooldown = 20;
            }
        }
    }

    /** Alerts up to two nearby idle guards (awake only, never sleepers) to the same target. */
    private void callForHelp(LivingEntity enemy) {
        // Searches the hitbox grown by 16 on every side; helpers are taken in the order the search
        // returns them, and the loop stops after the second.
        if (m_9236_() instanceof ServerLevel sl) {
            int n = 0;
            for (SettlementGuard g : sl.m_6443_(SettlementGuard.class, m_20191_().m_82400_(16.0),
                    g -> g != this && g.m_5448_() == null && !g.isAsleep())) {
                g.m_6710_(enemy);
                if (++n >= 2) break;
            }
        }
    }

    /**
     * Self-preservation: under 35% health, move away from the target and regenerate slowly,
     * until health reaches 70%, the target is gone or 240 ticks pass.
     */
    class RetreatGoal extends Goal {
        /**
         * ticks measures the retreat against the 240 cap and paces the healing; repath waits 20
         * ticks between choices of a new flight position.
         */
        private int ticks;
        private int repath;

        RetreatGoal() { this.m_7021_(EnumSet.of(Flag.MOVE)); }

        @Override
        public boolean m_8036_() {
            LivingEntity t = m_5448_();
            // With a maximum of 30, a retreat starts below 10.5, and m_8045_ keeps it going until
            // health reaches 21.
            return retreatCooldown <= 0 && t != null && t.m_6084_() && m_21223_() < m_21233_() * 0.35f;
        }

        @Override
        public boolean m_8045_() {
            LivingEntity t = m_5448_();
            return t != null && t.m_6084_() && m_21223_() < m_21233_() * 0.7f && ticks < 240;
        }

        /**
         * Clears the m_21561_ flag that ChaseGoal sets while it fights.
         */
        @Override public void m_8056_() { ticks = 0; repath = 0; m_21561_(false); }
        @Override public void m_8041_() { retreatCooldown = 100; } // pause before the next retreat
        @Override public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            ticks++;
            // Heals one point every 20 ticks, so a full 240-tick retreat restores at most 12.
            if (m_21223_() < m_21233_() && ticks % 20 == 0) m_5634_(1.0f); // regen, slowly
            LivingEntity t = m_5448_();
            if (t == null) return;
            if (--repath <= 0) {
                repath = 20;
                // The flight position is computed away from the target's position with range
                // arguments 12 and 6; if none is found, the current path stays and another try
                // comes 20 ticks later.
                Vec3 away = DefaultRandomPos.m_148407_(SettlementGuard.this, 12, 6, t.m_20182_());
                if (away != null) m_21573_().m_26519_(away.f_82479_, away.f_82480_, away.f_82481_, 1.25);
            }
        }
    }

    /** Every guard within 48 blocks holds a lasting grudge against the attacker; up to six of them turn on him. */
    public static void alarm(ServerLevel level, BlockPos at, Player attacker) {
        int n = 0;
        for (SettlementGuard g : level.m_45976_(SettlementGuard.class, new AABB(at).m_82400_(48.0))) {
            // Recorded for every guard in the 48-block box, including the ones skipped below.
            g.grudges.add(attacker.m_20148_());
            // Guards already on the attacker are skipped without being counted; the others count,
            // and from the seventh on (n > 6) they keep only the grudge. For example, nine idle
            // guards give six turned and three holding just the grudge.
            if (g.m_5448_() == attacker || ++n > 6) continue;
            // A sleeping guard is woken before it receives the target.
            g.wake();
            g.m_6710_(attacker);
        }
    }

    /** At night, sends up to three nearby awake, idle guards onto a hostile monster. */
    public static void defend(ServerLevel level, BlockPos at, LivingEntity monster) {
        // Guards, creepers and neutral mobs are ignored here, even when they are monsters.
        if (!isHostile(monster)) return;
        int n = 0;
        // Each guard's own night check applies, and only awake guards without a target qualify;
        // the loop stops after the third.
        for (SettlementGuard g : level.m_6443_(SettlementGuard.class, new AABB(at).m_82400_(32.0),
                g -> g.isNightTime() && !g.isAsleep() && g.m_5448_() == null)) {
            g.m_6710_(monster);
            if (++n >= 3) break;
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Reacts only when the damage landed and f_46443_ is false, which is the condition the
        // ServerLevel cast below relies on.
        if (hurt && !m_9236_().f_46443_) {
            // Restarts the heal delay that m_8107_ measures from this tick.
            lastHurtTick = f_19797_;
            wake();
            // Damage from a non-creative player puts every guard within 48 blocks on alert through
            // alarm.
            if (source.m_7639_() instanceof Player p && !p.m_7500_()) {
                alarm((ServerLevel) m_9236_(), m_20183_(), p);
            }
        }
        return hurt;
    }

    // ---- allies: settlers and guards are friends, illagers are not ----

    @Override
    public boolean m_7307_(Entity other) {
        // Settlers and guards always count as allies and illagers never do, whatever super would
        // answer; anything else follows the inherited rule.
        if (other instanceof Settler || other instanceof SettlementGuard) return true;
        if (other instanceof AbstractIllager) return false;
        return super.m_7307_(other);
    }

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Settlers and guards are refused as targets before super is consulted.
        if (target instanceof Settler || target instanceof SettlementGuard) return false;
        return super.m_6779_(target);
    }

    @Override protected void m_8024_() { // keep door opening enabled on the current navigation
        super.m_8024_();
        if (m_21573_() instanceof GroundPathNavigation nav) nav.m_26477_(true);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Stops here when f_46443_ is true, so the setup and timers below run only when it is
        // false.
        if (m_9236_().f_46443_) return;
        // post doubles as the setup flag: firstTick runs once, and a guard loaded with a saved
        // post never runs it.
        if (post == null) firstTick();
        if (retreatCooldown > 0) retreatCooldown--;
        // Runs every 20 ticks, offset per guard by m_19879_().
        if ((f_19797_ + m_19879_()) % 20 == 0) {
            boolean night = isNightTime();
            // A guard that found no settlers at setup keeps looking at each nightly check; once a
            // center is set, it is never recomputed.
            if (center == null && night) findCenter();
            // Applied again on a change between day and night, or whenever m_21536_ returns false.
            if (night != nightMode || !m_21536_()) {
                nightMode = night;
                // Night: patrol around the settlement center. Day: stay close to the post.
                if (night) m_21446_(center != null ? center : post, PATROL);
                else m_21446_(post, 6);
            }
            // Equips the tier's axe again when the m_41619_ check on the main-hand stack holds.
            if (m_21205_().m_41619_()) m_8061_(EquipmentSlot.MAINHAND, axe());
        }
        // Nearby idle hostiles that can see an awake guard make it their target
        if ((f_19797_ + m_19879_()) % 40 == 0 && !isAsleep()) {
            // Runs every 40 ticks and only while the guard is awake; the search box is the guard's
            // hitbox grown by 12.
            for (Monster m : m_9236_().m_6443_(Monster.class, m_20191_().m_82400_(12.0),
                    x -> isHostile(x) && x.m_5448_() == null && x.m_142582_(this))) {
                m.m_6710_(this);
            }
        }
        if (m_21223_() < m_21233_() && m_6084_()) {
            // Heal while asleep, or slower once 100 ticks have passed since the last hit.
            int every = isAsleep() ? 20 : (f_19797_ - lastHurtTick > 100 ? 40 : 0);
            // A value of 0 skips the modulo, which would otherwise divide by zero.
            if (every > 0 && f_19797_ % every == 0) m_5634_(1.0f);
        }
    }

    private void firstTick() {
        // The spawn block becomes the post; the bed scan covers a 7 × 3 × 7 box around it and
        // keeps only head halves.
        post = m_20183_();
        double best = Double.MAX_VALUE;
        for (BlockPos p : BlockPos.m_121940_(post.m_7918_(-3, -1, -3), post.m_7918_(3, 1, 3))) {
            BlockState s = m_9236_().m_8055_(p);
            if (s.m_60734_() instanceof BedBlock && s.m_61143_(BedBlock.f_49440_) == BedPart.HEAD) {
                double d = p.m_123331_(post);
                // Nearest by m_123331_; on a tie the first bed found is kept, because the
                // comparison is strict.
                if (d < best) { best = d; bed = p.m_7949_(); }
            }
        }
        // Armour and health step with the tier.
        double[] armor = {4.0, 7.0, 10.0};
        double[] health = {30.0, 34.0, 38.0};
        // Indexed by tier, so tier 0 keeps the 4 armour and 30 health from m_34104_, while tier 2
        // gets 10 and 38.
        m_21051_(Attributes.f_22284_).m_22100_(armor[tier]);
        m_21051_(Attributes.f_22276_).m_22100_(health[tier]);
        // Health is raised to the new maximum so a guard of a higher tier starts full.
        m_21153_(m_21233_());
        findCenter();
        nightMode = !isNightTime(); // forces the restriction update on the first periodic check
    }

    /** Mean position of the settlers within 48 blocks; left unchanged if there are none. */
    private void findCenter() {
        // Example: settlers at x 0, 10 and 20 give x 10; y and z are averaged the same way before
        // conversion to a block position.
        List<Settler> settlers = m_9236_().m_45976_(Settler.class, m_20191_().m_82400_(48.0));
        if (settlers.isEmpty()) return;
        double x = 0, y = 0, z = 0;
        for (Settler s : settlers) { x += s.m_20185_(); y += s.m_20186_(); z += s.m_20189_(); }
        int n = settlers.size();
        center = BlockPos.m_274561_(x / n, y / n, z / n);
    }

    /** The tier's axe from its mod, or a vanilla fallback when that item is missing. */
    private ItemStack axe() {
        // ids and fallback share the tier index; tiers 0 and 1 use the same fallback item.
        String[] ids = {"notreepunching:flint_axe", "leafscopperbackport:copper_axe", "kubejs:bronze_axe"};
        Item[] fallback = {Items.f_42428_, Items.f_42428_, Items.f_42386_};
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(ids[tier]));
        return new ItemStack(item != null && item != Items.f_41852_ ? item : fallback[tier]); // missing entries resolve to AIR
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // Gives the tier's axe whatever the random source and difficulty.
        m_8061_(EquipmentSlot.MAINHAND, axe());
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Super runs first, so the tier's axe set afterwards is what the main hand holds; m_21530_
        // is applied again, as in the constructor.
        SpawnGroupData d = super.m_6518_(level, difficulty, reason, data, tag);
        m_8061_(EquipmentSlot.MAINHAND, axe());
        m_21409_(EquipmentSlot.MAINHAND, 0.25f);
        m_21530_();
        return d;
    }

    public boolean m_37882_() { return false; }
    /**
     * m_6935_ is decided per player by the grudge set; the other overrides here answer false
     * unconditionally.
     */
    public boolean m_6935_(Player player) { return grudges.contains(player.m_20148_()); }
    public boolean m_8028_() { return false; }
    @Override public boolean m_6785_(double distance) { return false; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Positions are stored as packed longs, each one only when set; on load an absent key
        // leaves the field as it was.
        tag.m_128405_("Tier", tier);
        if (post != null) tag.m_128356_("Post", post.m_121878_());
        if (bed != null) tag.m_128356_("Bed", bed.m_121878_());
        if (center != null) tag.m_128356_("Center", center.m_121878_());
        ListTag list = new ListTag();
        // Each UUID becomes one list entry; loading reads back entries of type 11, the NBT
        // int-array type.
        for (UUID u : grudges) list.add(NbtUtils.m_129226_(u));
        tag.m_128365_("Grudges", list);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Clamped so that a bad saved tier still indexes the three-entry arrays: 5 becomes 2 and
        // -1 becomes 0.
        tier = Math.max(0, Math.min(2, tag.m_128451_("Tier")));
        if (tag.m_128441_("Post")) post = BlockPos.m_122022_(tag.m_128454_("Post"));
        if (tag.m_128441_("Bed")) bed = BlockPos.m_122022_(tag.m_128454_("Bed"));
        if (tag.m_128441_("Center")) center = BlockPos.m_122022_(tag.m_128454_("Center"));
        // Cleared before reading so loading replaces the set instead of merging into it.
        grudges.clear();
        for (Tag t : tag.m_128437_("Grudges", 11)) grudges.add(NbtUtils.m_129233_(t));
    }
}
