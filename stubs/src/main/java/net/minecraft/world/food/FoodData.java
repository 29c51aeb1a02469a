// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.food;

/**
 * Has no exhaustion or tick logic, so hunger never drops by itself.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(nutrition + foodLevel, 20);
        saturationLevel = Math.min(saturationLevel + nutrition * saturationModifier * 2.0F, foodLevel);
    }

    public int m_38702_() { return foodLevel; }
    public void m_38705_(int value) { foodLevel = value; }
    public float m_38722_() { return saturationLevel; }
    public void m_38717_(float value) { saturationLevel = value; }
}
