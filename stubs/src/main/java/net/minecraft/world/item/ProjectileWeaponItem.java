// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

/**
 * Concrete here, whereas the game's class is abstract.
 */
public class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Properties props) { super(props); }
}
