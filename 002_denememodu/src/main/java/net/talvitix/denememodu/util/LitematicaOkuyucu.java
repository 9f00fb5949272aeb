/*
 * Loads a Litematica schematic bundled as a mod resource and turns its first region into the
 * shared SchematicOkuyucu.Schematic form. load finds the resource under schematics/ in the
 * denememodu namespace, reads it as NBT and passes the root tag to parseLitematica.
 * parseLitematica uses getBits and ceilLog2 to decode the packed block-state array into a list of
 * non-air blocks. Each failure path logs to standard output and returns null instead of throwing.
 */
package net.talvitix.denememodu.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class LitematicaOkuyucu {

    public static SchematicOkuyucu.Schematic load(ResourceManager resourceManager, String fileName, String schematicName) {
        // The path is lowercased before lookup, so a resource stored with capitals in its name is
        // never found, and the log suggests renaming it.
        String lowerName = fileName.toLowerCase(Locale.ROOT);
        ResourceLocation loc = ResourceLocation.fromNamespaceAndPath("denememodu", "schematics/" + lowerName);
        Optional<Resource> optional = resourceManager.m_213713_(loc);
        if (optional.isEmpty()) {
            System.out.println("[denememodu] Litematica not found: " + fileName + " (tried: " + lowerName + ") — rename file to lowercase");
            return null;
        }
        // Any exception while reading or parsing is caught here, logged with its stack trace, and
        // turned into a null result.
        try (InputStream is = optional.get().m_215507_()) {
            CompoundTag root = NbtIo.m_128939_(is);
            return parseLitematica(root, schematicName);
        } catch (Exception e) {
            System.out.println("[denememodu] Litematica read error: " + fileName + " — " + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    private static SchematicOkuyucu.Schematic parseLitematica(CompoundTag root, String name) {
        CompoundTag regions = root.m_128469_("Regions");
        if (regions.m_128456_()) {
            System.out.println("[denememodu] No regions found in litematic");
            return null;
        }

        // Only one region is converted, the first name the key iterator yields; any further
        // regions are ignored.
        String regionName = regions.m_128431_().iterator().next();
        CompoundTag region = regions.m_128469_(regionName);

        CompoundTag sizeTag = region.m_128469_("Size");
        // Math.abs turns a negative extent into a positive size; a zero on any axis means no
        // volume, so the region is rejected.
        int sizeX = Math.abs(sizeTag.m_128451_("x"));
        int sizeY = Math.abs(sizeTag.m_128451_("y"));
        int sizeZ = Math.abs(sizeTag.m_128451_("z"));
        if (sizeX == 0 || sizeY == 0 || sizeZ == 0) {
            System.out.println("[denememodu] Invalid size in litematic region: " + regionName);
            return null;
        }

        ListTag paletteList = region.m_128437_("BlockStatePalette", 10);
        String[] palette = new String[paletteList.size()];
        for (int i = 0; i < paletteList.size(); i++) {
            CompoundTag entry = paletteList.m_128728_(i);
            palette[i] = entry.m_128461_("Name");
        }

        long[] blockStates = region.m_128467_("BlockStates");
        int totalBlocks = sizeX * sizeY * sizeZ;
        // Each entry is at least two bits wide, or wider if the palette needs more bits to index:
        // 3 entries give 2 bits, 5 entries give 3.
        int bitsPerBlock = Math.max(2, ceilLog2(palette.length));

        List<SchematicOkuyucu.SchematicBlock> blocks = new ArrayList<>();

        for (int y = 0; y < sizeY; y++) {
            for (int z = 0; z < sizeZ; z++) {
                for (int x = 0; x < sizeX; x++) {
                    // Blocks are ordered x fastest, then z, then y; in a 4-wide, 3-deep region,
                    // x=1, y=2, z=1 gives (2*3+1)*4+1 = 29.
                    int index = (y * sizeZ + z) * sizeX + x;
                    int paletteIndex = getBits(blockStates, index, bitsPerBlock);
                    if (paletteIndex < 0 || paletteIndex >= palette.length) continue;
                    String blockName = palette[paletteIndex];
                    // Air and unnamed palette entries produce no block, so the list holds only
                    // placed blocks.
                    if (blockName == null || blockName.equals("minecraft:air")) continue;

                    SchematicOkuyucu.SchematicBlock sb = new SchematicOkuyucu.SchematicBlock();
                    sb.x = x;
                    sb.y = y;
                    sb.z = z;
                    sb.block = blockName;
                    blocks.add(sb);
                }
            }
        }

        SchematicOkuyucu.Schematic schematic = new SchematicOkuyucu.Schematic();
        schematic.name = name;
        schematic.size = new SchematicOkuyucu.Size();
        schematic.size.width = sizeX;
        schematic.size.height = sizeY;
        schematic.size.depth = sizeZ;
        schematic.blocks = blocks;

        System.out.println("[denememodu] Litematica loaded: " + name + " — " + blocks.size() + " blocks (" + sizeX + "x" + sizeY + "x" + sizeZ + ")");
        return schematic;
    }

    // Reads a palette index packed into the long array; entries never span two longs here.
    private static int getBits(long[] data, int index, int bitsPerBlock) {
        // With 3 bits per entry, 21 entries fit in one long, so index 25 sits in long 1 at bit
        // offset 12 and is masked with 7; an index past the array end reads as 0, the first
        // palette entry.
        int blocksPerLong = 64 / bitsPerBlock;
        int longIndex = index / blocksPerLong;
        int bitOffset = (index % blocksPerLong) * bitsPerBlock;
        if (longIndex >= data.length) return 0;
        long mask = (1L << bitsPerBlock) - 1;
        return (int) ((data[longIndex] >>> bitOffset) & mask);
    }

    private static int ceilLog2(int n) {
        // Values of 0 or 1 still get one bit; above that the result is the bit length of n-1, so
        // n=5 gives 32 - numberOfLeadingZeros(4) = 3.
        if (n <= 1) return 1;
        return 32 - Integer.numberOfLeadingZeros(n - 1);
    }
}
