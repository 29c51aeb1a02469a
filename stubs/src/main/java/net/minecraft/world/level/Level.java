// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("the_nether"));

    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected long dayTime;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46468_() { return dayTime; }
    public void setDayTime(long value) { dayTime = value; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    /**
     * Always true here; the game's version takes update flags and returns false for positions
     * outside the world or unchanged blocks.
     */
    public boolean setBlock(BlockPos pos, BlockState state) { blocks.put(pos.m_7949_(), state); return true; }

    public List<Entity> getEntities() { return List.copyOf(entities); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && e.m_6084_() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    /** Every player within 16 blocks hears it but the one named, who played it on their own side. */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Volume is ignored here, unlike the game, whose range grows past 16 blocks when volume
        // exceeds one.
        for (Player p : m_45976_(Player.class, new AABB(pos).m_82400_(16.0))) if (p != except) p.sounds.add(sound);
    }

    public abstract RecipeManager getRecipeManager();
}
