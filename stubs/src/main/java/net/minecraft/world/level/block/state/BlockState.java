// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public Block m_60734_() { return block; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.getName() + " on " + block);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>> BlockState setValue(Property<T> property, T value) {
        // Unknown properties are added here, where the game throws, and each call makes a new
        // object rather than a shared state.
        Map<Property<?>, Comparable<?>> copy = new HashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    public boolean is(Block other) { return block == other; }

    public MenuProvider m_60750_(Level level, BlockPos pos) { return block.m_7246_(this, level, pos); }
}
