// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;

import net.minecraft.core.HolderSet;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;

public class Structure {
    private final StructureSettings settings;

    public Structure(StructureSettings settings) { this.settings = settings; }

    public StructureSettings settings() { return settings; }

    public record StructureSettings(HolderSet<Biome> f_226689_, Map<MobCategory, Object> f_226690_,
                                    GenerationStep.Decoration f_226691_, TerrainAdjustment f_226692_) {}
}
