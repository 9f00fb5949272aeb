/*
 * Defines a single-stack item with two effects that run only when the level's m_5776_ is false.
 * Using it replaces the block it points at with a random pick from a fixed block list. Hitting a
 * living target either swaps places with a struck player or replaces any other target with a
 * randomly chosen entity type. Each call makes a fresh Random and indexes one of the two static
 * lists, and the use effect then registers the item with the player's m_36335_ tracker using 20.
 */
package net.talvitix.denememodu.item;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class RealityStaff extends Item {

    /**
     * Fifteen blocks, drawn with nextInt(15), so each index 0 to 14 is equally likely; adding a
     * block widens the draw with no other change.
     */
    private static final List<Block> BLOKLAR = Arrays.asList(
            Blocks.f_50069_, Blocks.f_50493_, Blocks.f_49992_, Blocks.f_49994_,
            Blocks.f_49999_, Blocks.f_50080_, Blocks.f_50074_, Blocks.f_50090_,
            Blocks.f_50141_, Blocks.f_50056_, Blocks.f_50126_, Blocks.f_50450_,
            Blocks.f_50135_, Blocks.f_50134_, Blocks.f_50259_
            // Buraya istediğin kadar blok ekleyebilirsin!
    );

    /**
     * Thirty-three entity types drawn uniformly by the hit effect; a type whose m_20615_ returns
     * null leaves the target unchanged.
     */
    private static final List<EntityType<?>> MOBLAR = Arrays.asList(
            EntityType.f_20501_,
            EntityType.f_20524_,
            EntityType.f_20558_,
            EntityType.f_20479_,
            EntityType.f_20566_,
            EntityType.f_20495_,
            EntityType.f_20551_,
            EntityType.f_20526_,
            EntityType.f_20562_,
            EntityType.f_20458_,
            EntityType.f_20481_,
            EntityType.f_20509_,
            EntityType.f_20513_,
            EntityType.f_20492_,
            EntityType.f_20457_,
            EntityType.f_20555_,
            EntityType.f_20460_,
            EntityType.f_20510_,
            EntityType.f_20520_,
            EntityType.f_147039_,
            EntityType.f_243976_,
            EntityType.f_20557_,
            EntityType.f_20553_,
            EntityType.f_20517_,
            EntityType.f_20452_,
            EntityType.f_20550_,
            EntityType.f_20559_,
            EntityType.f_20490_,
            EntityType.f_20507_,
            EntityType.f_20514_,
            EntityType.f_20528_,
            EntityType.f_217014_,
            EntityType.f_217012_
            // Buraya istediğin kadar Mob ekleyebilirsin!
    );

    public RealityStaff() {
        // Passes 1 to m_41487_ on the item properties.
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Returns true for any stack, whatever its contents.
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // The effect and the m_41524_ call run only when m_5776_ is false and m_41519_ is false
        // for this item; otherwise only the return value below is produced.
        if (!level.m_5776_() && !player.m_36335_().m_41519_(this)) {
            HitResult sonuc = player.m_19907_(20.0D, 0.0F, false);

            // Both checks must hold; a miss or an entity hit leaves the world untouched but still
            // reaches the m_41524_ call.
            if (sonuc instanceof BlockHitResult blockHit && sonuc.m_6662_() == HitResult.Type.BLOCK) {
                BlockPos pos = blockHit.m_82425_();
                Random random = new Random();
                Block randomBlok = BLOKLAR.get(random.nextInt(BLOKLAR.size()));

                // Sets the chosen block's m_49966_ state at the hit position, replacing whatever
                // was there.
                level.m_46597_(pos, randomBlok.m_49966_());
            }

            player.m_36335_().m_41524_(this, 20);
        }

        // Returns the held stack, passing m_5776_ as the second argument, so the result differs
        // between the two sides.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity hedef, LivingEntity sahip) {
        if (!sahip.m_9236_().m_5776_()) {

            // İki oyuncu yer değiştiriyor
            if (hedef instanceof Player hedefOyuncu && sahip instanceof Player sahipOyuncu) {

                // The owner's coordinates are copied first because after m_6021_ moves the owner
                // they would read as the target's; e.g. owner at (0,64,0) and target at (5,70,5)
                // end at (5,70,5) and (0,64,0).
                double sahipX = sahipOyuncu.m_20185_();
                double sahipY = sahipOyuncu.m_20186_();
                double sahipZ = sahipOyuncu.m_20189_();

                sahipOyuncu.m_6021_(hedefOyuncu.m_20185_(), hedefOyuncu.m_20186_(), hedefOyuncu.m_20189_());
                hedefOyuncu.m_6021_(sahipX, sahipY, sahipZ);

            } else {
                // Vurulan canlı rastgele bir moba dönüşüyor
                Random random = new Random();
                EntityType<?> randomMob = MOBLAR.get(random.nextInt(MOBLAR.size()));
                Entity yeniMob = randomMob.m_20615_(hedef.m_9236_());

                // When m_20615_ returns null nothing is spawned and the original target stays.
                if (yeniMob != null) {
                    // The new entity is placed at the target's coordinates and added with m_7967_,
                    // and only then is the target removed with m_146870_.
                    yeniMob.m_6034_(hedef.m_20185_(), hedef.m_20186_(), hedef.m_20189_());
                    hedef.m_9236_().m_7967_(yeniMob);
                    hedef.m_146870_(); // Eski Mob silinip yeni doğuyor
                }
            }
        }
        // Returns true on every path, including when m_5776_ is true and nothing happened.
        return true;
    }
}
