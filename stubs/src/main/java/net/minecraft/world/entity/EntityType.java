// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.m_20704_(Zombie::new, MobCategory.MONSTER));
    public static final EntityType<Drowned> DROWNED = register("drowned", Builder.m_20704_(Drowned::new, MobCategory.MONSTER));
    public static final EntityType<Phantom> PHANTOM = register("phantom", Builder.m_20704_(Phantom::new, MobCategory.MONSTER).m_20699_(0.9F, 0.5F));
    public static final EntityType<Creeper> CREEPER = register("creeper", Builder.m_20704_(Creeper::new, MobCategory.MONSTER).m_20699_(0.6F, 1.7F));
    public static final EntityType<Vindicator> VINDICATOR = register("vindicator", Builder.m_20704_(Vindicator::new, MobCategory.MONSTER));
    public static final EntityType<WanderingTrader> WANDERING_TRADER = register("wandering_trader", Builder.m_20704_(WanderingTrader::new, MobCategory.CREATURE));
    public static final EntityType<Cow> COW = register("cow", Builder.m_20704_(Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), builder.m_20712_(id));
    }

    public static void bootstrap() {}

    public T create(Level level) { return factory.create(this, level); }

    public static Entity loadEntity(CompoundTag tag, Level level) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
        Entity entity = type == null ? null : type.create(level);
        if (entity != null) entity.load(tag);
        return entity;
    }

    public float width() { return width; }
    public float height() { return height; }

    @Override public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
            private float width = 0.6F;
        private float height = 1.95F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category argument is dropped, so types here carry no mob category, unlike the real
         * builder.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; }

        /**
         * The tracking range is ignored.
         */
        public Builder<T> m_20702_(int range) { return this; }

        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, width, height); }
    }
}
