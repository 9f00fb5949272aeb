// Stand-in for Minecraft's AbstractClientPlayer: a player as the client sees it, with its skin texture.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    /** The default (wide-arm) skin, used when no skin was downloaded. */
    public static final ResourceLocation DEFAULT_SKIN =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/player/wide/steve.png");

    private ResourceLocation skin = DEFAULT_SKIN;

    protected AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    // getSkinTextureLocation
    public ResourceLocation m_108560_() {
        return skin;
    }

    /** The skin texture this player wears (as if downloaded). */
    public void setSkinTextureLocation(ResourceLocation skin) {
        this.skin = skin;
    }
}
