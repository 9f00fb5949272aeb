// Stand-in for Minecraft's Abilities: the player's flight and creative-building flags.
package net.minecraft.world.entity.player;

public class Abilities {
    /** mayfly: the player may start flying. */
    public boolean f_35935_;
    /** flying: the player is flying now (no gravity). */
    public boolean f_35936_;
    /** instabuild: creative mode, items are not used up. */
    public boolean f_35937_;

    public void copyFrom(Abilities other) {
        this.f_35935_ = other.f_35935_;
        this.f_35936_ = other.f_35936_;
        this.f_35937_ = other.f_35937_;
    }
}
