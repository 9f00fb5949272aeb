// Stand-in for Minecraft's TieredItem: an item made of a tool material; it wears, so it does not stack.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.defaultDurability(tier.getUses()));
        this.tier = tier;
    }

}
