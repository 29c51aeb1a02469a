// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class BedBlock extends Block {
    public static final EnumProperty<BedPart> f_49440_ = new EnumProperty<>("part", BedPart.FOOT);
    public static final BooleanProperty f_49441_ = new BooleanProperty("occupied");

    public BedBlock(Properties props) { super(props); }

    /**
     * No facing property here, unlike the game's bed.
     */
    @Override protected Property<?>[] properties() { return new Property<?>[] {f_49440_, f_49441_}; }
}
