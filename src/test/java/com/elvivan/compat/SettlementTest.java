/*
 * Spawns settlers and guards in the server overworld, by spawn egg or from NBT. The level is then
 * ticked directly, and the behavior that follows is checked. Settlers trade by tier and role, keep
 * a home and restock at day time 1000. Guards arm themselves, sleep at their post by day, patrol
 * and fight at night, and retreat when low. A hurt settler turns guards against its attacker. Each
 * test works around its own x range (0, 1000 and 2000), because the level and its entities are
 * shared.
 */
package com.elvivan.compat;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.elvivan.compat.village.SettlementGuard;
import com.elvivan.compat.village.Settler;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Settlers and guards as the level ticks them; each test works far from the others' entities. */
class SettlementTest {
    /**
     * The one overworld is shared by every test, so the day time set by one test stays until the
     * next test sets it.
     */
    static ServerLevel level;

    @BeforeAll
    static void boot() {
        level = Host.start(Dist.DEDICATED_SERVER).overworld();
        // kubejs:bronze_ingot is registered so that the tier-2 smith trade can cost bronze ingots.
        Host.otherModItem("kubejs:bronze_ingot", new Item(new Item.Properties()));
    }

    @SuppressWarnings("unchecked")
    static <T> T egg(String id, int x, int z) {
        return (T) ((SpawnEggItem) Host.item("srmcompat:" + id + "_spawn_egg")).useOn(level, new BlockPos(x, 64, z));
    }

    static <T extends Entity> T load(String id, int x, int tier, String role) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", "srmcompat:" + id);
        // Pos is written as a single string, centred on the block at x, y 65, z 0.
        tag.m_128359_("Pos", x + ".5,65,0.5");
        tag.m_128405_("Tier", tier);
        tag.m_128359_("Role", role);
        return add(tag);
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> T add(CompoundTag tag) {
        // Loading alone does not put the entity in the world; it must also be added to the level
        // before ticks reach it.
        Entity e = EntityType.loadEntity(tag, level);
        level.m_7967_(e);
        return (T) e;
    }

    static void tick(int n) { for (int i = 0; i < n; i++) level.tick(); }
    static String name(ItemStack s) { return ForgeRegistries.ITEMS.getKey(s.m_41720_()) + "*" + s.m_41613_(); }
    /**
     * Each offer becomes "cost*count>result*count", for example
     * "kubejs:bronze_ingot*3>srmcompat:bronze_skillet_head*1".
     */
    static List<String> offers(Settler s) { return s.m_6616_().stream().map(o -> name(o.getCostA()) + ">" + name(o.getResult())).toList(); }

    @Test
    void settlerTradesByTierAndRoleKeepsItsHomeAndRestocksAtDayTime1000() {
        // Starting at 999 means the first tick reaches 1000, the restock time.
        level.setDayTime(999);
        Settler smith = load("settler", 0, 2, "smith");
        assertEquals(List.of("kubejs:bronze_ingot*3>srmcompat:bronze_skillet_head*1"), offers(smith));
        // A settler from the egg trades six offers, none of which costs an ingot.
        List<String> flint = offers(egg("settler", 4, 0));
        assertEquals(6, flint.size());
        assertFalse(flint.toString().contains("ingot"), flint::toString);

        MerchantOffer offer = smith.m_6616_().get(0);
        offer.increaseUses();
        assertFalse(smith.m_21536_());
        // One tick sets the home to the settler's position and resets the used offer to 0.
        tick(1);
        BlockPos home = smith.m_20183_();
        assertEquals(home, smith.m_21534_());
        assertEquals(0, offer.getUses());
        offer.increaseUses();
        // The next tick is past 1000, so the use is kept: restocking happens at 1000 only.
        tick(1);
        assertEquals(1, offer.getUses());
        Zombie z = EntityType.ZOMBIE.create(level);
        z.m_6034_(2.5, 65, 0.5);
        level.m_7967_(z);
        // The zombie starts two blocks away; after 30 ticks, m_20280_ to it exceeds 36.
        tick(30);
        assertTrue(smith.m_20280_(z) > 36, "flees");
        // Fleeing leaves the home position unchanged and the m_21535_ value at 10.
        assertEquals(home, smith.m_21534_());
        assertEquals(10, smith.m_21535_());

        // Saving and reloading keeps the home, the value of 10 and the same offers.
        Settler back = (Settler) EntityType.loadEntity(smith.save(), level);
        assertEquals(home, back.m_21534_());
        assertEquals(10, back.m_21535_());
        assertEquals(offers(smith), offers(back));
    }

