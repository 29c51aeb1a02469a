// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private Pose pose = Pose.STANDING;
    private boolean removed;
    private boolean invisible;
    private CompoundTag persistentData;
    protected final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    protected void m_8097_() {}

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public RandomSource m_217043_() { return f_19796_; }

    public void m_6034_(double px, double py, double pz) { x = px; y = py; z = pz; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public float m_20205_() { return type.width(); }

    public AABB m_20191_() { double w = type.width() / 2.0; return new AABB(x - w, y, z - w, x + w, y + type.height(), z + w); }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose value) { pose = value; }
    public boolean m_20145_() { return invisible; }
    public void setInvisible(boolean value) { invisible = value; }
    /**
     * Only a water block at the feet counts, so waterlogged blocks and fluid height are ignored.
     */
    public boolean m_20069_() { return level.m_8055_(m_20183_()).is(Blocks.WATER); }
    public boolean m_5833_() { return false; }
    public boolean m_6084_() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean m_7307_(Entity other) { return false; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

    /**
     * Only counts ticks; motion is never applied to position and no fire or fluid handling
     * happens.
     */
    public void tick() { f_19797_++; }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
        // Position is saved as one comma-joined string, not the real list of three doubles, so
        // these tags don't match vanilla saves.
        tag.m_128359_("Pos", x + "," + y + "," + z);
        tag.m_128365_("UUID", NbtUtils.m_129226_(uuid));
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        if (tag.m_128441_("Pos")) {
            String[] p = tag.m_128461_("Pos").split(",");
            m_6034_(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]));
        }
        if (tag.m_128441_("UUID")) uuid = NbtUtils.m_129233_(tag.get("UUID"));
        if (tag.m_128441_("ForgeData")) persistentData = tag.getCompound("ForgeData").m_6426_();
        m_7378_(tag);
    }

    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}

    @Override public String toString() { return getClass().getSimpleName() + "#" + id + m_20182_(); }
}
