/*
 * Creates the mod's single network channel and binds each packet class to an id together with its
 * encode, decode and handle functions. kaydet must run before any of these packets is sent or
 * received on AG.
 */
package net.talvitix.denememodu.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModAgi {

    /**
     * Both sides advertise this string and accept a peer only if the peer's string equals it, so
     * changing it makes builds with different values refuse each other.
     */
    private static final String PROTOKOL_VERSIYONU = "1";

    public static final SimpleChannel AG = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("denememodu", "ana"),
            () -> PROTOKOL_VERSIYONU,
            PROTOKOL_VERSIYONU::equals,
            PROTOKOL_VERSIYONU::equals
    );

    /**
     * Each id tags its packet on the wire, so both sides need the same id for the same class; id 3
     * is not registered here, and reusing or shifting an id breaks compatibility with builds that
     * use the old mapping.
     */
    public static void kaydet() {
        AG.registerMessage(0, IsinlanPaketi.class, IsinlanPaketi::encode, IsinlanPaketi::decode, IsinlanPaketi::handle);
        AG.registerMessage(1, BuzDuvariPaketi.class, BuzDuvariPaketi::encode, BuzDuvariPaketi::decode, BuzDuvariPaketi::handle);
        AG.registerMessage(2, MeteorPaketi.class, MeteorPaketi::encode, MeteorPaketi::decode, MeteorPaketi::handle);
        AG.registerMessage(4, ShadowKlonPaketi.class, ShadowKlonPaketi::encode, ShadowKlonPaketi::decode, ShadowKlonPaketi::handle);
        AG.registerMessage(5, RealityPaketi.class, RealityPaketi::encode, RealityPaketi::decode, RealityPaketi::handle);
        AG.registerMessage(6, WardenKorluguPaketi.class, WardenKorluguPaketi::encode, WardenKorluguPaketi::decode, WardenKorluguPaketi::handle);
        AG.registerMessage(7, EclipseNovaPaketi.class, EclipseNovaPaketi::encode, EclipseNovaPaketi::decode, EclipseNovaPaketi::handle);
        AG.registerMessage(8, SpiderGozuPaketi.class, SpiderGozuPaketi::encode, SpiderGozuPaketi::decode, SpiderGozuPaketi::handle);
        AG.registerMessage(9, GlitchPaketi.class, GlitchPaketi::encode, GlitchPaketi::decode, GlitchPaketi::handle);
        AG.registerMessage(10, GlitchRotasyonPaketi.class, GlitchRotasyonPaketi::encode, GlitchRotasyonPaketi::decode, GlitchRotasyonPaketi::handle);
        AG.registerMessage(11, TntNovaPaketi.class, TntNovaPaketi::encode, TntNovaPaketi::decode, TntNovaPaketi::handle);
    }
}
