// Stand-in for Forge's FMLEnvironment: only what the mod calls.
package net.minecraftforge.fml.loading;

public class FMLEnvironment {
}
