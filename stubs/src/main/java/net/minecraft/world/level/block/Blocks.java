// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.of()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.of()));
    public static final Block WATER = register("water", new Block(BlockBehaviour.Properties.of()));
    public static final Block f_50091_ = register("crafting_table", new Block(BlockBehaviour.Properties.of()));
    public static final Block RED_BED = register("red_bed", new BedBlock(BlockBehaviour.Properties.of()));

    /**
     * Registers into the stub's ForgeRegistries when the class loads, whereas vanilla Blocks
     * registers into its built-in block registry.
     */
    private static Block register(String id, Block block) { return ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block); }

    public static void bootstrap() {}
}
