// Stand-in for Minecraft 1.20.1.
package net.minecraft.core;

import java.util.*;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;

    private NonNullList(List<E> list) { this.list = list; }

    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>()); }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E fill) {
        Object[] values = new Object[size];
        Arrays.fill(values, Objects.requireNonNull(fill));
        // The fill value is not kept, so clear() throws here, where the game's list resets each
        // slot to it.
        return new NonNullList<>(Arrays.asList((E[]) values));
    }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E value) { return list.set(i, Objects.requireNonNull(value)); }
    @Override public void add(int i, E value) { list.add(i, Objects.requireNonNull(value)); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }
}
