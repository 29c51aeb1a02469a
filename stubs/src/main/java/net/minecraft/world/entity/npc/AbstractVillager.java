// Stand-in for Minecraft 1.20.1.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
    protected MerchantOffers f_35261_;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }

    public MerchantOffers m_6616_() {
        if (f_35261_ == null) {
            f_35261_ = new MerchantOffers();
            m_7604_();
        }
        return f_35261_;
    }

    protected abstract void m_7604_();
}
