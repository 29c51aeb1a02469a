package com.elvivan.compat;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Two explicit, global guarantees the pack wants:
 *
 *  - Drowned and Phantoms never exist.
 *  - No natural or chunk-generation hostile spawn in the overworld outside the
 *    night (13000–23000).
 */
@Mod.EventBusSubscriber(modid = SrmCompat.MODID)
public final class MobRules {

    public static final int NIGHT_START = 13000;
    public static final int NIGHT_END = 23000;

    private MobRules() {}

    private static final Set<String> NEVER = Set.of(
            "minecraft:drowned",
            "minecraft:phantom");

    /**
     * Uses the time of day modulo a full day; both ends are inclusive, so ticks 13000 through
     * 23000 count as night.
     */
    public static boolean isNight(Level level) {
        long t = level.m_46468_() % 24000L;
        return t >= NIGHT_START && t <= NIGHT_END;
    }

    /** Overworld hostile-spawn suppression by day, for natural and chunk-generation spawns. */
    @SubscribeEvent
    public static void onPositionCheck(MobSpawnEvent.PositionCheck event) {
        // Only entities marked as Enemy are affected, and passive mobs are never checked here.
        if (!(event.getEntity() instanceof Enemy)) return;
        // Only intercept natural and chunk-generation spawns.
        MobSpawnType t = event.getSpawnType();
        // Spawner, spawn-egg, command and reinforcement spawns pass through, even during the day.
        if (t != MobSpawnType.NATURAL
                && t != MobSpawnType.CHUNK_GENERATION) return;
        ServerLevel level = event.getLevel().m_6018_();
        // Other dimensions keep their own spawning whatever the time.
        if (level.m_46472_() != Level.f_46428_) return;
        if (!isNight(level)) {
            event.setResult(Event.Result.DENY);
        }
    }

    /** Absolute: Drowned and Phantoms cannot manifest into the world at all. */
    @SubscribeEvent
    public static void onJoin(EntityJoinLevelEvent event) {
        // Client-side joins are ignored and only the server cancels; this also stops spawns from
        // eggs and commands.
        if (event.getLevel().m_5776_()) return;
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        if (key == null) return;
        if (NEVER.contains(key.toString())) event.setCanceled(true);
    }
}
