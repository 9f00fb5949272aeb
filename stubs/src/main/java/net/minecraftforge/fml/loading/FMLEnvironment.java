// Stand-in for Forge's FMLEnvironment: the physical side this game runs as (the stand-in always plays a client).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
