// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
    String m_7916_();
    Tag m_6426_();
}
