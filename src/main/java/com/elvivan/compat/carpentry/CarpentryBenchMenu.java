package com.elvivan.compat.carpentry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Crafting table variant with a single kit slot. The player equips a carpentry
 * kit there; every Macaw's craft checks for a kit and wears it one use.
 *
 * <p>CraftingMenu's own crafting slots, container-clear and quick-move are all
 * inherited, so the additions are the kit slot, returning the kit on close and
 * routing shift-clicked kits into it.</p>
 */
public class CarpentryBenchMenu extends CraftingMenu {

    /** Kit slot index (after CraftingMenu's 0..9 result/grid and 10..45 inventory). */
    public static final int KIT_SLOT = 46;
    /** Kit slot position inside the bench GUI image. */
    public static final int KIT_X = 94;
    public static final int KIT_Y = 59;

    private final ContainerLevelAccess benchAccess;
    private final Player owner;

    /** One-slot container holding the kit; changes are reported to the menu. */
    private final SimpleContainer kit =
            new SimpleContainer(1) {
                @Override
                public void m_6596_() {
                    super.m_6596_();
                    // Every change to the kit slot is passed to the menu's m_6199_, so the menu
                    // hears when a kit is placed, taken or broken.
                    CarpentryBenchMenu.this.m_6199_(this);
                }
            };

    public CarpentryBenchMenu(int id, Inventory inv) {
        // The level access used here is not tied to any bench position.
        this(id, inv, ContainerLevelAccess.f_39287_);
    }

    public CarpentryBenchMenu(int id, Inventory inv, ContainerLevelAccess access) {
        super(id, inv, access);
        this.benchAccess = access;
        this.owner = inv.f_35978_;
        // This slot is added after super() has created CraftingMenu's slots, which is what puts it
        // at index 46 (KIT_SLOT).
        m_38897_(new Slot(kit, 0, KIT_X, KIT_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Only items in the carpentry_kits tag are accepted.
                return stack.m_204117_(KitCraftingRecipe.KITS);
            }

            @Override
            public int m_6641_() {
                return 1; // a kit is a lone item; never stack a crowd of them
            }
        });
    }

    @Override
    public MenuType<?> m_6772_() {
        return Carpentry.BENCH_MENU.get();
    }

    // --- kit (durability edge) ---

    /** Creative players work bottomless benches. */
    public boolean creativeUser() {
        return owner.m_7500_();
    }

    public boolean hasKit() {
        return kit.m_8020_(0).m_204117_(KitCraftingRecipe.KITS);
    }

    /** Each completed craft wears the kit by one use, breaking it at zero. */
    public void wearKit() {
        ItemStack k = kit.m_8020_(0);
        // Nothing is worn if the slot is empty, the player is creative, or the level flag f_46443_
        // is set.
        if (k.m_41619_() || owner.m_7500_() || owner.m_9236_().f_46443_) {
            return;
        }
        // When m_220157_ reports the kit broken, a sound plays for every player near, the crafter
        // too, and the slot is cleared. A player who is not a ServerPlayer passes null.
        if (k.m_220157_(1, owner.m_217043_(),
                owner instanceof ServerPlayer sp ? sp : null)) {
            owner.m_9236_().m_5594_(null, owner.m_20183_(), SoundEvents.f_12018_, SoundSource.PLAYERS, 0.8F, 1.0F);
            kit.m_6836_(0, ItemStack.f_41583_);
        }
        // The container is marked changed in both cases, so the menu sees the new wear as well as
        // an emptied slot.
        kit.m_6596_();
    }

    // --- plumbing ---

    @Override
    public boolean m_6875_(Player player) {
        // Validity is checked against the BENCH block at benchAccess.
        return m_38889_(benchAccess, player, Carpentry.BENCH.get());
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // The kit exists only in this menu, so on close its content is handed back through
        // m_150411_ with the player. Without this step the kit would be lost.
        benchAccess.m_39292_((level, pos) -> m_150411_(player, this.kit));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Shift-clicking the kit slot tries to move the kit into slots 10..45, the player's
        // inventory.
        if (index == KIT_SLOT) {
            // from the kit slot → into the player's inventory / hotbar
            Slot slot = this.f_38839_.get(index);
            ItemStack stack = slot.m_7993_();
            if (stack.m_41619_()) {
                return ItemStack.f_41583_;
            }
            ItemStack copy = stack.m_41777_();
            // If nothing could move, the kit stays where it is and an empty stack is returned.
            if (!m_38903_(stack, 10, KIT_SLOT, true)) {
                return ItemStack.f_41583_;
            }
            slot.m_6654_();
            return copy;
        }
        if (index >= 10 && index < KIT_SLOT) {
            // from the player's inventory → into the kit slot if it's a kit
            Slot slot = this.f_38839_.get(index);
            ItemStack stack = slot.m_7993_();
            // A kit from the inventory goes to the kit slot only while no kit is there. Otherwise,
            // or if the move fails, the inherited quick-move handles it.
            if (stack.m_204117_(KitCraftingRecipe.KITS) && !hasKit()) {
                ItemStack copy = stack.m_41777_();
                if (m_38903_(stack, KIT_SLOT, KIT_SLOT + 1, false)) {
                    slot.m_6654_();
                    return copy;
                }
            }
        }
        return super.m_7648_(player, index);
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
    }
}
