/*
 * Runs a chat-driven player-versus-player match on the server. /vs creates an invitation,
 * /vsaccept and /vsdecline answer it, /vsteam records team numbers and /vskit records one unique
 * kit per player. Each step waits until every invited player has finished the one before, and
 * clickable chat buttons carry the invitation id into the next command. When all kits are chosen,
 * arenaOlusturVeBaslat builds a walled box, saves each player's position, level and inventory,
 * equips them and teleports them in. oyuncuOldu removes dead players and declares the winning
 * team, and eskiYereIsınla later restores each player's saved state from the static maps all
 * invitations share.
 */
package net.talvitix.denememodu.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class VsKomutu {

    /**
     * Invitation id to its participant list, with the inviter first; an entry lives from /vs until
     * a decline or the match start removes it.
     */
    public static final Map<UUID, List<UUID>> davetler = new HashMap<>();
    /**
     * Invitation id to the players who have accepted. The inviter is added at creation, and the
     * team menu is sent once this set covers the whole participant list.
     */
    public static final Map<UUID, Set<UUID>> kabulEdenler = new HashMap<>();
    /**
     * Team number per player, not per invitation, so a choice stays until a decline or
     * eskiYereIsınla clears it; oyuncuOldu groups survivors by these numbers.
     */
    public static final Map<UUID, Integer> takimlar = new HashMap<>();
    /**
     * Position each player had before arenaOlusturVeBaslat teleported them; eskiYereIsınla reads
     * it and then removes it.
     */
    public static final Map<UUID, Vec3> eskiPozisyonlar = new HashMap<>();
    /**
     * Level the player was in before the match, so the return trip can cross dimensions;
     * eskiYereIsınla falls back to the level it is given if no entry exists.
     */
    public static final Map<UUID, ServerLevel> eskiBoyutlar = new HashMap<>();
    /**
     * Per-slot copies of the pre-match inventory, in slot order, so the restore can write them
     * back by index.
     */
    public static final Map<UUID, List<ItemStack>> eskiEnvanterler = new HashMap<>();
    /**
     * Match id, which is the invitation id it came from, to the players still alive; oyuncuOldu
     * shrinks the list and drops the entry on a win.
     */
    public static final Map<UUID, List<UUID>> aktifSavaslar = new HashMap<>();
    /**
     * Key from KITLER chosen by each player; it is cleared for all participants once the match
     * starts.
     */
    public static final Map<UUID, String> kitSecimler = new HashMap<>();
    public static final Map<UUID, UUID> bekleyenKitSecim = new HashMap<>();

    public static int ARENA_X = 0;
    public static int ARENA_Y = 150;
    public static int ARENA_Z = 0;

    /**
     * Kit key to three strings: an item key, the display name and the description shown in the
     * menu and confirmation. The LinkedHashMap keeps insertion order, which is the order
     * kitSecimGoster lists the kits in.
     */
    public static final LinkedHashMap<String, String[]> KITLER = new LinkedHashMap<>();

    static {
        KITLER.put("frost",    new String[]{"buz_asasi", "❄ Frost", "§bIce Staff §7+ Slowness Arrows (16x)"});
        KITLER.put("blaze",    new String[]{"blazebringer", "🔥 Blaze", "§cBlazerBringer §7+ Fire Resistance (infinite)"});
        KITLER.put("void",     new String[]{"void_staff", "💀 Void", "§8Void Staff §7+ Feather Falling Boots"});
        KITLER.put("eclipse",  new String[]{"eclipse_staff", "🌑 Eclipse", "§5Eclipse Staff §7+ Starts flying"});
        KITLER.put("spider",   new String[]{"spider_staff", "🕷 Spider", "§aSpider Staff §7+ Speed II (infinite)"});
        KITLER.put("glitch",   new String[]{"glitch_staff", "⚡ Glitch", "§eGlitch Staff §7+ Extra 32 Golden Apples"});
        KITLER.put("tnt",      new String[]{"tnt_staff", "💣 TNT", "§6TNT Staff §7+ 8 Ender Pearls"});
        KITLER.put("reality",  new String[]{"reality_staff", "🌀 Reality", "§dReality Staff §7+ 8 Ender Pearls"});
        KITLER.put("warden",   new String[]{"warden_staff", "👁 Warden", "§3Warden Staff §7+ Resistance II (infinite)"});
        KITLER.put("phantom",  new String[]{"isinlanan_kilic", "⚔ Phantom", "§fTeleport Sword §7+ Speed I (infinite)"});
        KITLER.put("ocean",    new String[]{"ocean_staff", "🌊 Ocean", "§bOcean Staff §7+ Water Breathing (infinite)"});
        KITLER.put("time",     new String[]{"time_staff", "⏳ Time", "§dTime Staff"});
        KITLER.put("terra",    new String[]{"terra_staff", "🌿 Terra", "§2Terra Staff §7+ Speed II (infinite)"});
        KITLER.put("reaper",   new String[]{"reaper_staff", "💀 Reaper", "§5Reaper Staff §7+ Strength II + Speed IV (infinite)"});
    }

    /**
     * Registers the five commands that make up the flow. Every argument is a greedy string that
     * the handlers split on single spaces themselves, so ids and kit keys must not contain spaces.
     */
    public static void kaydet(CommandDispatcher<CommandSourceStack> dispatcher) {

        // /vs <player1> <player2> ...
        dispatcher.register(Commands.m_82127_("vs")
                .then(Commands.m_82129_("players", StringArgumentType.greedyString())
                        .suggests((ctx, builder) -> {
                            // Suggestion errors are swallowed, so tab completion still returns
                            // whatever was collected instead of failing.
                            try {
                                ctx.getSource().m_81377_().m_6846_().m_11314_().forEach(p -> {
                                    try {
                                        // Leaves the caller out of the suggestions; if looking up
                                        // the caller throws, the catch below suggests that player
                                        // anyway.
                                        if (!p.equals(ctx.getSource().m_81375_()))
                                            builder.suggest(p.m_7755_().getString());
                                    } catch (Exception e) {
                                        // Komutu oyuncu olmayan biri çalıştırıyorsa herkes önerilir
                                        builder.suggest(p.m_7755_().getString());
                                    }
                                });
                            } catch (Exception e) {}
                            return builder.buildFuture();
                        })
                        .executes(ctx -> {
                            ServerPlayer davetci = ctx.getSource().m_81375_();
                            // Names are split on single spaces, so "/vs Ali  Veli" yields an empty
                            // token that simply matches no player.
                            String[] isimler = StringArgumentType.getString(ctx, "players").split(" ");

                            // Davetci + listedeki oyuncular
                            List<UUID> davetliUUIDs = new ArrayList<>();
                            // The inviter always sits at index 0 and counts as a participant.
                            davetliUUIDs.add(davetci.m_20148_());

                            // Unknown names, the inviter's own name and repeats are dropped; for
                            // "/vs Ali Ali Veli" with both online, the list becomes inviter, Ali,
                            // Veli.
                            for (String isim : isimler) {
                                ServerPlayer hedef = ctx.getSource().m_81377_().m_6846_().m_11255_(isim);
                                if (hedef != null && hedef != davetci && !davetliUUIDs.contains(hedef.m_20148_())) {
                                    davetliUUIDs.add(hedef.m_20148_());
                                }
                            }

                            // With only the inviter left, no valid player was named, so no
                            // invitation is stored.
                            if (davetliUUIDs.size() < 2) {
                                davetci.m_213846_(Component.m_237113_("§cEn az 1 oyuncu daha gerekli!"));
                                return 0;
                            }

                            // A fresh random id keys every map for this invitation and is embedded
                            // in the accept and decline buttons.
                            UUID davetId = UUID.randomUUID();
                            davetler.put(davetId, davetliUUIDs);
                            kabulEdenler.put(davetId, new HashSet<>());
                            // The inviter counts as having accepted, so only the others need to
                            // click.
                            kabulEdenler.get(davetId).add(davetci.m_20148_());

                            // Diğer oyunculara davet gönder
                            for (UUID uuid : davetliUUIDs) {
                                ServerPlayer oyuncu = ctx.getSource().m_81377_().m_6846_().m_11259_(uuid);
                                if (oyuncu != null && oyuncu != davetci) {
                                    oyuncu.m_213846_(
                                            Component.m_237113_("§6⚔ " + davetci.m_7755_().getString() + " seni VS'e davet etti! ")
                                                    .m_7220_(Component.m_237113_("§a[Kabul]")
                                                            .m_6270_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/vsaccept " + davetId))))
                                                    .m_7220_(Component.m_237113_(" "))
                                                    .m_7220_(Component.m_237113_("§c[Reddet]")
                                                            .m_6270_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/vsdecline " + davetId))))
                                    );
                                }
                            }

                            davetci.m_213846_(Component.m_237113_("§aVS daveti gönderildi! Oyuncular bekleniyor..."));
                            return 1;
                        })));

        // /vsaccept <id>
        dispatcher.register(Commands.m_82127_("vsaccept")
                .then(Commands.m_82129_("id", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            ServerPlayer oyuncu = ctx.getSource().m_81375_();
                            // A malformed id makes UUID.fromString throw IllegalArgumentException,
                            // so the command fails before any state is touched.
                            UUID davetId = UUID.fromString(StringArgumentType.getString(ctx, "id"));

                            // Only a player listed in a still-open invitation may accept.
                            if (!davetler.containsKey(davetId) || !davetler.get(davetId).contains(oyuncu.m_20148_())) {
                                oyuncu.m_213846_(Component.m_237113_("§cDavet bulunamadı!"));
                                return 0;
                            }

                            // Set.add returns false for a repeat click, which keeps the team menu
                            // from being sent a second time.
                            boolean yeniKabul = kabulEdenler.get(davetId).add(oyuncu.m_20148_());
                            oyuncu.m_213846_(Component.m_237113_("§aVS davetini kabul ettin!"));

                            // Herkes kabul ettiyse takım seçme mesajı gönder
                            if (yeniKabul && kabulEdenler.get(davetId).containsAll(davetler.get(davetId))) {
                                List<UUID> oyuncular = davetler.get(davetId);
                                for (UUID uuid : oyuncular) {
                                    ServerPlayer sp = ctx.getSource().m_81377_().m_6846_().m_11259_(uuid);
                                    if (sp != null) {
                                        Component mesaj = Component.m_237113_("§6Takımını seç: ");
                                        // Offers one team button per participant, so three players
                                        // see Team 1 to Team 3, and several players may pick the
                                        // same number.
                                        for (int t = 1; t <= oyuncular.size(); t++) {
                                            int takim = t;
                                            mesaj = mesaj.m_6881_()
                                                    .m_7220_(Component.m_237113_("§a[Takım " + t + "] ")
                                                            .m_6270_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/vsteam " + davetId + " " + takim))));
                                        }
                                        sp.m_213846_(mesaj);
                                    }
                                }
                            }
                            return 1;
                        })));

        // /vsdecline <id>
        dispatcher.register(Commands.m_82127_("vsdecline")
                .then(Commands.m_82129_("id", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            ServerPlayer oyuncu = ctx.getSource().m_81375_();
                            UUID davetId = UUID.fromString(StringArgumentType.getString(ctx, "id"));

                            // Every listed player is told about the decline and loses their team
                            // entry.
                            if (davetler.containsKey(davetId)) {
                                for (UUID uuid : davetler.get(davetId)) {
                                    ServerPlayer sp = ctx.getSource().m_81377_().m_6846_().m_11259_(uuid);
                                    if (sp != null) sp.m_213846_(Component.m_237113_("§c" + oyuncu.m_7755_().getString() + " VS davetini reddetti!"));
                                    takimlar.remove(uuid);
                                }
                            }

                            // With both maps cleared, later clicks for this id either report a
                            // missing invitation or skip the next step.
                            davetler.remove(davetId);
                            kabulEdenler.remove(davetId);
                            return 1;
                        })));

        // /vsteam <id> <takim_no>
        dispatcher.register(Commands.m_82127_("vsteam")
                .then(Commands.m_82129_("args", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            ServerPlayer oyuncu = ctx.getSource().m_81375_();
                            // Expects "<id> <team>". The team number is stored as parsed, so any
                            // integer is accepted, and a missing second token throws.
                            String[] args = StringArgumentType.getString(ctx, "args").split(" ");
                            UUID davetId = UUID.fromString(args[0]);
                            int takim = Integer.parseInt(args[1]);

                            // The team is recorded for the player even if the invitation no longer
                            // exists.
                            takimlar.put(oyuncu.m_20148_(), takim);
                            oyuncu.m_213846_(Component.m_237113_("§aTakım " + takim + " seçildi!"));

                            List<UUID> oyuncular = davetler.get(davetId);
                            // Teams are kept per player, so the kit menu goes to everyone on the
                            // call that gives the last participant a team, and again on any later
                            // team change.
                            if (oyuncular != null && takimlar.keySet().containsAll(oyuncular)) {
                                kitSecimGoster(ctx.getSource(), davetId);
                            }
                            return 1;
                        })));

        // /vskit <id> <kitname>
        dispatcher.register(Commands.m_82127_("vskit")
                .then(Commands.m_82129_("args", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            ServerPlayer oyuncu = ctx.getSource().m_81375_();
                            String[] args = StringArgumentType.getString(ctx, "args").split(" ");
                            UUID davetId = UUID.fromString(args[0]);
                            // Lowercasing lets "/vskit <id> Frost" match the "frost" key.
                            String kitAdi = args[1].toLowerCase();

                            if (!KITLER.containsKey(kitAdi)) {
                                oyuncu.m_213846_(Component.m_237113_("§cGeçersiz kit!"));
                                return 0;
                            }

                            List<UUID> oyuncular = davetler.get(davetId);
                            if (oyuncular == null) {
                                oyuncu.m_213846_(Component.m_237113_("§cDavet bulunamadı!"));
                                return 0;
                            }

                            // Bu kit başkası tarafından seçildi mi kontrol et
                            for (UUID uuid : oyuncular) {
                                // A kit already held by another participant is refused, while the
                                // caller may replace their own choice.
                                if (!uuid.equals(oyuncu.m_20148_()) && kitAdi.equals(kitSecimler.get(uuid))) {
                                    oyuncu.m_213846_(Component.m_237113_("§cBu kit zaten seçildi! Başka bir kit seç."));
                                    return 0;
                                }
                            }

                            // Kiti kaydet
                            kitSecimler.put(oyuncu.m_20148_(), kitAdi);
                            String[] kitBilgi = KITLER.get(kitAdi);
                            oyuncu.m_213846_(Component.m_237113_("§a✔ " + kitBilgi[1] + " §akiti seçildi! §7(" + kitBilgi[2] + "§7)"));

                            // Herkes kit seçti mi?
                            if (kitSecimler.keySet().containsAll(oyuncular)) {
                                // The match starts on the call that gives the last participant a
                                // kit.
                                arenaOlusturVeBaslat(ctx.getSource(), davetId);
                            } else {
                                // Counts participants still without a kit; with three players and
                                // one choice so far, this reports 2.
                                long bekleyenSayi = oyuncular.stream().filter(u -> !kitSecimler.containsKey(u)).count();
                                oyuncu.m_213846_(Component.m_237113_("§e" + bekleyenSayi + " oyuncu daha kit seçmeli..."));
                            }

                            return 1;
                        })));
    }

    /**
     * Sends each online participant a header and one clickable line per kit, in KITLER order. Each
     * line runs /vskit with this invitation id and the kit key, and a closing hint explains how to
     * type the command by hand. Offline participants are skipped.
     */
    public static void kitSecimGoster(CommandSourceStack source, UUID davetId) {
        List<UUID> oyuncular = davetler.get(davetId);
        if (oyuncular == null) return;

        for (UUID uuid : oyuncular) {
            ServerPlayer sp = source.m_81377_().m_6846_().m_11259_(uuid);
            if (sp == null) continue;

            sp.m_213846_(Component.m_237113_("§6§l⚔ KIT SEÇ ⚔"));
            sp.m_213846_(Component.m_237113_("§7(Her kit yalnızca 1 kişi tarafından seçilebilir)"));
            // Empty messages act as spacer lines.
            sp.m_213846_(Component.m_237113_(""));

            for (Map.Entry<String, String[]> entry : KITLER.entrySet()) {
                String kitKey = entry.getKey();
                String[] bilgi = entry.getValue();

                Component kitSatiri = Component.m_237113_("§e[Seç] ")
                        .m_6270_(Style.f_131099_.m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/vskit " + davetId + " " + kitKey)))
                        .m_7220_(Component.m_237113_(bilgi[1] + " §8— ").m_6270_(Style.f_131099_))
                        .m_7220_(Component.m_237113_(bilgi[2]).m_6270_(Style.f_131099_));

                sp.m_213846_(kitSatiri);
            }

            sp.m_213846_(Component.m_237113_(""));
            sp.m_213846_(Component.m_237113_("§7Bir kite tıkla veya §e/vskit <id> <kit>§7 yaz."));
        }
    }

    /**
     * Builds the arena in the level returned by m_129783_, not in the players' own levels, then
     * moves every online participant into it. It returns at once if the invitation is gone.
     */
    public static void arenaOlusturVeBaslat(CommandSourceStack source, UUID davetId) {
        List<UUID> oyuncular = davetler.get(davetId);
        if (oyuncular == null) return;

        ServerLevel level = source.m_81377_().m_129783_();

        // Arena zemini, tavanı ve içini hazırla
        for (int x = ARENA_X - 30; x <= ARENA_X + 30; x++) {
            for (int z = ARENA_Z - 30; z <= ARENA_Z + 30; z++) {
                level.m_46597_(new BlockPos(x, ARENA_Y - 1, z), Blocks.f_50752_.m_49966_());
                for (int y = ARENA_Y; y <= ARENA_Y + 15; y++) {
                    level.m_46597_(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_());
                }
                level.m_46597_(new BlockPos(x, ARENA_Y + 16, z), Blocks.f_50752_.m_49966_());
            }
        }

        // Walls on the four edges run from ARENA_Y to ARENA_Y+16 and overwrite the interior and
        // ceiling blocks along the border, so the enclosed interior is 59 by 59.
        for (int x = ARENA_X - 30; x <= ARENA_X + 30; x++) {
            for (int y = ARENA_Y; y <= ARENA_Y + 16; y++) {
                level.m_46597_(new BlockPos(x, y, ARENA_Z - 30), Blocks.f_50222_.m_49966_());
                level.m_46597_(new BlockPos(x, y, ARENA_Z + 30), Blocks.f_50222_.m_49966_());
            }
        }
        for (int z = ARENA_Z - 30; z <= ARENA_Z + 30; z++) {
            for (int y = ARENA_Y; y <= ARENA_Y + 16; y++) {
                level.m_46597_(new BlockPos(ARENA_X - 30, y, z), Blocks.f_50222_.m_49966_());
                level.m_46597_(new BlockPos(ARENA_X + 30, y, z), Blocks.f_50222_.m_49966_());
            }
        }

        // A separate copy tracks the survivors, because the invitation list is removed at the end
        // of this method.
        aktifSavaslar.put(davetId, new ArrayList<>(oyuncular));
        int index = 0;

        for (UUID uuid : oyuncular) {
            ServerPlayer sp = source.m_81377_().m_6846_().m_11259_(uuid);
            if (sp == null) continue;

            // Position and level are saved before the teleport, because eskiYereIsınla reads them
            // back.
            eskiPozisyonlar.put(uuid, sp.m_20182_());
            eskiBoyutlar.put(uuid, (ServerLevel) sp.m_9236_());

            List<ItemStack> eskiEnvanter = new ArrayList<>();
            // Copies every slot, empty ones included, so the indexes line up on restore.
            for (int i = 0; i < sp.m_150109_().m_6643_(); i++)
                eskiEnvanter.add(sp.m_150109_().m_8020_(i).m_41777_());
            eskiEnvanterler.put(uuid, eskiEnvanter);

            // Even team numbers spawn at ARENA_X-15 and odd ones at ARENA_X+15, and a player with
            // no team uses their index instead. Team 1 goes to +15 and team 2 to -15.
            double spawnX = ARENA_X + (takimlar.getOrDefault(uuid, index) % 2 == 0 ? -15 : 15);
            // Integer division pairs players along z: indexes 0 and 1 land at ARENA_Z, 2 and 3 at
            // +5, and 4 and 5 at +10. The index only advances for online players, because offline
            // ones skip the increment.
            double spawnZ = ARENA_Z + (index / 2 * 5);
            sp.m_8999_(level, spawnX, ARENA_Y, spawnZ, 0f, 0f);

            // The inventory is cleared only after it has been copied. Armor slots 0 to 3 are then
            // filled, and kits applied after this may replace them.
            sp.m_150109_().m_6211_();
            sp.m_150109_().f_35975_.set(3, new ItemStack(Items.f_42480_));
            sp.m_150109_().f_35975_.set(2, new ItemStack(Items.f_42481_));
            sp.m_150109_().f_35975_.set(1, new ItemStack(Items.f_42482_));
            sp.m_150109_().f_35975_.set(0, new ItemStack(Items.f_42483_));
            // This base stack of 64 uses the same item that the glitch kit hands out 32 more of.
            sp.m_150109_().m_36054_(new ItemStack(Items.f_42436_, 64));

            // A duration of Integer.MAX_VALUE ticks makes the effect last the whole match; the two
            // false flags keep it non-ambient and hide its particles.
            sp.m_7292_(new MobEffectInstance(MobEffects.f_19611_, Integer.MAX_VALUE, 0, false, false));

            // A player with no recorded kit gets the empty string, which falls through to the
            // random-staff branch of kitUygula.
            String kitAdi = kitSecimler.getOrDefault(uuid, "");
            kitUygula(sp, kitAdi, level);

            // Health is set to its maximum and food to 20 after the kit is applied.
            sp.m_21153_(sp.m_21233_());
            sp.m_36324_().m_38705_(20);

            // The fallback array shows "?" as the display name when the kit key is unknown.
            String[] kitBilgi = KITLER.getOrDefault(kitAdi, new String[]{"", "?", ""});
            sp.m_213846_(Component.m_237113_("§6⚔ VS Başladı! Kitin: §e" + kitBilgi[1] + " §6| İyi şanslar!"));
            index++;
        }

        source.m_81377_().m_6846_().m_240416_(
                Component.m_237113_("§6⚔ Bir VS Savaşı başladı!"), false);

        // Invitation and kit entries are cleared, but teams are kept because oyuncuOldu decides
        // the winner from them.
        davetler.remove(davetId);
        kabulEdenler.remove(davetId);
        for (UUID uuid : oyuncular) {
            kitSecimler.remove(uuid);
            bekleyenKitSecim.remove(uuid);
        }
    }

    /**
     * Adds the chosen kit's item and extras to a player whose inventory arenaOlusturVeBaslat has
     * just reset. Any key not listed, including the empty string, takes the default branch.
     */
    private static void kitUygula(ServerPlayer sp, String kitAdi, ServerLevel level) {
        switch (kitAdi) {
            case "frost" -> {
                // Buz Asası + Slowness Arrows x16
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.BUZ_ASASİ.get()));
                ItemStack slowArrow = new ItemStack(Items.f_42738_, 16);
                // The arrows get a custom potion list in their tag, holding one slowness entry at
                // amplifier 1, plus a display colour.
                CompoundTag arrowNbt = slowArrow.m_41784_();
                ListTag effects = new ListTag();
                CompoundTag effectTag = new CompoundTag();
                effectTag.m_128359_("id", "minecraft:slowness");
                // 200 ticks is 10 seconds at the usual 20 ticks per second.
                effectTag.m_128405_("duration", 200);
                effectTag.m_128405_("amplifier", 1);
                effects.add(effectTag);
                arrowNbt.m_128365_("CustomPotionEffects", effects);
                arrowNbt.m_128405_("CustomPotionColor", 0x5555FF);
                sp.m_150109_().m_36054_(slowArrow);
            }
            case "blaze" -> {
                // BlazerBringer + Fire Resistance
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.BLAZEBRINGER.get()));
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19607_, Integer.MAX_VALUE, 0, false, false));
            }
            case "void" -> {
                // Void Staff + Feather Falling Boots
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.VOID_STAFF.get()));
                ItemStack boots = new ItemStack(Items.f_42483_);
                // Replaces the boots that arenaOlusturVeBaslat put in armor slot 0, adding the
                // given enchantment at level 4.
                boots.m_41663_(Enchantments.f_44967_, 4);
                sp.m_150109_().f_35975_.set(0, boots);
            }
            case "eclipse" -> {
                // Eclipse Staff + Flight
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.ECLIPSE_STAFF.get()));
                // Sets two ability flags, then calls m_20242_(true) and m_6885_. eskiYereIsınla
                // makes the same calls with false for every player it restores.
                sp.m_150110_().f_35936_ = true;
                sp.m_150110_().f_35935_ = true;
                sp.m_20242_(true);
                sp.m_6885_();
            }
            case "spider" -> {
                // Spider Staff + Speed II
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.SPIDER_STAFF.get()));
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1, false, false));
            }
            case "terra" -> {
                // Terra Staff + Speed II
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.TERRA_STAFF.get()));
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 1, false, false));
            }
            case "glitch" -> {
                // Glitch Staff + 32 Golden Apple
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.GLITCH_STAFF.get()));
                sp.m_150109_().m_36054_(new ItemStack(Items.f_42436_, 32));
            }
            case "tnt" -> {
                // TNT Staff + 8 Ender Pearl
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.TNT_STAFF.get()));
                sp.m_150109_().m_36054_(new ItemStack(Items.f_42584_, 8));
            }
            case "reality" -> {
                // Reality Staff + 8 Ender Pearl
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.REALITY_STAFF.get()));
                sp.m_150109_().m_36054_(new ItemStack(Items.f_42584_, 8));
            }
            case "warden" -> {
                // Warden Staff + Resistance II
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.WARDEN_STAFF.get()));
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 1, false, false));
            }
            case "reaper" -> {
                // Reaper Staff + Strength II + Speed IV
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.REAPER_STAFF.get()));
                // Amplifiers 1 and 3 are the levels II and IV that the kit description names.
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 1, false, false));
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 3, false, false));
            }
            case "phantom" -> {
                // İşinlanan Kılıç + Speed I
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.İSİNLANAN_KİLİC.get()));
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19596_, Integer.MAX_VALUE, 0, false, false));
            }
            case "ocean" -> {
                // Ocean Staff + Water Breathing
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.OCEAN_STAFF.get()));
                // Two effects are added here, both at amplifier 0 with the same unlimited
                // duration.
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19608_, Integer.MAX_VALUE, 0, false, false));
                sp.m_7292_(new MobEffectInstance(MobEffects.f_19593_, Integer.MAX_VALUE, 0, false, false));
            }
            case "time" -> {
                // Time Staff
                sp.m_150109_().m_36054_(new ItemStack(ModItemleri.TIME_STAFF.get()));
            }
            default -> {
                // Random staff ver
                List<Item> stafflar = new ArrayList<>(Arrays.asList(
                        ModItemleri.İSİNLANAN_KİLİC.get(),
                        ModItemleri.BUZ_ASASİ.get(),
                        ModItemleri.BLAZEBRINGER.get(),
                        ModItemleri.VOID_STAFF.get(),
                        ModItemleri.REALITY_STAFF.get(),
                        ModItemleri.WARDEN_STAFF.get(),
                        ModItemleri.ECLIPSE_STAFF.get(),
                        ModItemleri.SPIDER_STAFF.get(),
                        ModItemleri.GLITCH_STAFF.get(),
                        ModItemleri.REAPER_STAFF.get(),
                        ModItemleri.TNT_STAFF.get()
                ));
                // Shuffling and then taking index 0 picks one of the eleven listed items with
                // equal chance; the time, ocean and terra staffs are not in this pool.
                Collections.shuffle(stafflar);
                sp.m_150109_().m_36054_(new ItemStack(stafflar.get(0)));
                sp.m_213846_(Component.m_237113_("§cKit seçmediğin için random staff verildi!"));
            }
        }
    }

    /**
     * Takes the match id, which is the invitation id. It removes the dead player from the
     * survivors and schedules their restore. When only one team is left, it announces the winners
     * and ends the match; for an unknown id it does nothing.
     */
    public static void oyuncuOldu(ServerLevel level, ServerPlayer oldu, UUID savasId) {
        List<UUID> kalanlar = aktifSavaslar.get(savasId);
        if (kalanlar == null) return;

        // Removing an id that is not in the list leaves the list unchanged.
        kalanlar.remove(oldu.m_20148_());

        // The wait runs on its own thread so the server is not blocked, and the restore itself is
        // handed back to the server with execute.
        new Thread(() -> {
            try { Thread.sleep(3000); } catch (InterruptedException ignored) {}
            // Yeniden doğan oyuncu yeni bir nesnedir: UUID ile bulunur
            level.m_7654_().execute(() -> {
                ServerPlayer sp = level.m_7654_().m_6846_().m_11259_(oldu.m_20148_());
                if (sp != null) eskiYereIsınla(level, sp);
            });
        }).start();

        // Kalanların hepsi aynı takımdaysa o takım kazanır (takımı olmayan kendi başına bir takımdır)
        if (kalanlar.stream().map(u -> takimlar.containsKey(u) ? (Object) takimlar.get(u) : u).distinct().count() == 1) {
            for (UUID kazananId : kalanlar) {
                ServerPlayer kazanan = level.m_7654_().m_6846_().m_11259_(kazananId);
                if (kazanan != null) {
                    // Spawns 50 particles, spread up to 1 block on each axis at speed 0.1, one
                    // block above the winner's feet.
                    level.m_8767_(ParticleTypes.f_123815_,
                            kazanan.m_20185_(), kazanan.m_20186_() + 1, kazanan.m_20189_(),
                            50, 1, 1, 1, 0.1);
                    kazanan.m_213846_(Component.m_237113_("§6🏆 VS Savaşını kazandın!"));
                    level.m_7654_().m_6846_().m_240416_(
                            Component.m_237113_("§6🏆 " + kazanan.m_7755_().getString() + " VS Savaşını kazandı!"), false);

                    // After seven seconds the winner is restored through the same handoff to the
                    // server; this uses the captured player object, not a fresh lookup by UUID.
                    new Thread(() -> {
                        try { Thread.sleep(7000); } catch (InterruptedException ignored) {}
                        level.m_7654_().execute(() -> eskiYereIsınla(level, kazanan));
                    }).start();
                }
            }
            // With the match dropped, later deaths reported with this id return at once.
            aktifSavaslar.remove(savasId);
        }
    }

    /**
     * Undoes the match for one player: returns them to the saved position and level, writes back
     * the saved inventory, clears the match effects and flight, heals them, and deletes their
     * saved state and team. Missing saved data skips only that part, so a second call just resets
     * effects, flight and health.
     */
    public static void eskiYereIsınla(ServerLevel level, ServerPlayer sp) {
        Vec3 pos = eskiPozisyonlar.get(sp.m_20148_());
        if (pos != null) sp.m_8999_(eskiBoyutlar.getOrDefault(sp.m_20148_(), level), pos.f_82479_, pos.f_82480_, pos.f_82481_, 0f, 0f);

        List<ItemStack> eskiEnvanter = eskiEnvanterler.get(sp.m_20148_());
        if (eskiEnvanter != null) {
            sp.m_150109_().m_6211_();
            // Writes only as many slots as both the saved copy and the current inventory hold,
            // copying each stack again so the stored list is never placed into the inventory
            // directly.
            for (int i = 0; i < Math.min(eskiEnvanter.size(), sp.m_150109_().m_6643_()); i++)
                sp.m_150109_().m_6836_(i, eskiEnvanter.get(i).m_41777_());
            sp.f_36095_.m_38946_();
        }

        // VS ve kit efektlerini temizle
        sp.m_21195_(MobEffects.f_19611_);
        // The seven removed types are exactly the effects that arenaOlusturVeBaslat or kitUygula
        // can add.
        sp.m_21195_(MobEffects.f_19607_);
        sp.m_21195_(MobEffects.f_19596_);
        sp.m_21195_(MobEffects.f_19606_);
        sp.m_21195_(MobEffects.f_19600_);
        sp.m_21195_(MobEffects.f_19608_);
        sp.m_21195_(MobEffects.f_19593_);

        // Flight kapat
        sp.m_150110_().f_35936_ = false;
        // Flight is turned off for every restored player, not only for users of the eclipse kit.
        sp.m_150110_().f_35935_ = false;
        sp.m_20242_(false);
        sp.m_6885_();

        sp.m_21153_(sp.m_21233_());
        eskiPozisyonlar.remove(sp.m_20148_());
        eskiEnvanterler.remove(sp.m_20148_());
        eskiBoyutlar.remove(sp.m_20148_());
        // Removing the team here keeps an old team number from counting in the player's next
        // match.
        takimlar.remove(sp.m_20148_());
    }
}
