// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

public interface Tag {
    /** The NBT type id: 3 int, 4 long, 8 string, 9 list, 10 compound, 11 int array. */
    byte getId();
    String m_7916_();
    Tag m_6426_();
}
