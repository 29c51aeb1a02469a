// Stand-in for Forge (Minecraft 1.20.1).
package net.minecraftforge.common.crafting.conditions;

public interface ICondition {
    interface IContext {
        IContext EMPTY = new IContext() {};
    }
}
