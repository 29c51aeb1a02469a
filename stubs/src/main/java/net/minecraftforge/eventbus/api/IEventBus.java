// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);
    <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> listener);
    void register(Object target);
    boolean post(Event event);
}
