/*
 * Plays whole /vs matches by switching the acting player with join, typing commands and clicking
 * chat buttons, then checks chat text, VsKomutu's static maps davetler, kitSecimler and
 * eskiEnvanterler, arena blocks, spawn positions, inventories and effects. A match moves through
 * invite, accept or decline, team choice, kit choice, fight and return, and takimlaraKadar and
 * savasBaslat replay the early stages in that order. Each test uses its own player names, since
 * invites, kit choices and saved inventories live in static state shared by every test in the
 * class.
 */
package net.talvitix.denememodu.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.talvitix.denememodu.OyunTesti;
import net.talvitix.denememodu.item.ModItemleri;
import org.junit.jupiter.api.Test;

// J2-J7: /vs daveti, kabul, ret, takım, kit, arena ve savaş sonu; her test kendi oyuncularıyla oynar
class VsKomutuTest extends OyunTesti {

    private static ServerPlayer oyuncu(String ad) {
        // Looks a player up by name in the server's player list.
        return oyun.server.m_6846_().m_11255_(ad);
    }

    // Şu anki oyuncunun sohbetindeki düğmelerden komutu böyle başlayıp biten son düğmeye tıklar
    private static String tikla(String bas, String son) {
        List<ClickEvent> dugmeler = oyun.clickEvents();
        // Scans from the newest button backward so an older invite's buttons are never chosen;
        // click numbers start at 1, hence i + 1.
        for (int i = dugmeler.size() - 1; i >= 0; i--) {
            String v = dugmeler.get(i).getValue();
            if (v.startsWith(bas) && v.endsWith(son)) return yap("click " + (i + 1));
        }
        throw new AssertionError("düğme yok: " + bas + " ... " + son);
    }

    private static List<String> dugmeler(String bas) {
        return oyun.clickEvents().stream().map(ClickEvent::getValue).filter(v -> v.startsWith(bas)).collect(Collectors.toList());
    }

    // b, a'yı davet eder; a kabul edip takım seçer, sonra b takım seçer
    private static String takimlaraKadar(String a, String b) {
        // b sends the invite while active, then a is made active to answer it; a picks team 1
        // before b picks team 2, and b's click output is returned.
        yap("join " + a, "join " + b, "/vs " + a, "join " + a);
        tikla("/vsaccept", "");
        tikla("/vsteam", " 1");
        yap("join " + b);
        return tikla("/vsteam", " 2");
    }

    // Davetten son kit seçimine kadar: a kitA'yı, sonra b kitB'yi seçer
    private static String savasBaslat(String a, String b, String kitA, String kitB) {
        takimlaraKadar(a, b);
        yap("join " + a);
        tikla("/vskit", " " + kitA);
        yap("join " + b);
        // b's kit click is the last choice, so its output includes the match start messages.
        return tikla("/vskit", " " + kitB);
    }

    private static boolean blok(int x, int y, int z, Block b) {
        return oyun.level().m_8055_(new BlockPos(x, y, z)).m_60713_(b);
    }

    private static int sayi(ServerPlayer p, Item item) {
        // Sums stack counts over every inventory slot holding the item, so split stacks add up.
        int n = 0;
        for (int i = 0; i < p.m_150109_().m_6643_(); i++)
            if (p.m_150109_().m_8020_(i).m_41720_() == item) n += p.m_150109_().m_8020_(i).m_41613_();
        return n;
    }

    @Test
    void davetKabulVeReddetDugmeleriyleGider() throws Exception {
        yap("join Ali", "join Veli");
        // Suggestions are requested as Veli, so the list must name other online players but not
        // Veli.
        CommandSourceStack kaynak = new CommandSourceStack(oyun.server, oyun.level(), oyun.player(), "Veli", 4);
        String oneriler = oyun.server.m_129892_().m_82094_().getCompletionSuggestions("vs ", kaynak).get().toString();
        assertTrue(oneriler.contains("Ali") && !oneriler.contains("Veli"), oneriler);

        String cikti = yap("/vs Ali");
        assertTrue(cikti.contains("[Veli] §aVS daveti gönderildi!"), cikti);
        assertTrue(cikti.contains("[Ali] §6⚔ Veli seni VS'e davet etti! §a[Kabul] §c[Reddet]"), cikti);
        yap("join Ali");
        List<String> kabul = dugmeler("/vsaccept "), ret = dugmeler("/vsdecline ");
        assertEquals(1, kabul.size());
        // Accept and decline carry the same id: substrings 10 and 11 cut off "/vsaccept " and
        // "/vsdecline ".
        assertEquals(kabul.get(0).substring(10), ret.get(0).substring(11));
    }

