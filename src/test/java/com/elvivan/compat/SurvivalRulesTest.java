/*
 * Places players whose two food values are set to 0 and feeds them through completeUsingItem, then
 * checks the food variety rule and the mob spawn rules that the host's events apply. Eating the
 * same food again gives back less and sends a colored warning, and the diet remembers twelve
 * meals, even across respawn. Hostile spawns wait for night only when they are natural and in the
 * overworld, and drowned and phantoms are never added.
 */
package com.elvivan.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Food variety and mob rules, through the events the host posts. */
class SurvivalRulesTest {
    private static MinecraftServer server;
    private static final BlockPos AT = new BlockPos(0, 64, 0);

    @BeforeAll
    static void boot() { server = Host.start(Dist.DEDICATED_SERVER); }

    /**
     * Both food values are set to 0 so that the gain from every meal can be counted from zero.
     */
    private static ServerPlayer hungryPlayer(String name) {
        ServerPlayer p = server.getPlayerList().placeNewPlayer(name, 0, 64, 0);
        p.m_36324_().m_38705_(0);
        p.m_36324_().m_38717_(0);
        return p;
    }

    private static void eat(ServerPlayer p, net.minecraft.world.item.Item food, int times) {
        for (int i = 0; i < times; i++) p.completeUsingItem(new ItemStack(food));
    }

    @Test
    void eatingTheSameFoodAgainGivesBackLess() {
        ServerPlayer p = hungryPlayer("eater");
        eat(p, Items.BREAD, 3);
        // bread is 5 hunger, 0.6 saturation: the second meal takes back 1 and 1.2, the third 2 and 2.4
        assertEquals(12, p.m_36324_().m_38702_());
        assertEquals(11.6f, p.m_36324_().m_38722_(), 1e-4);
        // The first meal sends no message; the third bread gives 3 of 5 hunger, which is the 60%
        // in the second message.
        assertEquals(2, p.messages.size());
        assertEquals("Bread is worth only 60% now - try something else", p.messages.get(1).getString());
        assertTrue(((MutableComponent) p.messages.get(1)).getStyle().contains(ChatFormatting.YELLOW));
        eat(p, Items.APPLE, 1);
        // An apple that has not been eaten before adds its full 4, making 16, and sends no new
        // message.
        assertEquals(16, p.m_36324_().m_38702_());
        assertEquals(14.0f, p.m_36324_().m_38722_(), 1e-4);
        assertEquals(2, p.messages.size());
    }

    @Test
    void theDietRemembersTwelveMealsAndSurvivesRespawn() {
        ServerPlayer p = hungryPlayer("forgetful");
        eat(p, Items.BREAD, 1);
        eat(p, Items.APPLE, 12);
        int shown = p.messages.size();
        // The first bread has dropped out after the twelve apples.
        eat(p, Items.BREAD, 1); // 13 meals ago: forgotten, so full value and no message
        assertEquals(shown, p.messages.size());
        ServerPlayer respawned = server.getPlayerList().respawn(p, true);
        eat(respawned, Items.APPLE, 1); // eleven apples still remembered
        // A lower share is shown in red, where 60% was yellow.
        assertEquals("Apple is worth only 25% now - try something else", respawned.messages.get(0).getString());
        assertTrue(((MutableComponent) respawned.messages.get(0)).getStyle().contains(ChatFormatting.RED));
    }

    @Test
    void noHostileSpawnsByDayAndNoDrownedOrPhantoms() {
        ServerLevel overworld = server.overworld();
        overworld.setDayTime(6000);
        // At day time 6000, a natural zombie spawn is refused.
        assertNull(overworld.trySpawn(EntityType.ZOMBIE, AT, MobSpawnType.NATURAL));
        overworld.setDayTime(14000);
        assertNotNull(overworld.trySpawn(EntityType.ZOMBIE, AT, MobSpawnType.NATURAL));
        // Drowned and phantoms are refused whenever they are added, while a zombie added the same
        // way is kept.
        assertFalse(overworld.m_7967_(EntityType.DROWNED.create(overworld)));
        assertFalse(overworld.m_7967_(EntityType.PHANTOM.create(overworld)));
        assertTrue(overworld.m_7967_(EntityType.ZOMBIE.create(overworld)));
        assertFalse(overworld.getEntities().stream().anyMatch(e -> e.m_6095_() == EntityType.DROWNED || e.m_6095_() == EntityType.PHANTOM));
    }

    @Test
    void onlyNaturalOverworldHostileSpawnsWaitForTheNight() {
        ServerLevel overworld = server.overworld();
        // Day time 36999 is 12999 in the second day, one tick before the 13000 at which spawns are
        // allowed by night, so it still counts as day.
        overworld.setDayTime(24000 + 12999);
        assertNull(overworld.trySpawn(EntityType.ZOMBIE, AT, MobSpawnType.CHUNK_GENERATION));
        // Only natural spawns wait: chunk generation is refused, but a spawner and a natural cow
        // are allowed.
        assertNotNull(overworld.trySpawn(EntityType.ZOMBIE, AT, MobSpawnType.SPAWNER));
        assertNotNull(overworld.trySpawn(EntityType.COW, AT, MobSpawnType.NATURAL));
        ServerLevel nether = server.getLevel(Level.NETHER);
        nether.setDayTime(6000);
        // In the nether, a natural zombie spawns even at day time 6000.
        assertNotNull(nether.trySpawn(EntityType.ZOMBIE, AT, MobSpawnType.NATURAL));
        overworld.setDayTime(23000);
        // Day time 23000 counts as night, so a natural zombie spawns.
        assertNotNull(overworld.trySpawn(EntityType.ZOMBIE, AT, MobSpawnType.NATURAL));
    }
}
