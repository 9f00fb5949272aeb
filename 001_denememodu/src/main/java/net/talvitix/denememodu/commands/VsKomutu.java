/*
 * Runs a player-versus-player match through chat commands and shared static maps. /vs creates an
 * invitation keyed by a random UUID. /vsaccept collects acceptances and, once everyone has
 * accepted, sends team buttons. /vsteam records each choice and calls arenaOlusturVeBaslat when
 * all invitees have a team; that method builds the arena, saves each player's position, level and
 * inventory, gives them a kit and moves the invitation into aktifSavaslar. oyuncuOldu removes a
 * dead player and declares winners when the rest share one team, and eskiYereIsınla later restores
 * the saved state and clears each player's entries.
 */
package net.talvitix.denememodu.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class VsKomutu {

    /**
     * Maps an invitation id to the invited players, inviter first. The entry is removed on decline
     * or when the match starts.
     */
    public static final Map<UUID, List<UUID>> davetler = new HashMap<>();
    /**
     * Maps an invitation id to the UUIDs that have accepted. The inviter is added when the
     * invitation is created.
     */
    public static final Map<UUID, Set<UUID>> kabulEdenler = new HashMap<>();
    /**
     * Maps a player UUID to a chosen team number. It is keyed by player, not by invitation, and is
     * cleared by /vsdecline or eskiYereIsınla.
     */
    public static final Map<UUID, Integer> takimlar = new HashMap<>();
    /**
     * This map and the next two hold each player's pre-match position, level and inventory copy.
     * arenaOlusturVeBaslat fills them and eskiYereIsınla empties them.
     */
    public static final Map<UUID, net.minecraft.world.phys.Vec3> eskiPozisyonlar = new HashMap<>();
    public static final Map<UUID, ServerLevel> eskiBoyutlar = new HashMap<>();
    public static final Map<UUID, List<ItemStack>> eskiEnvanterler = new HashMap<>();
    /**
     * Maps a match id (the former invitation id) to the players still in the fight. oyuncuOldu
     * shrinks this list and drops the entry once a team wins.
     */
    public static final Map<UUID, List<UUID>> aktifSavaslar = new HashMap<>();

    /**
     * Arena centre, with the floor at ARENA_Y - 1. DenemeModu reads these same fields for its
     * break protection.
     */
    public static int ARENA_X = 0;
    public static int ARENA_Y = 150;
    public static int ARENA_Z = 0;

    /**
     * Registers /vs, /vsaccept, /vsdecline and /vsteam on the given dispatcher, and all four share
     * the static maps above.
     */
    public static void kaydet(CommandDispatcher<CommandSourceStack> dispatcher) {

        // /vs komutu
        dispatcher.register(
                Commands.m_82127_("vs")
                        .then(Commands.m_82129_("players", StringArgumentType.greedyString())
                                .suggests((ctx, builder) -> {
                                    // Suggests online players by name, skipping the sender. If
                                    // looking up the sender throws, the name is suggested anyway,
                                    // and a failure in listing players just yields no suggestions.
                                    try {
                                        ctx.getSource().m_81377_()
                                                .m_6846_()
                                                .m_11314_()
                                                .forEach(p -> {
                                                    try {
                                                        if (!p.equals(ctx.getSource().m_81375_()))
                                                            builder.suggest(p.m_7755_().getString());
                                                    } catch (Exception e) {
                                                        builder.suggest(p.m_7755_().getString());
                                                    }
                                                });
                                    } catch (Exception ignored) {}
                                    return builder.buildFuture();
                                })
                                .executes(ctx -> {
                                    ServerPlayer davetci = ctx.getSource().m_81375_();
                                    // The greedy argument holds names separated by single spaces.
                                    // Unknown names, the sender and repeats are skipped, so "/vs A
                                    // B A" invites the sender plus A and B.
                                    String[] isimler = StringArgumentType.getString(ctx, "players").split(" ");

                                    List<UUID> davetliUUIDs = new ArrayList<>();
                                    davetliUUIDs.add(davetci.m_20148_());

                                    for (String isim : isimler) {
                                        ServerPlayer hedef = ctx.getSource()
                                                .m_81377_().m_6846_().m_11255_(isim);
                                        if (hedef != null && hedef != davetci && !davetliUUIDs.contains(hedef.m_20148_()))
                                            davetliUUIDs.add(hedef.m_20148_());
                                    }

                                    // The list already holds the inviter, so a size below 2 means
                                    // no valid opponent was found.
                                    if (davetliUUIDs.size() < 2) {
                                        davetci.m_213846_(Component.m_237113_("§cAt least 1 more player is required!"));
                                        return 0;
                                    }

                                    // A random UUID keys the invitation, and the chat buttons
                                    // carry it into /vsaccept and /vsdecline.
                                    UUID davetId = UUID.randomUUID();
                                    davetler.put(davetId, davetliUUIDs);
                                    kabulEdenler.put(davetId, new HashSet<>());
                                    kabulEdenler.get(davetId).add(davetci.m_20148_());

                                    // Each online invitee except the inviter gets clickable Accept
                                    // and Decline buttons that run those commands with this id.
                                    for (UUID uuid : davetliUUIDs) {
                                        ServerPlayer oyuncu = ctx.getSource().m_81377_().m_6846_().m_11259_(uuid);
                                        if (oyuncu != null && oyuncu != davetci) {
                                            oyuncu.m_213846_(
                                                    Component.m_237113_("§6⚔ " + davetci.m_7755_().getString() + " challenged you to VS! ")
                                                            .m_7220_(Component.m_237113_("§a[Accept]")
                                                                    .m_6270_(Style.f_131099_
                                                                            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
                                                                                    "/vsaccept " + davetId))))
                                                            .m_7220_(Component.m_237113_(" "))
                                                            .m_7220_(Component.m_237113_("§c[Decline]")
                                                                    .m_6270_(Style.f_131099_
                                                                            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
                                                                                    "/vsdecline " + davetId))))
                                            );
                                        }
                                    }

                                    davetci.m_213846_(Component.m_237113_("§aVS challenge sent! Waiting for players..."));
                                    return 1;
                                })));

        // /vsaccept
        dispatcher.register(
                Commands.m_82127_("vsaccept")
                        .then(Commands.m_82129_("id", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    ServerPlayer oyuncu = ctx.getSource().m_81375_();
                                    // UUID.fromString throws IllegalArgumentException on text that
                                    // is not a UUID.
                                    UUID davetId = UUID.fromString(StringArgumentType.getString(ctx, "id"));

                                    // Only players in the invitation's list may accept.
                                    if (!davetler.containsKey(davetId) || !davetler.get(davetId).contains(oyuncu.m_20148_())) {
                                        oyuncu.m_213846_(Component.m_237113_("§cChallenge not found!"));
                                        return 0;
                                    }

                                    // add returns false on a repeat accept, so clicking twice
                                    // cannot send the team buttons a second time.
                                    boolean yeniKabul = kabulEdenler.get(davetId).add(oyuncu.m_20148_());
                                    oyuncu.m_213846_(Component.m_237113_("§aYou accepted the VS challenge!"));

                                    // Teams are offered only once every invitee, the inviter
                                    // included, is in the accepted set.
                                    if (yeniKabul && kabulEdenler.get(davetId).containsAll(davetler.get(davetId))) {
                                        List<UUID> oyuncular = davetler.get(davetId);
                                        for (UUID uuid : oyuncular) {
                                            ServerPlayer sp = ctx.getSource().m_81377_()
                                                    .m_6846_().m_11259_(uuid);
                                            if (sp != null) {
                                                // Takım seçim butonları
                                                Component mesaj = Component.m_237113_("§6Choose your team: ");
                                                // Her oyuncu için takım sayısı kadar buton
                                                for (int t = 1; t <= oyuncular.size(); t++) {
                                                    // There is one button per player, so three players
                                                    // see Team 1 to Team 3. Each button runs /vsteam
                                                    // with the invitation id and its team number.
                                                    final int takim = t;
                                                    mesaj = mesaj.m_6881_()
                                                            .m_7220_(Component.m_237113_("§a[Team " + t + "] ")
                                                                    .m_6270_(Style.f_131099_
                                                                            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
                                                                                    "/vsteam " + davetId + " " + takim))));
                                                }
                                                sp.m_213846_(mesaj);
                                            }
                                        }
                                    }
                                    return 1;
                                })));

        // /vsdecline
        dispatcher.register(
                Commands.m_82127_("vsdecline")
                        .then(Commands.m_82129_("id", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    ServerPlayer oyuncu = ctx.getSource().m_81375_();
                                    UUID davetId = UUID.fromString(StringArgumentType.getString(ctx, "id"));

                                    // Every listed player is told who declined and loses any team
                                    // choice already made. The invitation and its accepted set are
                                    // then dropped, even if the id was unknown.
                                    if (davetler.containsKey(davetId)) {
                                        for (UUID uuid : davetler.get(davetId)) {
                                            ServerPlayer sp = ctx.getSource().m_81377_().m_6846_().m_11259_(uuid);
                                            if (sp != null)
                                                sp.m_213846_(Component.m_237113_("§c" + oyuncu.m_7755_().getString() + " declined the VS challenge!"));
                                            takimlar.remove(uuid);
                                        }
                                    }
                                    davetler.remove(davetId);
                                    kabulEdenler.remove(davetId);
                                    return 1;
                                })));

        // /vsteam komutu
        dispatcher.register(
                Commands.m_82127_("vsteam")
                        .then(Commands.m_82129_("args", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    ServerPlayer oyuncu = ctx.getSource().m_81375_();
                                    String[] args = StringArgumentType.getString(ctx, "args").split(" ");
                                    // args[0] is the invitation id and args[1] the team number. A
                                    // missing part or a non-numeric team throws before any state
                                    // changes.
                                    UUID davetId = UUID.fromString(args[0]);
                                    int takim = Integer.parseInt(args[1]);

                                    // A later click overwrites the earlier choice.
                                    takimlar.put(oyuncu.m_20148_(), takim);
                                    oyuncu.m_213846_(Component.m_237113_("§aTeam " + takim + " selected!"));

                                    // Herkes takım seçti mi?
                                    List<UUID> oyuncular = davetler.get(davetId);
                                    // The check uses the global team map, so a team recorded for
                                    // the player under another invitation also counts. Once the
                                    // invitation is gone (declined or started), davetler.get
                                    // returns null and nothing starts.
                                    if (oyuncular != null && takimlar.keySet().containsAll(oyuncular)) {
                                        arenaOlusturVeBaslat(ctx.getSource(), davetId);
                                    }
                                    return 1;
                                })));
    }

    /**
     * Does nothing if the invitation no longer exists.
     */
    public static void arenaOlusturVeBaslat(CommandSourceStack source, UUID davetId) {
        List<UUID> oyuncular = davetler.get(davetId);
        if (oyuncular == null) return;

        // Arena duvarları ve floor oluştur
        net.minecraft.server.level.ServerLevel level = source.m_81377_().m_129783_();
        // size is the half-width, so the floor and ceiling cover 61 by 61 columns from ARENA_X -
        // 30 to ARENA_X + 30. size/2 = 15 sets the inner height.
        int size = 30;

        // Floor, içini boşalt ve tavan
        for (int x = ARENA_X - size; x <= ARENA_X + size; x++)
            for (int z = ARENA_Z - size; z <= ARENA_Z + size; z++) {
                // Each column gets f_50752_ at ARENA_Y - 1, f_50016_ from ARENA_Y to ARENA_Y + 15,
                // and f_50752_ again at ARENA_Y + 16 as the ceiling.
                level.m_46597_(new net.minecraft.core.BlockPos(x, ARENA_Y - 1, z),
                        net.minecraft.world.level.block.Blocks.f_50752_.m_49966_());
                for (int y = ARENA_Y; y <= ARENA_Y + size/2; y++)
                    level.m_46597_(new net.minecraft.core.BlockPos(x, y, z),
                            net.minecraft.world.level.block.Blocks.f_50016_.m_49966_());
                level.m_46597_(new net.minecraft.core.BlockPos(x, ARENA_Y + size/2 + 1, z),
                        net.minecraft.world.level.block.Blocks.f_50752_.m_49966_());
            }

        // Duvarlar
        for (int x = ARENA_X - size; x <= ARENA_X + size; x++)
            for (int y = ARENA_Y; y <= ARENA_Y + size/2 + 1; y++) {
                // Walls of f_50222_ stand on the four edges from ARENA_Y to ARENA_Y + 16 and
                // replace the edge columns set by the first pass. The corner columns are set by
                // both wall loops.
                level.m_46597_(new net.minecraft.core.BlockPos(x, y, ARENA_Z - size),
                        net.minecraft.world.level.block.Blocks.f_50222_.m_49966_());
                level.m_46597_(new net.minecraft.core.BlockPos(x, y, ARENA_Z + size),
                        net.minecraft.world.level.block.Blocks.f_50222_.m_49966_());
            }
        for (int z = ARENA_Z - size; z <= ARENA_Z + size; z++)
            for (int y = ARENA_Y; y <= ARENA_Y + size/2 + 1; y++) {
                level.m_46597_(new net.minecraft.core.BlockPos(ARENA_X - size, y, z),
                        net.minecraft.world.level.block.Blocks.f_50222_.m_49966_());
                level.m_46597_(new net.minecraft.core.BlockPos(ARENA_X + size, y, z),
                        net.minecraft.world.level.block.Blocks.f_50222_.m_49966_());
            }

        // Tüm staffları bir havuza at ve karıştır, sıra sıra dağıt
        java.util.List<net.minecraft.world.item.Item> stafflar = new java.util.ArrayList<>(java.util.Arrays.asList(
                ModItemleri.İSİNLANAN_KİLİC.get(), ModItemleri.BUZ_ASASİ.get(),
                ModItemleri.BLAZEBRINGER.get(), ModItemleri.VOID_STAFF.get(),
                ModItemleri.REALITY_STAFF.get(), ModItemleri.WARDEN_STAFF.get(),
                ModItemleri.ECLIPSE_STAFF.get(), ModItemleri.SPIDER_STAFF.get(),
                ModItemleri.GLITCH_STAFF.get(), ModItemleri.TNT_STAFF.get()
        ));
        // The ten staffs are reshuffled for every match, so which player gets which staff depends
        // on join order and the shuffle.
        java.util.Collections.shuffle(stafflar);

        // This is a copy of the player list, so oyuncuOldu can remove entries from it while the
        // invitation list is discarded at the end.
        aktifSavaslar.put(davetId, new ArrayList<>(oyuncular));
        int index = 0;
        for (UUID uuid : oyuncular) {
            ServerPlayer sp = source.m_81377_().m_6846_().m_11259_(uuid);
            // Offline players get no kit or snapshot, yet they stay in the aktifSavaslar copy made
            // above.
            if (sp == null) continue;

            // Pozisyonu ve envanteri kaydet
            eskiPozisyonlar.put(uuid, sp.m_20182_());
            eskiBoyutlar.put(uuid, (ServerLevel) sp.m_9236_());
            List<ItemStack> eskiEnvanter = new ArrayList<>();
            // Each slot is copied with m_41777_ before the inventory is cleared below, so the
            // snapshot keeps the old items.
            for (int i = 0; i < sp.m_150109_().m_6643_(); i++)
                eskiEnvanter.add(sp.m_150109_().m_8020_(i).m_41777_());
            eskiEnvanterler.put(uuid, eskiEnvanter);

            // Arena'ya ışınla
            double spawnX = ARENA_X + (takimlar.getOrDefault(uuid, index) % 2 == 0 ? -15 : 15);
            // spawnX uses the team number, or the loop index if there is none. An even value goes
            // to ARENA_X - 15 and an odd one to ARENA_X + 15, so with the default centre Team 1
            // starts at x 15 and Team 2 at x -15. spawnZ steps 5 blocks per two players, so index
            // 0 and 1 stand at z 0 and index 2 and 3 at z 5.
            double spawnZ = ARENA_Z + (index / 2) * 5;
            // The teleport comes after the position and level were saved, so the snapshot holds
            // the pre-match location.
            sp.m_8999_(level, spawnX, ARENA_Y, spawnZ, 0, 0);

            // Envanteri temizle ve yeni eşyaları ver
            sp.m_150109_().m_6211_();

            // Zırh ver
            sp.m_150109_().f_35975_.set(3, new ItemStack(net.minecraft.world.item.Items.f_42480_)); // kask
            sp.m_150109_().f_35975_.set(2, new ItemStack(net.minecraft.world.item.Items.f_42481_)); // göğüs
            sp.m_150109_().f_35975_.set(1, new ItemStack(net.minecraft.world.item.Items.f_42482_)); // pantolon
            sp.m_150109_().f_35975_.set(0, new ItemStack(net.minecraft.world.item.Items.f_42483_)); // bot

            // 64'lük bir yığın ver
            sp.m_150109_().m_36054_(new ItemStack(net.minecraft.world.item.Items.f_42436_, 64));

            // Havuzdan sıradaki stafi ver
            sp.m_150109_().m_36054_(new ItemStack(stafflar.get(index % stafflar.size())));

            // Süresiz efekt ver
            sp.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.f_19611_, Integer.MAX_VALUE, 0, false, false));

            // Sağlık ve hunger sıfırla
            sp.m_21153_(sp.m_21233_());
            sp.m_36324_().m_38705_(20);

            sp.m_213846_(Component.m_237113_("§6⚔ VS Battle Started! Good luck!"));
            // index drives both the spawn spacing and the staff choice. With ten staffs, an
            // eleventh player would get the same staff as the first.
            index++;
        }

        // After the broadcast the invitation and its acceptances are removed, so buttons that
        // still carry this id find nothing.
        source.m_81377_().m_6846_().m_240416_(Component.m_237113_("§6⚔ A VS Battle has started!"), false);
        davetler.remove(davetId);
        kabulEdenler.remove(davetId);
    }

    // Oyuncu öldüğünde çağrılacak
    public static void oyuncuOldu(net.minecraft.server.level.ServerLevel level, ServerPlayer oldu, UUID savasId) {
        // Returns quietly when savasId is not an active match.
        List<UUID> kalanlar = aktifSavaslar.get(savasId);
        if (kalanlar == null) return;

        // The dead player leaves the list before the team check below. That check keys each
        // remaining player by team number, or by their own UUID when they have no team. For
        // example, A and B on team 1 give {1}, which is a win. A on team 1 with teamless C gives
        // {1, C}, which is no win. An empty list counts 0, so no winner is declared.
        kalanlar.remove(oldu.m_20148_());

        // 3 saniye sonra ışınla
        new Thread(() -> {
            // A plain thread waits 3 seconds, then passes the teleport to the server through
            // execute, so the world change runs on the server thread.
            try { Thread.sleep(3000); } catch (InterruptedException ignored) {}
            // Yeniden doğan oyuncu yeni bir nesnedir: UUID ile bulunur
            level.m_7654_().execute(() -> {
                ServerPlayer sp = level.m_7654_().m_6846_().m_11259_(oldu.m_20148_());
                if (sp != null) eskiYereIsınla(level, sp);
            });
        }).start();

        // Kalanların hepsi aynı takımda mı? (takımı olmayan kendi başına bir takımdır)
        if (kalanlar.stream().map(u -> takimlar.containsKey(u) ? (Object) takimlar.get(u) : u).distinct().count() == 1) {
            for (UUID kazananId : kalanlar) {
                // Every remaining player is treated as a winner, and each gets particles, a
                // private message and a server-wide broadcast.
                ServerPlayer kazanan = level.m_7654_().m_6846_().m_11259_(kazananId);
                if (kazanan != null) {
                    // Zafer partikülleri
                    level.m_8767_(ParticleTypes.f_123815_, kazanan.m_20185_(), kazanan.m_20186_() + 1,
                            kazanan.m_20189_(), 50, 1, 1, 1, 0.1);

                    kazanan.m_213846_(Component.m_237113_("§6🏆 You won the VS Battle!"));
                    level.m_7654_().m_6846_().m_240416_(
                            Component.m_237113_("§6🏆 " + kazanan.m_7755_().getString() + " won the VS Battle!"), false);

                    // 7 saniye sonra kazananı ışınla
                    new Thread(() -> {
                        try { Thread.sleep(7000); } catch (InterruptedException ignored) {}
                        // This delayed task reuses the kazanan object captured here rather than
                        // looking the player up again by UUID.
                        level.m_7654_().execute(() -> eskiYereIsınla(level, kazanan));
                    }).start();
                }
            }
            // The match entry is removed here, so any later death reported for this id returns
            // early.
            aktifSavaslar.remove(savasId);
        }
    }

    /**
     * Restores one player's pre-match state, then drops all of their saved entries and their team.
     * A repeated call therefore only removes the effect and refills health.
     */
    public static void eskiYereIsınla(net.minecraft.server.level.ServerLevel level, ServerPlayer sp) {
        // Eski pozisyona ışınla
        Vec3 pos = eskiPozisyonlar.get(sp.m_20148_());
        // Uses the saved level if there is one, else the given level, and resets the rotation to
        // 0, 0.
        if (pos != null) sp.m_8999_(eskiBoyutlar.getOrDefault(sp.m_20148_(), level), pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0);

        // Eski envanteri geri ver
        List<ItemStack> eskiEnvanter = eskiEnvanterler.get(sp.m_20148_());
        if (eskiEnvanter != null) {
            sp.m_150109_().m_6211_();
            // The inventory is cleared first, then slots are refilled up to the smaller of the
            // snapshot size and the inventory size, each with a fresh copy.
            for (int i = 0; i < Math.min(eskiEnvanter.size(), sp.m_150109_().m_6643_()); i++)
                sp.m_150109_().m_6836_(i, eskiEnvanter.get(i).m_41777_());
            sp.f_36095_.m_38946_();
        }

        // Efekti kaldır ve sağlığı doldur
        sp.m_21195_(net.minecraft.world.effect.MobEffects.f_19611_);
        sp.m_21153_(sp.m_21233_());

        eskiPozisyonlar.remove(sp.m_20148_());
        eskiEnvanterler.remove(sp.m_20148_());
        eskiBoyutlar.remove(sp.m_20148_());
        takimlar.remove(sp.m_20148_());
    }
}
