// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

/** Damage dealt by an entity (a mob's or a player's attack), or by nothing. */
public class DamageSource {
    @Nullable private final Entity attacker;

    public DamageSource(@Nullable Entity attacker) { this.attacker = attacker; }

    @Nullable public Entity m_7639_() { return attacker; }
}
