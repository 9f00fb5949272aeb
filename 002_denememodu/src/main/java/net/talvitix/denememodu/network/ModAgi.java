/*
 * Builds the mod's single network channel and binds each packet type to a numeric index, together
 * with the encode, decode and handle methods the channel calls for it. The channel is created when
 * this class is first initialised. kaydet must then run during mod setup, before any of these
 * packets is sent. Both sides of a connection need the same table, because the index written ahead
 * of each payload is what selects the decoder on the receiving end.
 */
package net.talvitix.denememodu.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModAgi {
    /**
     * Both sides compare this version string when they connect. A client and a server holding
     * different values are refused by the two predicates below, so changing it makes old and new
     * builds reject each other.
     */
    private static final String PROTOKOL_VERSIYONU = "1";
    /**
     * The ResourceLocation names the channel. The supplier reports the local version. The
     * client-accept and server-accept predicates each require exact string equality with it, so a
     * peer reporting "2" against "1" is refused.
     */
    public static final SimpleChannel AG = NetworkRegistry.newSimpleChannel(
        ResourceLocation.fromNamespaceAndPath("denememodu", "ana"),
        () -> PROTOKOL_VERSIYONU,
        versiyon -> PROTOKOL_VERSIYONU.equals(versiyon),
        versiyon -> PROTOKOL_VERSIYONU.equals(versiyon)
    );
    
    /**
     * Binds each packet class to the index the channel writes before its payload. Reordering or
     * renumbering entries changes the wire format, so builds with the old table would misread
     * packets while PROTOKOL_VERSIYONU still reports the same value.
     */
    public static void kaydet() {
        // Each call takes the encoder, decoder and handler as method references. The handler
        // receives a Supplier of NetworkEvent.Context, which gives it the sender and the
        // game-thread queue, as InsaatciSchematicSecimPaketi.handle uses.
        AG.registerMessage(0, IsinlanPaketi.class, IsinlanPaketi::encode, IsinlanPaketi::decode, IsinlanPaketi::handle);
        AG.registerMessage(1, BuzDuvariPaketi.class, BuzDuvariPaketi::encode, BuzDuvariPaketi::decode, BuzDuvariPaketi::handle);
        AG.registerMessage(2, MeteorPaketi.class, MeteorPaketi::encode, MeteorPaketi::decode, MeteorPaketi::handle);
        AG.registerMessage(3, TntNovaPaketi.class, TntNovaPaketi::encode, TntNovaPaketi::decode, TntNovaPaketi::handle);
        AG.registerMessage(4, ShadowKlonPaketi.class, ShadowKlonPaketi::encode, ShadowKlonPaketi::decode, ShadowKlonPaketi::handle);
        AG.registerMessage(5, RealityPaketi.class, RealityPaketi::encode, RealityPaketi::decode, RealityPaketi::handle);
        AG.registerMessage(6, WardenKorluguPaketi.class, WardenKorluguPaketi::encode, WardenKorluguPaketi::decode, WardenKorluguPaketi::handle);
        AG.registerMessage(7, EclipseNovaPaketi.class, EclipseNovaPaketi::encode, EclipseNovaPaketi::decode, EclipseNovaPaketi::handle);
        AG.registerMessage(8, SpiderGozuPaketi.class, SpiderGozuPaketi::encode, SpiderGozuPaketi::decode, SpiderGozuPaketi::handle);
        AG.registerMessage(9, GlitchPaketi.class, GlitchPaketi::encode, GlitchPaketi::decode, GlitchPaketi::handle);
        AG.registerMessage(10, GlitchRotasyonPaketi.class, GlitchRotasyonPaketi::encode, GlitchRotasyonPaketi::decode, GlitchRotasyonPaketi::handle);
        AG.registerMessage(11, SuJetiPaketi.class, SuJetiPaketi::encode, SuJetiPaketi::decode, SuJetiPaketi::handle);
        AG.registerMessage(12, OkyanusAlaniPaketi.class, OkyanusAlaniPaketi::encode, OkyanusAlaniPaketi::decode, OkyanusAlaniPaketi::handle);
        AG.registerMessage(13, SuBukumPaketi.class, SuBukumPaketi::encode, SuBukumPaketi::decode, SuBukumPaketi::handle);
        AG.registerMessage(14, ZamanAlaniPaketi.class, ZamanAlaniPaketi::encode, ZamanAlaniPaketi::decode, ZamanAlaniPaketi::handle);
        AG.registerMessage(15, ZamanDondurPaketi.class, ZamanDondurPaketi::encode, ZamanDondurPaketi::decode, ZamanDondurPaketi::handle);
        AG.registerMessage(16, ZamanDondurBitisPaketi.class, ZamanDondurBitisPaketi::encode, ZamanDondurBitisPaketi::decode, ZamanDondurBitisPaketi::handle);
        AG.registerMessage(17, ZamanGeriIsinlaPaketi.class, ZamanGeriIsinlaPaketi::encode, ZamanGeriIsinlaPaketi::decode, ZamanGeriIsinlaPaketi::handle);
        AG.registerMessage(18, ZamanTutmaPaketi.class, ZamanTutmaPaketi::encode, ZamanTutmaPaketi::decode, ZamanTutmaPaketi::handle);
        AG.registerMessage(19, BlokFirlatmaPaketi.class, BlokFirlatmaPaketi::encode, BlokFirlatmaPaketi::decode, BlokFirlatmaPaketi::handle);
        AG.registerMessage(20, ToprakKalkanPaketi.class, ToprakKalkanPaketi::encode, ToprakKalkanPaketi::decode, ToprakKalkanPaketi::handle);
        AG.registerMessage(21, ToprakYoluPaketi.class, ToprakYoluPaketi::encode, ToprakYoluPaketi::decode, ToprakYoluPaketi::handle);

        AG.registerMessage(22, ReaperAlanPaketi.class, ReaperAlanPaketi::encode, ReaperAlanPaketi::decode, ReaperAlanPaketi::handle);
        AG.registerMessage(22, ReaperAlanPaketi.class, ReaperAlanPaketi::encode, ReaperAlanPaketi::decode, ReaperAlanPaketi::handle);
        AG.registerMessage(23, ReaperHasarPaketi.class, ReaperHasarPaketi::encode, ReaperHasarPaketi::decode, ReaperHasarPaketi::handle);
        AG.registerMessage(24, BuzYoluPaketi.class, BuzYoluPaketi::encode, BuzYoluPaketi::decode, BuzYoluPaketi::handle);

        AG.registerMessage(24, BuzYoluPaketi.class, BuzYoluPaketi::encode, BuzYoluPaketi::decode, BuzYoluPaketi::handle);
        AG.registerMessage(25, BuzDikeniFirlatPaketi.class, BuzDikeniFirlatPaketi::encode, BuzDikeniFirlatPaketi::decode, BuzDikeniFirlatPaketi::handle);
        AG.registerMessage(26, BuzKiyametiPaketi.class, BuzKiyametiPaketi::encode, BuzKiyametiPaketi::decode, BuzKiyametiPaketi::handle);
        AG.registerMessage(27, ControlNpcSpawnPaketi.class, ControlNpcSpawnPaketi::encode, ControlNpcSpawnPaketi::decode, ControlNpcSpawnPaketi::handle);
        AG.registerMessage(28, ControlNpcGorevPaketi.class, ControlNpcGorevPaketi::encode, ControlNpcGorevPaketi::decode, ControlNpcGorevPaketi::handle);
        AG.registerMessage(29, MonsterNpcSpawnPaketi.class, MonsterNpcSpawnPaketi::encode, MonsterNpcSpawnPaketi::decode, MonsterNpcSpawnPaketi::handle);
        AG.registerMessage(30, MonsterNpcHedefPaketi.class, MonsterNpcHedefPaketi::encode, MonsterNpcHedefPaketi::decode, MonsterNpcHedefPaketi::handle);
        AG.registerMessage(31, MonsterNpcDurGelPaketi.class, MonsterNpcDurGelPaketi::encode, MonsterNpcDurGelPaketi::decode, MonsterNpcDurGelPaketi::handle);
        AG.registerMessage(32, MonsterNpcLazerPaketi.class, MonsterNpcLazerPaketi::encode, MonsterNpcLazerPaketi::decode, MonsterNpcLazerPaketi::handle);
        AG.registerMessage(33, SpiderAgiAtPaketi.class, SpiderAgiAtPaketi::encode, SpiderAgiAtPaketi::decode, SpiderAgiAtPaketi::handle);
        AG.registerMessage(34, SpiderKancaCarptiPaketi.class, SpiderKancaCarptiPaketi::encode, SpiderKancaCarptiPaketi::decode, SpiderKancaCarptiPaketi::handle);

        // Numbering continues from the block above. Any new type needs an index that no earlier
        // line in this method uses.
        AG.registerMessage(35, BlazeLazerPaketi.class, BlazeLazerPaketi::encode, BlazeLazerPaketi::decode, BlazeLazerPaketi::handle);
        AG.registerMessage(36, BuzDalgasiPaketi.class, BuzDalgasiPaketi::encode, BuzDalgasiPaketi::decode, BuzDalgasiPaketi::handle);
        AG.registerMessage(37, BuzKalkanPaketi.class, BuzKalkanPaketi::encode, BuzKalkanPaketi::decode, BuzKalkanPaketi::handle);

        // Numbering jumps from 37 to 40 here, so no packet type is bound to 38 or 39. Index 40 is
        // what carries the builder's schematic choice to the server.
        AG.registerMessage(40, InsaatciSchematicSecimPaketi.class, InsaatciSchematicSecimPaketi::encode, InsaatciSchematicSecimPaketi::decode, InsaatciSchematicSecimPaketi::handle);
        AG.registerMessage(41, SkinHeykelPaketi.class, SkinHeykelPaketi::encode, SkinHeykelPaketi::decode, SkinHeykelPaketi::handle);
        // Adding later types above 42 leaves every existing assignment, and therefore the current
        // wire format, unchanged.
        AG.registerMessage(42, SkinHeykelIstekPaketi.class, SkinHeykelIstekPaketi::encode, SkinHeykelIstekPaketi::decode, SkinHeykelIstekPaketi::handle);
    }

}