    @Test
    void cevrimiciBaskaOyuncuYoksaDavetGitmez() {
        int davetSayisi = VsKomutu.davetler.size();
        // Hayalet is not online and Yalniz is the sender, so no other player is left and the
        // invite map keeps its size.
        String cikti = yap("join Yalniz", "/vs Hayalet Yalniz");
        assertTrue(cikti.contains("[Yalniz] §cEn az 1 oyuncu daha gerekli!"), cikti);
        assertEquals(davetSayisi, VsKomutu.davetler.size());
    }

    @Test
    void herkesKabulEdinceTakimDugmeleriGelir() {
        yap("join Can", "join Cem", "/vs Can", "join Can");
        String cikti = tikla("/vsaccept", "");
        assertTrue(cikti.contains("[Can] §aVS davetini kabul ettin!"), cikti);
        assertTrue(cikti.contains("[Cem] §6Takımını seç: §a[Takım 1] §a[Takım 2]"), cikti);
        assertEquals(2, dugmeler("/vsteam ").size());
        assertTrue(yap("/vsaccept 00000000-0000-0000-0000-000000000000").contains("[Can] §cDavet bulunamadı!"));
    }

    @Test
    void reddedilinceHerkesDuyarVeDavetSilinir() {
        yap("join Ece", "join Efe", "/vs Ece", "join Ece");
        // The accept command is saved before declining so it can be replayed afterwards to show
        // the invite is gone.
        String kabul = dugmeler("/vsaccept ").get(0);
        String cikti = tikla("/vsdecline", "");
        assertTrue(cikti.contains("[Ece] §cEce VS davetini reddetti!") && cikti.contains("[Efe] §cEce VS davetini reddetti!"), cikti);
        assertTrue(yap(kabul).contains("[Ece] §cDavet bulunamadı!"));
    }

    @Test
    void herkesTakimSecinceKitMenusuGelir() {
        String cikti = takimlaraKadar("Naz", "Nil");
        assertTrue(cikti.contains("[Naz] §6§l⚔ KIT SEÇ ⚔") && cikti.contains("[Nil] §6§l⚔ KIT SEÇ ⚔"), cikti);
        // Nil, active after the last team click, sees 14 kit buttons, and Naz sees the same 14
        // after switching.
        assertEquals(14, dugmeler("/vskit ").size());
        yap("join Naz");
        assertEquals(14, dugmeler("/vskit ").size());
    }

    @Test
    void gecersizVeAlinmisKitReddedilir() {
        takimlaraKadar("Oya", "Onur");
        assertTrue(tikla("/vskit", " tnt").contains("[Onur] §e1 oyuncu daha kit seçmeli..."));
        yap("join Oya");
        // The invite id is the second word of a /vskit button, and pairing it with the kit name
        // yok must be refused.
        String id = dugmeler("/vskit ").get(0).split(" ")[1];
        assertTrue(yap("/vskit " + id + " yok").contains("[Oya] §cGeçersiz kit!"));
        // tnt was already taken by Onur, so Oya's pick is refused and kitSecimler holds no entry
        // for her.
        assertTrue(tikla("/vskit", " tnt").contains("[Oya] §cBu kit zaten seçildi! Başka bir kit seç."));
        assertFalse(VsKomutu.kitSecimler.containsKey(oyuncu("Oya").m_20148_()));
    }

    @Test
    void sonKitSecilinceArenaKurulurVeKitlerVerilir() {
        String cikti = savasBaslat("Ada", "Alp", "frost", "warden");
        assertTrue(cikti.contains("[Ada] §6⚔ VS Başladı! Kitin: §e❄ Frost") && cikti.contains("[Alp] §6⚔ Bir VS Savaşı başladı!"), cikti);

        assertTrue(blok(0, 149, 0, Blocks.f_50752_) && blok(29, 166, -29, Blocks.f_50752_));
        assertTrue(blok(30, 155, 0, Blocks.f_50222_) && blok(-30, 150, 7, Blocks.f_50222_) && blok(4, 166, 30, Blocks.f_50222_));
        assertTrue(blok(0, 155, 0, Blocks.f_50016_));

        ServerPlayer alp = oyuncu("Alp"), ada = oyuncu("Ada");
        // Team 2 (Alp) is placed at x -15 and team 1 (Ada) at x 15, with Ada at y 150.
        assertEquals(-15, alp.m_20185_(), 0.01);
        assertEquals(15, ada.m_20185_(), 0.01);
        assertEquals(150, ada.m_20186_(), 0.01);
        for (ServerPlayer p : List.of(ada, alp)) {
            assertEquals(Items.f_42480_, p.m_150109_().f_35975_.get(3).m_41720_());
            assertEquals(Items.f_42483_, p.m_150109_().f_35975_.get(0).m_41720_());
            assertEquals(64, sayi(p, Items.f_42436_));
            assertTrue(p.m_21023_(MobEffects.f_19611_));
        }
        assertEquals(1, sayi(ada, ModItemleri.BUZ_ASASİ.get()));
        assertEquals(16, sayi(ada, Items.f_42738_));
        assertEquals(1, sayi(alp, ModItemleri.WARDEN_STAFF.get()));
        assertTrue(alp.m_21023_(MobEffects.f_19606_));
        // Kitin asası 1. hızlı slotta: sayı tuşuyla ele alınır
        assertTrue(yap("join Ada", "slot 1", "show player").contains("in hand (slot 1) denememodu:buz_asasi"));
    }

