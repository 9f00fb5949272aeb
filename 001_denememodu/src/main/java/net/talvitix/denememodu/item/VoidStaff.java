package net.talvitix.denememodu.item;

import java.util.Random;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class VoidStaff extends Item {

    public VoidStaff() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity hedef, LivingEntity sahip) {
        if (!sahip.m_9236_().m_5776_()) {

            Random random = new Random();
            // Fırlatma gücünü belirliyoruz (10 ile 15 arası)
            // Eğer daha fazla yukarı gitsin istersen sayıları artırabilirsin!
            double yukari = 10 + random.nextInt(6);

            // Yavaşça yükselmesi için Y eksenine çarpan katıyoruz
            hedef.m_20334_(0, yukari * 0.15, 0);

            hedef.f_19864_ = true;
        }
        return true;
    }
}
