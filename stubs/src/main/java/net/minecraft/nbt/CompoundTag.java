// Stand-in for Minecraft 1.20.1.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }
    public Tag get(String key) { return tags.get(key); }
    public void m_128405_(String key, int value) { tags.put(key, new IntTag(value)); }
    public void m_128356_(String key, long value) { tags.put(key, new LongTag(value)); }
    public void m_128359_(String key, String value) { tags.put(key, new StringTag(value)); }
    /**
     * Only an IntTag is read; the game accepts any numeric tag, so a stored LongTag gives 0 here.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof IntTag t ? t.value() : 0; }
    public long m_128454_(String key) { return tags.get(key) instanceof LongTag t ? t.value() : 0L; }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag t ? t.value() : ""; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type)) return list;
        return new ListTag();
    }

    @Override public byte getId() { return 10; }
    /**
     * Map text, not the game's SNBT.
     */
    @Override public String m_7916_() { return tags.toString(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }
}
