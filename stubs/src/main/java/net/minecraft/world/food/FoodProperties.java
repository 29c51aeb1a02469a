// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, float saturationModifier) {
    public int m_38744_() { return nutrition; }
    public float m_38745_() { return saturationModifier; }
}
