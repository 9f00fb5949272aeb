// Stand-in for Minecraft's Enchantments: the vanilla enchantments the mod puts on items.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    /** ALL_DAMAGE_PROTECTION */
    public static final Enchantment f_44965_ = new Enchantment("minecraft:protection");
    /** FALL_PROTECTION */
    public static final Enchantment f_44967_ = new Enchantment("minecraft:feather_falling");
    /** SHARPNESS */
    public static final Enchantment f_44977_ = new Enchantment("minecraft:sharpness");
    /** BLOCK_EFFICIENCY */
    public static final Enchantment f_44984_ = new Enchantment("minecraft:efficiency");
    /** UNBREAKING */
    public static final Enchantment f_44986_ = new Enchantment("minecraft:unbreaking");
    /** BLOCK_FORTUNE */
    public static final Enchantment f_44987_ = new Enchantment("minecraft:fortune");
    /** POWER_ARROWS */
    public static final Enchantment f_44988_ = new Enchantment("minecraft:power");
    /** INFINITY_ARROWS */
    public static final Enchantment f_44952_ = new Enchantment("minecraft:infinity");
}
