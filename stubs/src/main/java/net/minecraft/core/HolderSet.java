// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.List;

/**
 * Stores bare values; Minecraft's HolderSet is an interface over Holders.
 */
public final class HolderSet<T> {
    private final List<T> contents;

    private HolderSet(List<T> contents) { this.contents = contents; }

    @SafeVarargs
    public static <T> HolderSet<T> m_205809_(T... contents) { return new HolderSet<>(List.of(contents)); }

    public int size() { return contents.size(); }
    public List<T> contents() { return contents; }
}
