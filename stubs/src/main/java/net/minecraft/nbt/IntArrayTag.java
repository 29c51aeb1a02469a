// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.Arrays;

/**
 * Record equality compares array identity; the game compares contents.
 */
public record IntArrayTag(int[] value) implements Tag {
    @Override public byte getId() { return 11; }
    @Override public String m_7916_() { return Arrays.toString(value); }
    @Override public Tag m_6426_() { return new IntArrayTag(value.clone()); }
}
