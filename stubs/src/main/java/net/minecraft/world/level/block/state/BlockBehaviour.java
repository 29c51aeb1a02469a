// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        public static Properties of() { return new Properties(); }
        /**
         * Ignores the block; the game copies its settings.
         */
        public static Properties m_60926_(BlockBehaviour block) { return new Properties(); }
    }
}
