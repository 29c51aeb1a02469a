// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState;
    private Item item;

    public Block(Properties props) {
        super(props);
        Map<Property<?>, Comparable<?>> values = new HashMap<>();
        for (Property<?> p : properties()) values.put(p, p.defaultValue());
        defaultState = new BlockState(this, values);
    }

    protected Property<?>[] properties() { return new Property<?>[0]; }

    public BlockState defaultBlockState() { return defaultState; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; }

    public void setItem(Item blockItem) { item = blockItem; }

    @Override public Item m_5456_() { return item != null ? item : Items.f_41852_; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        // Slashes in the path stay as they are here; the game turns them into dots.
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
}
