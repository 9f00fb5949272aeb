// Stand-in for Minecraft's DefaultAttributes: the attribute supplier of each living entity type (mods' from the creation event).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModLoader;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    /** getSupplier: the mods' supplier first, then the vanilla one. */
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier modded = ModLoader.getAttributes().get(type);
        if (modded != null) return modded;
        return SUPPLIERS.computeIfAbsent(type, DefaultAttributes::vanilla);
    }

    private static AttributeSupplier vanilla(EntityType<?> type) {
        if (type == EntityType.PLAYER) return Player.m_36340_().m_22265_();
        if (type == EntityType.WARDEN) return Monster.m_33035_().m_22268_(Attributes.f_22276_, 500.0)
                .m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22278_, 1.0).m_22268_(Attributes.f_22281_, 30.0).m_22265_();
        if (type == EntityType.WITHER) return Monster.m_33035_().m_22268_(Attributes.f_22276_, 300.0)
                .m_22268_(Attributes.f_22279_, 0.6).m_22268_(Attributes.f_22284_, 4.0).m_22265_();
        // Every other monster gets these same values here, where Minecraft gives each type its
        // own; zombies, for one, walk at 0.23 with 3 attack damage.
        if (type.m_20674_() == MobCategory.MONSTER) return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25).m_22265_();
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.25).m_22265_();
    }
}
