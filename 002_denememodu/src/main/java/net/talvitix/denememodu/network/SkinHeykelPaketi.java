/*
 * Turns a client-sent array of skin pixels into a flat block schematic and hands it to a
 * ControlNpc's builder. decode rebuilds the packet from an NPC id followed by at most 64×64 ints,
 * in the order encode wrote them. On the server thread, handle checks that the sender owns the NPC
 * and builds the schematic with buildSkinSchematic. It then registers the schematic through
 * SchematicOkuyucu.addDynamic and gives the NPC its name and a start position in front of the
 * sender.
 */
package net.talvitix.denememodu.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.talvitix.denememodu.entity.ControlNpc;
import net.talvitix.denememodu.util.RenkBlokEslesme;
import net.talvitix.denememodu.util.SchematicOkuyucu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Oyuncunun skin pikselleri alıp schematic + builder olarak işler.
 * Skin: 64x64 Minecraft skin atlas'ı.
 * Her piksel → bir blokla eşleşiyor.
 */
public class SkinHeykelPaketi {

    private final int npcId;
    /**
     * Row-major: index = y * 64 + x. The array may be shorter than 4096, and buildSkinSchematic
     * skips any pixel beyond its end.
     */
    private final int[] pixels; // 64x64 ARGB

    public SkinHeykelPaketi(int npcId, int[] pixels) {
        this.npcId = npcId;
        this.pixels = pixels;
    }

    public static void encode(SkinHeykelPaketi p, FriendlyByteBuf buf) {
        buf.writeInt(p.npcId);
        buf.writeInt(p.pixels.length);
        for (int px : p.pixels) buf.writeInt(px);
    }

    public static SkinHeykelPaketi decode(FriendlyByteBuf buf) {
        int npcId = buf.readInt();
        int count = buf.readInt();
        // The count is capped before anything is allocated. A count of 0 is accepted and produces
        // a schematic with no blocks.
        if (count < 0 || count > 64 * 64) throw new IllegalArgumentException("Geçersiz skin piksel sayısı: " + count);
        int[] pxs = new int[count];
        for (int i = 0; i < count; i++) pxs[i] = buf.readInt();
        return new SkinHeykelPaketi(npcId, pxs);
    }

    public static void handle(SkinHeykelPaketi p, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer oyuncu = ctx.get().getSender();
            if (oyuncu == null) return;

            Level level = oyuncu.m_9236_();
            if (level instanceof ServerLevel world) {
                Entity e = world.m_6815_(p.npcId);
                if (!(e instanceof ControlNpc npc)) return;
                // Only the NPC's owner may start a build. Senders who aren't the owner, and ids
                // that don't resolve to a ControlNpc, are ignored without a message.
                if (!npc.isOwner(oyuncu)) return;

                SchematicOkuyucu.Schematic schematic = buildSkinSchematic(p.pixels, oyuncu.m_7755_().getString());
                // The NPC receives only the schematic's name, so the schematic is registered
                // before that name is set.
                SchematicOkuyucu.addDynamic(schematic);
                npc.setInsaatciSchematic(schematic.name);
                float yaw = oyuncu.m_146908_();
                // The yaw is converted from degrees to radians and turned into a horizontal
                // direction. The start position is the sender's position moved 8 times that
                // direction along x and z, at the sender's own y.
                double dx = -Mth.m_14031_(yaw * ((float)Math.PI / 180F));
                double dz = Mth.m_14089_(yaw * ((float)Math.PI / 180F));
                npc.setInsaatciBaslangic(BlockPos.m_274561_(
                    oyuncu.m_20185_() + dx * 8, oyuncu.m_20186_(), oyuncu.m_20189_() + dz * 8));
                oyuncu.m_213846_(Component.m_237113_(
                    "§bBuilder§7 building your skin statue..."));
            }
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * 64x64 skin piksellerini 32x64x1 blok schematic'e çevirir.
     * Her piksel 2x2 bloğa genişletilir.
     */
    private static SchematicOkuyucu.Schematic buildSkinSchematic(int[] pixels, String playerName) {
        List<SchematicOkuyucu.SchematicBlock> blocks = new ArrayList<>();

        int W = 64; // skin genişliği
        int SCALE = 2; // her pikseli 2x2 bloğa dönüştür

        // Basit olarak skin'in ön yüzünü (x, y, w, h, offsetX, offsetY) alıyoruz
        int[][] bolge = {
            // [skinX, skinY, genişlik, yükseklik, worldOffsetX, worldOffsetY]
            {8, 8, 8, 8, 8, 48},    // kafa
            {20, 20, 8, 12, 8, 24}, // gövde
            {44, 20, 4, 12, 0, 24}, // sol kol
            {36, 52, 4, 12, 24, 24},// sağ kol
            {4, 20, 4, 12, 8, 0},   // sol bacak
            {20, 52, 4, 12, 16, 0}, // sağ bacak
        };

        // Each region copies a pixW×pixH rectangle of the atlas to the world offset (offX, offY)
        // on the z=0 plane. Example: the head's first pixel (px=0, py=0) reads index 8*64+8 = 520
        // and fills x 8–9, y 62–63.
        for (int[] b : bolge) {
            int skinX = b[0], skinY = b[1], pixW = b[2], pixH = b[3];
            int offX = b[4], offY = b[5];

            for (int py = 0; py < pixH; py++) {
                for (int px = 0; px < pixW; px++) {
                    int skinIdx = (skinY + py) * W + (skinX + px);
                    // Guards against pixel arrays shorter than a full atlas.
                    if (skinIdx >= pixels.length) continue;

                    Block blk = RenkBlokEslesme.enYakinBlok(pixels[skinIdx]);
                    // Pixels with no matching block, or matching the excluded block constant,
                    // leave holes in the statue.
                    if (blk == null || blk == Blocks.f_50016_) continue;

                    String blockId = ForgeRegistries.BLOCKS.getKey(blk).toString();

                    // Her skin pikselini 2x2 bloğa genişlet
                    for (int sy = 0; sy < SCALE; sy++) {
                        for (int sx = 0; sx < SCALE; sx++) {
                            SchematicOkuyucu.SchematicBlock sb = new SchematicOkuyucu.SchematicBlock();
                            sb.x = offX + px * SCALE + sx;
                            // Skin rows run top-down while world y runs bottom-up, so row py is
                            // flipped to pixH-1-py before scaling.
                            sb.y = offY + (pixH - 1 - py) * SCALE + sy; // Y tersine
                            sb.z = 0;
                            sb.block = blockId;
                            blocks.add(sb);
                        }
                    }
                }
            }
        }

        SchematicOkuyucu.Schematic s = new SchematicOkuyucu.Schematic();
        // After lowercasing, any character outside a–z and 0–9 becomes an underscore, e.g. "Player
        // One" gives "skin_player_one". Names that differ only in such characters map to the same
        // schematic name.
        s.name = "skin_" + playerName.toLowerCase().replaceAll("[^a-z0-9]", "_");
        s.size = new SchematicOkuyucu.Size();
        // These sizes match the furthest extents of the regions. The region at offX 24 with 4
        // pixels ends at x 32, and the head at offY 48 with 8 rows ends at y 64.
        s.size.width = 32;
        s.size.height = 64;
        s.size.depth = 1;
        s.blocks = blocks;
        return s;
    }
}
