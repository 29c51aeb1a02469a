// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state.properties;

public class Property<T extends Comparable<T>> {
    private final String name;
    private final T defaultValue;

    public Property(String name, T defaultValue) { this.name = name; this.defaultValue = defaultValue; }

    public String getName() { return name; }
    public T defaultValue() { return defaultValue; }
}