    @Test
    void olenDonerSonKalanKazanirVeDoner() throws Exception {
        // Each player first stands at a known spot holding known items, which must come back after
        // the match.
        yap("join Ela", "tp 40.5 65 40.5", "hand minecraft:diamond 7", "join Eren", "tp -40.5 65 -40.5", "hand minecraft:emerald 3");
        savasBaslat("Ela", "Eren", "time", "phantom");
        ServerPlayer ela = oyuncu("Ela"), eren = oyuncu("Eren");

        // Ela arenanın dışına, yüksekten düşüp ölür
        String cikti = yap("join Ela", "tp 100.5 120 0.5", "tick 60");
        assertTrue(cikti.contains("[Eren] §6🏆 VS Savaşını kazandın!") && cikti.contains("[Ela] §6🏆 Eren VS Savaşını kazandı!"), cikti);

        // Real-time sleeps are needed because the returns are timed by the clock: after about 3.3
        // s the loser is back while the winner is still at y 150, and after a further 4 s the
        // winner is back too.
        Thread.sleep(3300);
        yap("tick 1");
        assertEquals(40.5, ela.m_20185_(), 0.01);
        assertEquals(7, sayi(ela, Items.f_42415_));
        assertEquals(0, sayi(ela, ModItemleri.TIME_STAFF.get()));
        assertEquals(150, eren.m_20186_(), 0.01);

        Thread.sleep(4000);
        yap("tick 1");
        assertEquals(-40.5, eren.m_20185_(), 0.01);
        assertEquals(65, eren.m_20186_(), 0.01);
        assertEquals(3, sayi(eren, Items.f_42616_));
        assertEquals(0, sayi(eren, Items.f_42436_));
        // The winner's arena items and both effects are gone and the original 3 emeralds are back.
        assertFalse(eren.m_21023_(MobEffects.f_19611_) || eren.m_21023_(MobEffects.f_19596_));
    }

    @Test
    void ayniIsimIkiKezYazilincaEnvanterVeZaferKaybolmaz() {
        // Ufuk is named twice in one /vs, yet the match still runs with two players.
        yap("join Ufuk", "hand minecraft:emerald 3", "join Umut", "/vs Ufuk Ufuk", "join Ufuk");
        tikla("/vsaccept", "");
        tikla("/vsteam", " 1");
        yap("join Umut");
        tikla("/vsteam", " 2");
        tikla("/vskit", " tnt");
        yap("join Ufuk");
        tikla("/vskit", " void");
        // Slot 0 of Ufuk's saved inventory must still hold the 3 emeralds despite the duplicate
        // name.
        assertEquals(3, VsKomutu.eskiEnvanterler.get(oyuncu("Ufuk").m_20148_()).get(0).m_41613_());
        String cikti = yap("join Umut", "tp 100.5 120 0.5", "tick 60");
        assertTrue(cikti.contains("[Ufuk] §6🏆 VS Savaşını kazandın!"), cikti);
    }

    @Test
    void takimArkadaslariAyniYandaDogarVeBirlikteKazanir() {
        yap("join Tan", "join Tuna", "join Taha", "join Tolga", "/vs Tan Tuna Taha");
        for (String ad : List.of("Tan", "Tuna", "Taha")) {
            yap("join " + ad);
            tikla("/vsaccept", "");
        }
        // Tolga ile Tan takım 1, Tuna ile Taha takım 2
        String[][] secimler = {{"Tan", "1", "frost"}, {"Tuna", "2", "warden"}, {"Taha", "2", "time"}, {"Tolga", "1", "tnt"}};
        for (String[] s : secimler) {
            yap("join " + s[0]);
            tikla("/vsteam", " " + s[1]);
        }
        for (String[] s : secimler) {
            yap("join " + s[0]);
            tikla("/vskit", " " + s[2]);
        }
        // Teammates share an x coordinate because each team spawns on its own side.
        assertEquals(oyuncu("Tan").m_20185_(), oyuncu("Tolga").m_20185_(), 0.01);
        assertEquals(oyuncu("Tuna").m_20185_(), oyuncu("Taha").m_20185_(), 0.01);
        // Both team 2 players fall out one after another, and only then do both team 1 players
        // win.
        String cikti = yap("join Tuna", "tp 100.5 120 0.5", "tick 60", "join Taha", "tp 100.5 120 0.5", "tick 60");
        assertTrue(cikti.contains("[Tan] §6🏆 VS Savaşını kazandın!") && cikti.contains("[Tolga] §6🏆 VS Savaşını kazandın!"), cikti);
    }
}
