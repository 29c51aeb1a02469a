// Stand-in for Minecraft 1.20.1.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    /**
     * Writes four fixed bytes, not the game's variable-length int.
     */
    public void writeVarInt(int value) { buf.writeInt(value); }
    public int readVarInt() { return buf.readInt(); }

    public void writeUtf(String s) { byte[] bytes = s.getBytes(StandardCharsets.UTF_8); writeVarInt(bytes.length); buf.writeBytes(bytes); }

    public String readUtf() {
        byte[] bytes = new byte[readVarInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public void m_130085_(ResourceLocation id) { writeUtf(id.toString()); }
    public ResourceLocation m_130281_() { return new ResourceLocation(readUtf()); }

    public void writeItem(ItemStack stack) {
        buf.writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return;
        // Sends the name and count but no NBT; the game sends a numeric id.
        m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        writeVarInt(stack.m_41613_());
    }

    public ItemStack readItem() {
        if (!buf.readBoolean()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(m_130281_());
        return new ItemStack(item, readVarInt());
    }
}
