/*
 * Maps an ARGB colour to the block whose reference colour in RENKLER lies nearest in RGB space,
 * returning the BLOKLAR entry at the same position.
 */
package net.talvitix.denememodu.util;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class RenkBlokEslesme {

    private static final int[][] RENKLER = {
            {0xF9FFFE, 0},
            {0xF0F0F0, 0},
            {0xFF6D00, 1},
            {0xBB00BB, 2},
            {0x6699D8, 3},
            {0xF5E133, 4},
            {0x7FCC19, 5},
            {0xF57BB6, 6},
            {0x4C4C4C, 7},
            {0x9D9D97, 8},
            {0x19A4A4, 9},
            {0x8B00FF, 10},
            {0x0033AA, 11},
            {0x835432, 12},
            {0x5E7C16, 13},
            {0xB02E26, 14},
            {0x111111, 15},
            {0xD4AF37, 16},
            {0x87CEEB, 17},
            {0xF4A460, 18},
            {0x696969, 19},
    };

    /**
     * Entries are picked by the row index of RENKLER, so both arrays must keep the same length and
     * order; several rows share a block.
     */
    private static final Block[] BLOKLAR = {
            Blocks.f_50041_,
            Blocks.f_50041_,
            Blocks.f_50042_,
            Blocks.f_50096_,
            Blocks.f_50097_,
            Blocks.f_50098_,
            Blocks.f_50099_,
            Blocks.f_50100_,
            Blocks.f_50101_,
            Blocks.f_50102_,
            Blocks.f_50103_,
            Blocks.f_50104_,
            Blocks.f_50105_,
            Blocks.f_50106_,
            Blocks.f_50107_,
            Blocks.f_50108_,
            Blocks.f_50109_,
            Blocks.f_50098_,
            Blocks.f_50097_,
            Blocks.f_50042_,
            Blocks.f_50101_
    };

    public static Block enYakinBlok(int argb) {
        int alpha = (argb >> 24) & 0xFF;
        // Colours with alpha below 64 give null, so the caller gets no block; 0x3F000000 has alpha
        // 63 and maps to nothing.
        if (alpha < 64) return null;

        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;

        int enIyi = 0;
        long enDusukMesafe = Long.MAX_VALUE;

        for (int i = 0; i < RENKLER.length; i++) {
            int cr = (RENKLER[i][0] >> 16) & 0xFF;
            int cg = (RENKLER[i][0] >> 8) & 0xFF;
            int cb = RENKLER[i][0] & 0xFF;

            // The score is squared Euclidean distance over the three channels, and the strict
            // less-than keeps the earlier row on ties; an exact match such as 0xFFF9FFFE scores 0
            // at row 0.
            long mesafe = (long) (r - cr) * (r - cr)
                    + (long) (g - cg) * (g - cg)
                    + (long) (b - cb) * (b - cb);

            if (mesafe < enDusukMesafe) {
                enDusukMesafe = mesafe;
                enIyi = i;
            }
        }

        return BLOKLAR[enIyi];
    }
}