    @Test
    void guardArmsOnFirstTickSleepsAtItsPostByDayPatrolsAndFightsAtNightAndRetreatsWhenLow() {
        // At day time 1000, the guard is expected to be asleep at its post.
        level.setDayTime(1000);
        BlockPos bed = new BlockPos(1002, 65, 1);
        level.setBlock(bed, Blocks.RED_BED.defaultBlockState().setValue(BedBlock.f_49440_, BedPart.HEAD));
        SettlementGuard g = load("settlement_guard", 1000, 2, "");
        // Three settlers stand at x 1034, 1036 and 1038, far from the guard's post at 1000.
        for (int x = 1034; x <= 1038; x += 2) egg("settler", x, 0);
        tick(20);
        assertEquals(10.0, g.getAttributeValue(Attributes.f_22284_));
        assertEquals(38.0, g.m_21223_());
        assertEquals(Items.f_42386_, g.m_21205_().m_41720_());
        // The post is stored under "Post" as the guard's spawn position.
        assertEquals(new BlockPos(1000, 65, 0), BlockPos.m_122022_(g.save().m_128454_("Post")));
        assertEquals(Pose.SLEEPING, g.m_20089_());

        g.m_20124_(Pose.STANDING);
        // The guard is woken and moved about five blocks from its post to see whether it returns.
        g.m_6034_(995.5, 65, 0.5);
        tick(60);
        assertTrue(level.m_8055_(bed).m_61143_(BedBlock.f_49441_), "back at its post, asleep in its bed");

        level.setDayTime(13000);
        // After 200 night ticks, the patrol centre is 1036, the middle settler, with a value of
        // 28, and the guard stays within 28 blocks of it.
        tick(200);
        BlockPos center = new BlockPos(1036, 65, 0);
        assertEquals(center, g.m_21534_());
        assertEquals(28, g.m_21535_());
        assertTrue(center.m_123331_(g.m_20183_()) < 28 * 28, g::toString);
        assertEquals(Pose.STANDING, g.m_20089_());

        Zombie z = EntityType.ZOMBIE.create(level);
        z.m_6034_(1030.5, 65, 6.5);
        level.m_7967_(z);
        // Ticks at most 300 times, stopping once the zombie's m_21223_ drops below 20.
        for (int i = 0; i < 300 && z.m_21223_() == 20; i++) level.tick();
        assertSame(z, g.m_5448_());
        assertTrue(z.m_21223_() < 20);

        // Set to 13, the guard backs off from its target within 60 ticks.
        g.m_21153_(13);
        tick(60);
        assertTrue(g.m_20280_(z) > 36, "retreats from its target");
    }

    @Test
    void hurtSettlerSetsGuardsOnPlayersWithLastingGrudgesAndOnMonstersAtNightOnly() {
        Settler s = egg("settler", 2000, 0);
        List<SettlementGuard> guards = new ArrayList<>();
        // Eight guards stand at x 2000 to 2007, and the first one is put to sleep.
        for (int i = 0; i < 8; i++) guards.add(egg("settlement_guard", 2000 + i, 3));
        guards.get(0).m_20124_(Pose.SLEEPING);
        Zombie z = EntityType.ZOMBIE.create(level);
        level.setDayTime(1000);
        // By day, a monster hurting the settler sets no guard on it.
        s.m_6469_(new DamageSource(z), 1);
        assertEquals(0, guards.stream().filter(g -> g.m_5448_() == z).count());
        level.setDayTime(14000);
        s.m_6469_(new DamageSource(z), 1);
        // At night, three guards take the zombie as their target, and the sleeping guard is not
        // among them.
        assertEquals(3, guards.stream().filter(g -> g.m_5448_() == z).count());
        assertNull(guards.get(0).m_5448_());
        z.m_6034_(2003.5, 65, 6.5);
        tick(1);
        z.m_21153_(0);
        // Once the zombie's value is set to 0, one tick clears it from every guard.
        tick(1);
        assertEquals(0, guards.stream().filter(g -> g.m_5448_() == z).count(), "a dead target is dropped");

        ServerPlayer creative = level.getServer().getPlayerList().placeNewPlayer("c", 2000, 65, 0);
        creative.gameMode = GameType.CREATIVE;
        // A creative player who hurts the settler draws no guards.
        s.m_6469_(new DamageSource(creative), 1);
        ServerPlayer p = level.getServer().getPlayerList().placeNewPlayer("p", 2000, 65, 0);
        s.m_6469_(new DamageSource(p), 1);
        // A survival player draws six guards, and every guard keeps the grudge, even one reloaded
        // from its saved tag.
        assertEquals(6, guards.stream().filter(g -> g.m_5448_() == p).count());
        for (SettlementGuard g : guards) assertTrue(g.m_6935_(p) && !g.m_6935_(creative));
        assertTrue(((SettlementGuard) EntityType.loadEntity(guards.get(7).save(), level)).m_6935_(p));
    }
}
