// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.SpawnEggItem;

public class ForgeSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties props) {
        super(null, backgroundColor, highlightColor, props);
        this.type = type;
    }

    /**
     * Gives the supplied type directly; vanilla and Forge eggs prefer a type named in the stack's
     * tag.
     */
    @Override
    public EntityType<?> getType() { return type.get(); }
}
