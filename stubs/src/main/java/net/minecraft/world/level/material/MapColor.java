// Stand-in for Minecraft's MapColor: the colour a block shows on maps; only its id is kept.
package net.minecraft.world.level.material;

public class MapColor {
    /** COLOR_BLUE */
    public static final MapColor f_283743_ = new MapColor(25);
    /** COLOR_LIGHT_BLUE */
    public static final MapColor f_283869_ = new MapColor(17);

    public final int id;

    private MapColor(int id) {
        this.id = id;
    }
}
