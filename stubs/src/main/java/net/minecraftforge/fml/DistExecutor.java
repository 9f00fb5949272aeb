// Stand-in for Forge's DistExecutor: only what the mod calls.
package net.minecraftforge.fml;

public class DistExecutor {
}
