// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays (ids as best known).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    public static final SoundEvent f_11738_ = register("block.beacon.deactivate");
    public static final SoundEvent f_11776_ = register("block.conduit.activate");
    public static final SoundEvent f_11778_ = register("block.conduit.attack.target");
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11874_ = register("item.firecharge.use");
    public static final SoundEvent f_11878_ = register("entity.fish.swim");
    public static final SoundEvent f_11880_ = register("entity.elder_guardian.curse");
    public static final SoundEvent f_11887_ = register("entity.ender_dragon.growl");
    public static final SoundEvent f_11890_ = register("entity.ender_dragon.shoot");
    public static final SoundEvent f_11896_ = register("entity.ender_dragon.flap");
    public static final SoundEvent f_11899_ = register("entity.illusioner.mirror_move");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11941_ = register("entity.evoker.cast_spell");
    public static final SoundEvent f_11983_ = register("block.glass.break");
    public static final SoundEvent f_11986_ = register("block.glass.place");
    public static final SoundEvent f_11988_ = register("block.grass.break");
    public static final SoundEvent f_11990_ = register("block.grass.hit");
    public static final SoundEvent f_11996_ = register("block.gravel.place");
    public static final SoundEvent f_12087_ = register("entity.fishing_bobber.throw");
    public static final SoundEvent f_12090_ = register("block.glass.hit");
    public static final SoundEvent f_12275_ = register("entity.player.levelup");
    public static final SoundEvent f_12363_ = register("entity.ravager.roar");
    public static final SoundEvent f_12382_ = register("entity.skeleton.shoot");
    public static final SoundEvent f_12432_ = register("entity.spider.ambient");
    public static final SoundEvent f_12442_ = register("block.stone.break");
    public static final SoundEvent f_12447_ = register("block.stone.place");
    public static final SoundEvent f_12512_ = register("entity.tnt.primed");
    public static final SoundEvent f_12520_ = register("entity.player.splash.high_speed");
    public static final SoundEvent f_12558_ = register("entity.wither.shoot");
    public static final SoundEvent f_12563_ = register("entity.wither.spawn");
    public static final SoundEvent f_12627_ = register("block.chest.open");
    public static final SoundEvent f_12630_ = register("block.wood.break");
    public static final SoundEvent f_12634_ = register("block.wood.hit");
    public static final SoundEvent f_144203_ = register("block.amethyst_block.break");
    public static final SoundEvent f_144206_ = register("block.rooted_dirt.place");
    public static final SoundEvent f_144218_ = register("block.sculk_sensor.clicking");
    public static final SoundEvent f_144242_ = register("block.amethyst_block.chime");
    public static final SoundEvent f_144243_ = register("block.amethyst_cluster.break");
    public static final SoundEvent f_215753_ = register("block.sculk.charge");
    public static final SoundEvent f_215762_ = register("block.sculk_catalyst.bloom");
    public static final SoundEvent f_215769_ = register("entity.warden.attack_impact");
    public static final SoundEvent f_215771_ = register("entity.warden.sonic_boom");
    public static final SoundEvent f_215776_ = register("entity.warden.heartbeat");
    public static final SoundEvent f_215777_ = register("entity.warden.roar");

    /**
     * Only creates the event from its id, unlike the game's register, which also adds it to the
     * sound event registry.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
