/*
 * Toggles the Terra staff's path mode with G and checks, two ticks after each teleport, whether a
 * block is placed under the player's feet. With the mode on, air under the player is filled and
 * the player stays up, while solid ground is left alone; with it off the player falls.
 */
package net.talvitix.denememodu.network;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import org.junit.jupiter.api.Test;

// J45: Terra Staff'ta G yol kipini açar/kapar; açıkken ayağın altındaki boşluğa toprak konur
class ToprakYoluPaketiTest extends OyunTesti {

    @Test
    void gTusuToprakYolunuAcarVeKapar() {
        yap("hand denememodu:terra_staff", "tp 0.5 70 0.5", "key G", "tick 2");
        assertTrue(ayakAltindaToprak());
        yap("tp 4.5 70 0.5", "tick 2");
        assertTrue(ayakAltindaToprak());
        // Standing on a block at y=69 puts the feet at 70, so above 68.9 means the player did not
        // drop.
        assertTrue(oyun.player().m_20186_() > 68.9, "toprak yolda yürür, düşmez");

        // Yer doluyken bir şey değişmez; kapatınca havada toprak konmaz
        yap("tp 8.5 65 0.5", "tick 2");
        assertTrue(oyun.level().m_8055_(new BlockPos(8, 64, 0)).m_60713_(Blocks.GRASS_BLOCK));
        yap("key G", "tp 12.5 70 0.5", "tick 2");
        assertTrue(oyun.level().m_8055_(new BlockPos(12, 69, 0)).m_60795_());
        // Below 69.9 means the player has started falling with nothing placed.
        assertTrue(oyun.player().m_20186_() < 69.9);
    }

    /**
     * Looks at the block one below the player's block position.
     */
    private static boolean ayakAltindaToprak() {
        return oyun.level().m_8055_(oyun.player().m_20183_().m_7495_()).m_60713_(Blocks.f_50493_);
    }
}
