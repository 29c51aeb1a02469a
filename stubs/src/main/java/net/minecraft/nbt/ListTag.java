// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public byte getElementType() { return list.isEmpty() ? 0 : list.get(0).getId(); }

    @Override public byte getId() { return 9; }
    @Override public String m_7916_() { return list.toString(); }

    @Override
    public ListTag m_6426_() { ListTag copy = new ListTag(); for (Tag t : list) copy.add(t.m_6426_()); return copy; }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public Tag set(int i, Tag t) { return list.set(i, t); }
    /**
     * Takes any tag, where the game's list rejects one whose type differs from its elements'.
     */
    @Override public void add(int i, Tag t) { list.add(i, t); }
    @Override public Tag remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }
}
