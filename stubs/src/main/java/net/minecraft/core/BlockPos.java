// Stand-in for Minecraft's BlockPos: a block position, packed to a long for block maps.
package net.minecraft.core;

public class BlockPos extends Vec3i {

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** containing: the block that holds the point. */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** containing (the game takes any Position; Vec3 is the one the mod passes) */
    public static BlockPos m_274446_(net.minecraft.world.phys.Vec3 p) {
        return m_274561_(p.f_82479_, p.f_82480_, p.f_82481_);
    }

    /** asLong: 26 bits x, 26 bits z, 12 bits y. */
    public long m_121878_() {
        return asLong(x, y, z);
    }

    public static long asLong(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    /** above */
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }
    /** above(n) */
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    /** below */
    public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
    /** below(n) */
    public BlockPos m_6625_(int n) { return m_7918_(0, -n, 0); }

    /** relative */
    public BlockPos m_121945_(Direction d) {
        return m_5484_(d, 1);
    }

    /** relative(dir, n) */
    public BlockPos m_5484_(Direction d, int n) {
        return m_7918_(d.m_122429_() * n, d.getStepY() * n, d.m_122431_() * n);
    }

    /** immutable */
    public BlockPos m_7949_() { return this; }
}
