// Stand-in for Minecraft's CreativeModeTab: only what the mod calls.
package net.minecraft.world.item;

public class CreativeModeTab {
    public static class Builder {
    }
    public interface Output {
    }
    public static class ItemDisplayParameters {
    }
    public interface DisplayItemsGenerator {
    }
}
