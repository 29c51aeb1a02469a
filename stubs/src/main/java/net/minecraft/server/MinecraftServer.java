// Stand-in for Minecraft 1.20.1.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

public abstract class MinecraftServer {
    private static final Map<String, List<String>> STRUCTURES = new LinkedHashMap<>();

    static {
        for (String v : List.of("plains", "desert", "savanna", "snowy", "taiga")) STRUCTURES.put("village_" + v, List.of(v));
        STRUCTURES.put("ruined_portal", List.of("forest", "plains"));
        for (String v : List.of("desert", "jungle", "swamp", "mountain", "ocean", "nether")) STRUCTURES.put("ruined_portal_" + v, List.of(v));
        STRUCTURES.put("mineshaft", List.of("plains", "forest"));
        STRUCTURES.put("mineshaft_mesa", List.of("badlands"));
        STRUCTURES.put("ancient_city", List.of("deep_dark"));
        STRUCTURES.put("stronghold", List.of("plains", "forest", "desert"));
        STRUCTURES.put("pillager_outpost", List.of("plains", "taiga"));
    }

    private final Path workDir;
    private final RecipeManager recipeManager = new RecipeManager();
    private final RegistryAccess.Frozen registries = new RegistryAccess.Frozen();
    private final PlayerList playerList = new PlayerList(this);
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();

    protected MinecraftServer(Path workDir) {
        this.workDir = workDir;
        // Structures come from this fixed table, each holding only a biome set, rather than from
        // worldgen data as in the real server.
        MappedRegistry<Structure> structures = new MappedRegistry<>(Registries.f_256944_);
        STRUCTURES.forEach((id, biomes) -> structures.register(new ResourceLocation(id), new Structure(new Structure.StructureSettings(
                HolderSet.m_205809_(biomes.stream().map(b -> new Biome(new ResourceLocation(b))).toArray(Biome[]::new)),
                Map.of(), GenerationStep.Decoration.SURFACE_STRUCTURES, TerrainAdjustment.NONE))));
        registries.add(Registries.f_256944_, structures);
    }

    public RecipeManager m_129894_() { return recipeManager; }
    public RegistryAccess.Frozen m_206579_() { return registries; }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return levels.get(Level.f_46428_); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }

    /**
     * Startup runs in the caller's thread with no tick loop, so levels tick only when tick() is
     * called, unlike the real server's own thread.
     */
    public void start() {
        ReloadableServerResources.load(workDir, recipeManager);
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        // Only the overworld and the Nether exist here; the real server also creates the End.
        for (ResourceKey<Level> key : List.of(Level.f_46428_, Level.NETHER)) levels.put(key, new ServerLevel(this, key));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    public void reload() {
        ReloadableServerResources.load(workDir, recipeManager);
        MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, null));
    }

    public void tick() { levels.values().forEach(ServerLevel::tick); }
}
