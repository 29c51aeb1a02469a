// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.*;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of(), null);
    private final List<Item> items;
    private final TagKey<Item> tag;

    private Ingredient(List<Item> items, TagKey<Item> tag) { this.items = items; this.tag = tag; }

    public static Ingredient m_43929_(ItemLike... items) {
        List<Item> list = new ArrayList<>();
        for (ItemLike i : items) list.add(i.m_5456_());
        return new Ingredient(list, null);
    }

    public static Ingredient m_204132_(TagKey<Item> tag) { return new Ingredient(List.of(), tag); }

    public ItemStack[] m_43908_() {
        List<ItemStack> out = new ArrayList<>();
        if (tag != null) {
            for (Item i : ForgeRegistries.ITEMS.getValues()) if (i.tags.contains(tag)) out.add(new ItemStack(i));
        } else {
            for (Item i : items) out.add(new ItemStack(i));
        }
        return out.toArray(new ItemStack[0]);
    }

    public boolean isEmpty() { return tag == null && items.isEmpty(); }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (isEmpty()) return stack.m_41619_();
        return !stack.m_41619_() && (tag != null ? stack.m_204117_(tag) : items.contains(stack.m_41720_()));
    }

    public static Ingredient fromJson(JsonElement json) {
        if (json.isJsonArray()) {
            List<Item> list = new ArrayList<>();
            // An empty array here gives an ingredient that matches only empty stacks, where the
            // game rejects it, and any tag inside an array is turned into a fixed item list at
            // parse time.
            for (JsonElement e : json.getAsJsonArray()) for (ItemStack s : fromJson(e).m_43908_()) list.add(s.m_41720_());
            return new Ingredient(list, null);
        }
        JsonObject o = json.getAsJsonObject();
        if (o.has("tag")) return m_204132_(ItemTags.create(new ResourceLocation(o.get("tag").getAsString())));
        return new Ingredient(List.of(item(o.get("item").getAsString())), null);
    }

    public static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        // Only an unknown id is refused here; the game's recipe item lookup also refuses air.
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return item;
    }

    public void toNetwork(FriendlyByteBuf buf) {
        ItemStack[] stacks = m_43908_();
        buf.writeVarInt(stacks.length);
        for (ItemStack s : stacks) buf.writeItem(s);
    }

    public static Ingredient fromNetwork(FriendlyByteBuf buf) {
        List<Item> list = new ArrayList<>();
        for (int n = buf.readVarInt(); n > 0; n--) list.add(buf.readItem().m_41720_());
        return new Ingredient(list, null);
    }
}
