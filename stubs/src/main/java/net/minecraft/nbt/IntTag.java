// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    @Override public byte getId() { return 3; }
    @Override public String m_7916_() { return String.valueOf(value); }
    @Override public Tag m_6426_() { return this; }
}
