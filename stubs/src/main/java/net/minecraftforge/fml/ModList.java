// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.fml;

import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * Empty unless callers fill ids(), whereas Forge lists the loaded mods.
     */
    private final Set<String> ids = new LinkedHashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modid) { return ids.contains(modid); }
    public Set<String> ids() { return ids; }
}
