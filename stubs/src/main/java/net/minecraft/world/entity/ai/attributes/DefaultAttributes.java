// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static void bootstrap() {
        put(EntityType.PLAYER, Player.createAttributes().m_22265_());
        // Zombie and vindicator lack the follow ranges Minecraft gives them (35 and 12), and
        // Minecraft builds phantom from Monster's attributes.
        put(EntityType.ZOMBIE, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22284_, 2.0).m_22265_());
        put(EntityType.DROWNED, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.23).m_22268_(Attributes.f_22281_, 3.0).m_22268_(Attributes.f_22284_, 2.0).m_22265_());
        put(EntityType.PHANTOM, Mob.m_21552_().m_22265_());
        put(EntityType.CREEPER, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22265_());
        put(EntityType.VINDICATOR, Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.35).m_22268_(Attributes.f_22276_, 24.0).m_22268_(Attributes.f_22281_, 5.0).m_22265_());
        put(EntityType.WANDERING_TRADER, Mob.m_21552_().m_22265_());
        put(EntityType.COW, Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.f_22279_, 0.2).m_22265_());
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("No attributes for " + type);
        return s;
    }
}
