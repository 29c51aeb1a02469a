// Stand-in for Minecraft 1.20.1.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0]); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args); }
    static MutableComponent literal(String text) { return new MutableComponent(null, new Object[] {text}); }

    String getString();
}
