// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int value) { count = value; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }

    public ItemStack split(int amount) {
        int n = Math.min(amount, count);
        ItemStack out = m_41777_();
        out.setCount(n);
        shrink(n);
        return out;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    public boolean m_204117_(TagKey<Item> tag) { return m_41720_().tags.contains(tag); }
    public boolean is(Item other) { return m_41720_() == other; }

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }
    public boolean isStackable() { return getMaxStackSize() > 1 && !(isDamageableItem() && damage > 0); }
    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && a.damage == b.damage; }

    public boolean isDamageableItem() { return m_41720_().getMaxDamage() > 0; }
    public int getMaxDamage() { return m_41720_().getMaxDamage(); }
    public int getDamageValue() { return damage; }
    public void setDamageValue(int value) { damage = Math.max(0, value); }

    /**
     * Ignores Unbreaking, the random source and the player, all of which Minecraft uses.
     */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        if (!isDamageableItem()) return false;
        setDamageValue(damage + amount);
        return damage >= getMaxDamage();
    }

    public boolean m_41614_() { return m_41720_().getFoodProperties() != null; }
    public FoodProperties getFoodProperties(LivingEntity entity) { return m_41720_().getFoodProperties(); }

    /**
     * Has no custom names, unlike Minecraft, which first uses a name stored on the stack.
     */
    public Component m_41786_() { return Component.m_237115_(m_41720_().getDescriptionId()); }

    /**
     * Gives only the name plus the item's own lines; Minecraft also adds enchantment, attribute
     * and other lines.
     */
    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    /**
     * Appends the damage, which Minecraft's toString leaves out.
     */
    @Override public String toString() { return m_41613_() + " " + m_41720_() + (damage > 0 ? " (damage " + damage + ")" : ""); }
}
