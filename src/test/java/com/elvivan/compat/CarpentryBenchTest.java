/*
 * Exercises the carpentry bench on a server booted once through Host, so placed players, blocks
 * and registries carry over between tests and each test places its own player under its own name.
 * Every test starts with open, which sets a bench block at POS and uses it so that p.containerMenu
 * is the bench menu. The other helpers drive that menu: click puts a stack on the cursor, then
 * performs a PICKUP click, and planks lays two oak and two spruce planks into slots 1 and 2, then
 * returns slot 0, where the crafted sticks appear. The checks cover kit wear, gating, breakage,
 * kit slot moves and recipe serialization.
 */
package com.elvivan.compat;

import static com.elvivan.compat.carpentry.CarpentryBenchMenu.KIT_SLOT;
import static org.junit.jupiter.api.Assertions.*;

import com.elvivan.compat.carpentry.Carpentry;
import com.elvivan.compat.carpentry.KitCraftingRecipe;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class CarpentryBenchTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Shared by every test in the class; Host.start returns the already running server if another
     * test class booted it first.
     */
    static final MinecraftServer SERVER = Host.start(Dist.DEDICATED_SERVER);

    /**
     * The player stands at (0, 65, 1), one block from POS, close enough for the menu to stay
     * valid; the bench block must be set before useItemOn, or the click hits whatever stands at
     * POS.
     */
    static ServerPlayer open(String name) {
        ServerPlayer p = SERVER.getPlayerList().placeNewPlayer(name, 0, 65, 1);
        SERVER.overworld().setBlock(POS, Carpentry.BENCH.get().defaultBlockState());
        p.useItemOn(POS);
        return p;
    }

    /**
     * The carried stack is set before the click so the PICKUP acts with it; the return value is
     * m_142621_ of the menu, read after the click.
     */
    static ItemStack click(ServerPlayer p, int slot, ItemStack carried) {
        p.containerMenu.setCarried(carried);
        p.containerMenu.clicked(slot, ClickType.PICKUP, p);
        return p.containerMenu.m_142621_();
    }

    static void shift(ServerPlayer p, int slot) { p.containerMenu.clicked(slot, ClickType.QUICK_MOVE, p); }

    static ItemStack slot(ServerPlayer p, int slot) { return p.containerMenu.getSlot(slot).m_7993_(); }

    static ItemStack kit(int damage) { ItemStack kit = new ItemStack(Carpentry.COPPER_KIT.get()); kit.setDamageValue(damage); return kit; }

    /**
     * With two planks in each slot, two crafts are possible, and each yields 2 sticks (see the
     * door recipe output checked below), so picking up twice collects 4.
     */
    static ItemStack planks(ServerPlayer p) {
        click(p, 1, new ItemStack(Items.OAK_PLANKS, 2));
        click(p, 2, new ItemStack(Items.SPRUCE_PLANKS, 2));
        return slot(p, 0);
    }

    @Test
    void usingTheBenchOpensItsMenuWhereEachCraftWearsTheKitOneUse() {
        ServerPlayer p = open("crafter");
        click(p, KIT_SLOT, kit(0));
        planks(p);
        // The inner click takes the first 2 sticks, and the outer click passes them back as the
        // carried stack, so the second craft stacks onto them: 2 + 2 = 4.
        assertEquals("4 minecraft:stick", click(p, 0, click(p, 0, ItemStack.f_41583_)).toString());
        // Closing returns the carried sticks and the kit to the inventory; two crafts from a fresh
        // kit leave it at damage 2, one use per craft.
        p.closeContainer();
        assertEquals("[4 minecraft:stick, 1 srmcompat:copper_carpentry_kit (damage 2)]",
                p.getInventory().items.stream().filter(s -> !s.m_41619_()).toList().toString());
    }

    @Test
    void wrappedRecipesNeedABenchWithAKitOrACreativePlayer() {
        ServerPlayer p = open("gated");
        // Without a kit in the bench, the wrapped stick recipe shows no result.
        assertTrue(planks(p).m_41619_());
        click(p, KIT_SLOT, kit(0));
        assertEquals(Items.STICK, slot(p, 0).m_41720_());
        // Shift-clicking the kit out of its slot clears the result again, so the result follows
        // the kit's presence.
        shift(p, KIT_SLOT);
        assertTrue(slot(p, 0).m_41619_());
        // A plain CraftingMenu at the same position also gives no result, so the wrapped recipe
        // needs the bench itself.
        p.containerMenu = new CraftingMenu(1, p.getInventory(), ContainerLevelAccess.m_39289_(p.m_9236_(), POS));
        assertTrue(planks(p).m_41619_());
        // In creative mode, the reopened bench shows the result without any kit.
        p.gameMode = GameType.CREATIVE;
        p.useItemOn(POS);
        assertEquals(Items.STICK, planks(p).m_41720_());
        // A creative craft with a kit present leaves the kit at damage 0.
        click(p, KIT_SLOT, kit(0));
        click(p, 0, ItemStack.f_41583_);
        assertEquals(0, slot(p, KIT_SLOT).getDamageValue());
    }

    @Test
    void aKitAtItsLastUseBreaksWithASound() {
        ServerPlayer p = open("last");
        // At damage 63, one craft is the kit's last use. Afterwards the kit slot is empty, and the
        // result slot is empty even though one plank of each kind remains.
        click(p, KIT_SLOT, kit(63));
        planks(p);
        assertEquals("2 minecraft:stick", click(p, 0, ItemStack.f_41583_).toString());
        assertEquals(List.of(SoundEvents.f_12018_), p.sounds);
        assertTrue(slot(p, KIT_SLOT).m_41619_() && slot(p, 0).m_41619_());
    }

    @Test
    void theKitSlotTakesOneKitMovedByShiftClickAndClosing() {
        ServerPlayer p = open("slots");
        // A stick clicked onto the kit slot comes straight back, so the slot refuses anything that
        // is not a kit.
        assertEquals(Items.STICK, click(p, KIT_SLOT, new ItemStack(Items.STICK)).m_41720_());
        click(p, KIT_SLOT, kit(5));
        // A second kit (damage 0) is not taken, and the slot keeps the damage-5 kit: it holds one
        // kit only.
        click(p, KIT_SLOT, kit(0));
        assertEquals("1 srmcompat:copper_carpentry_kit (damage 5)", slot(p, KIT_SLOT).toString());
        // The rejected kit still on the cursor is replaced before shift-clicking.
        p.containerMenu.setCarried(ItemStack.f_41583_);
        shift(p, KIT_SLOT);
        // Shift-clicking moves the kit from its slot into menu slot 45.
        assertEquals(5, slot(p, 45).getDamageValue());
        p.getInventory().m_6836_(0, kit(9));
        // After these two shift-clicks, the kit slot holds the damage-9 kit, and the damage-5 kit
        // from slot 45 does not displace it.
        shift(p, 37);
        shift(p, 45);
        assertEquals(9, slot(p, KIT_SLOT).getDamageValue());
        assertTrue(p.containerMenu.m_6875_(p));
        p.m_6034_(0, 65, 9);
        // With the player moved to z 9, nine blocks from POS, m_6875_ turns false.
        assertFalse(p.containerMenu.m_6875_(p));
        p.closeContainer();
        // Closing the menu puts the kit from the bench back, so both kits end up in the inventory.
        assertEquals(2, p.getInventory().countItem(Carpentry.COPPER_KIT.get()));
    }

    @Test
    void wrappedRecipesRoundTripThroughJsonAndTheBuffer() throws Exception {
        // The mcwdoors:door recipe is loaded by the server as a KitCraftingRecipe using the mod's
        // serializer.
        ResourceLocation id = new ResourceLocation("mcwdoors", "door");
        KitCraftingRecipe loaded = (KitCraftingRecipe) SERVER.m_129894_().byKey(id);
        var serializer = Carpentry.SERIALIZER.get();
        assertSame(serializer, loaded.m_7707_());
        var raw = Unpooled.buffer();
        serializer.m_6178_(new FriendlyByteBuf(raw), loaded);
        // The buffer is written and then read through two wrappers around the same bytes; the next
        // assertion checks that the read consumed every byte written.
        KitCraftingRecipe sent = serializer.m_8005_(id, new FriendlyByteBuf(raw));
        assertFalse(raw.isReadable());
        String base = new String(getClass().getResourceAsStream("/data/mcwdoors/recipes/door.json").readAllBytes());
        // The JSON form wraps the base recipe's own JSON under a 'recipe' key; the single quotes
        // are accepted because JsonParser.parseString parses leniently.
        KitCraftingRecipe read = serializer.m_6729_(id, JsonParser.parseString("{'recipe':" + base + "}").getAsJsonObject());
        // The buffer copy and the JSON copy must agree on id, output and ingredients.
        for (KitCraftingRecipe r : List.of(sent, read)) {
            assertEquals(id, r.m_6423_());
            assertEquals("2 minecraft:stick", r.m_8043_(null).toString());
            assertTrue(r.m_7527_().get(1).test(new ItemStack(Items.OAK_PLANKS)));
        }
    }
}
