// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties props) { super(props); }
}
