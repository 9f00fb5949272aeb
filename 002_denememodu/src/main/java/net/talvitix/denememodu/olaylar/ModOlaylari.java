/*
 * Holds the mod's server-side gameplay rules as static event handlers. It keeps the VS arena box
 * free of natural spawns and block breaking, using the arena coordinates from VsKomutu. It passes
 * player deaths to the duel logic and gives held staffs their passive effects: no fall damage,
 * wall climbing, flight being cut off, and immunity to damage of one tag. It also adds the rare
 * shard drops and hands out two guide books at login. The shared state is the alanGeriAlmalari map
 * of pending area restores, which is drained when the server stops.
 */
package net.talvitix.denememodu.olaylar;

import net.talvitix.denememodu.commands.VsKomutu;
import net.talvitix.denememodu.item.ModItemleri;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Because of the annotation, every static method marked with SubscribeEvent is registered on the
 * Forge bus when the mod loads, so no handler here needs an instance or manual registration.
 */
@Mod.EventBusSubscriber(modid = "denememodu", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModOlaylari {

    // Alan (okyanus/zaman oyuncu UUID'si ile, reaper kendi anahtarıyla) geri alma işleri; iptal edilirse eski bloklar geri konur
    public static final java.util.Map<java.util.UUID, Runnable> alanGeriAlmalari = new java.util.concurrent.ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onServerStopping(net.minecraftforge.event.server.ServerStoppingEvent event) {
        // Each stored Runnable puts the old blocks of one area back, so running them all before
        // shutdown saves the world with no half-finished staff areas in it. The map is concurrent,
        // so this iteration does not throw if another thread adds or removes an entry meanwhile.
        for (Runnable geriAl : alanGeriAlmalari.values()) geriAl.run();
        // Clearing afterwards means no restore can run a second time from this map after the world
        // has already been put back.
        alanGeriAlmalari.clear();
    }

    /**
     * Denies natural spawn placement inside the same box that onBlockBreak protects, so mobs
     * cannot appear inside the arena during a duel.
     */
    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.SpawnPlacementCheck event) {
        double x = event.getPos().m_123341_();
        double y = event.getPos().m_123342_();
        double z = event.getPos().m_123343_();
        // The box is inclusive on every side. It spans 61 blocks on X and Z (offsets -30 through
        // +30) and 18 layers on Y (one below ARENA_Y up to 16 above). A spawn 30 blocks east of
        // ARENA_X is denied, while one 31 blocks east is allowed.
        if (x >= VsKomutu.ARENA_X - 30 && x <= VsKomutu.ARENA_X + 30
                && y >= VsKomutu.ARENA_Y - 1 && y <= VsKomutu.ARENA_Y + 16
                && z >= VsKomutu.ARENA_Z - 30 && z <= VsKomutu.ARENA_Z + 30) {
            // Only DENY is set. Positions outside the box leave the result untouched, so other
            // mods or vanilla rules still decide there.
            event.setResult(net.minecraftforge.eventbus.api.Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent event) {
        // Client-side or non-server player entities are ignored, so the books are only ever built
        // and given on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Zaten kitap varsa verme
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            net.minecraft.world.item.ItemStack slot = player.m_150109_().m_8020_(i);
            // A single match in any slot stops the whole handler, so a player who already carries
            // any item of this type gets neither book and no chat message. A player who has thrown
            // both books away receives them again at the next login.
            if (slot.m_41720_() == net.minecraft.world.item.Items.f_42615_) return;
        }

        // Guide book İngilizce
        net.minecraft.world.item.ItemStack guide = new net.minecraft.world.item.ItemStack(
                net.minecraft.world.item.Items.f_42615_);
        // The title, author, pages and resolved flag are all written into this one tag on the
        // stack. The book's text therefore travels with the item stack itself.
        net.minecraft.nbt.CompoundTag guideTag = guide.m_41784_();
        guideTag.m_128359_("title", "Action & Staffs Guide");
        guideTag.m_128359_("author", "kitap_yazari");
        // Each page is a literal Component turned into its serialized string form and stored as a
        // StringTag. The § codes inside the literal set the colour, so §6 starts the headings and
        // §r resets the style for the body text.
        net.minecraft.nbt.ListTag guidePages = new net.minecraft.nbt.ListTag();

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Action & Staffs\n§rGuide\n\nThis book explains all staffs and the VS system.\n\nGood luck!"))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Teleportation Sword\n§rDrop: Enderman 4%\n\nG: Teleport 20 blocks forward.\nCooldown: 5s"))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Ice Staff\n§rDrop: Stray 15%\n\nRight Click: Ice ball. 8 dmg, freezes enemy. Hits water = 6x6 ice path!\nG: 3x3 ice wall.\nCooldown: 5s"))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Blazebringer\n§rDrop: Blaze 3%\n\nRight Click: Push enemies back, 5s fire, 6 dmg.\nG: Meteor from sky on target.\nCooldown: 5s"))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Void Staff\n§rDrop: Enderman 4%\n\nLeft Click MOB: Launch mob 15 blocks up.\nG: Shadow Clone for 20s.\nCooldown: 2s"))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Reality Staff\n§rDrop: Evoker 15%\n\nLeft Click MOB: Transform into another mob.\nLeft Click PLAYER: Swap positions!\nRight Click BLOCK: Change to random block.\nG: 30x30 chaos!"))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Warden Staff\n§rDrop: Warden 100%\n\nRight Click: Sonic boom forward. 10 dmg.\nG: Blindness 15s to all nearby. 30s cooldown!"))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Eclipse Staff\n§rDrop: Phantom 4%\n\nHold: FLY! (5+ hearts required)\nRight Click: Fires special explosive projectile. 3s cooldown.\nG: Nova explosion! 20s cooldown."))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Spider Staff\n§rDrop: Spider 1.5%\n\nRight Click: Throw web. 2x2 cobweb on enemy.\nHold: Wall climbing + no fall damage!\nG: Glowing 15s to all nearby.\nPassive: Spider senses warn you of nearby threats!"))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Glitch Staff\n§rDrop: Witch 3%\nRight Click MOB: Clone it!\nRight Click PLAYER: Shuffle inventory! (15s cd)\nLeft Click MOB: Glitch AI 6s.\nLeft Click PLAYER: Screen rotation 6s.\nShift+Left PLAYER: Kick! (Only when YOU have 3 hearts!)\nG: Delete blocks, return after 10s."))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6TNT Staff\n§rDrop: Wither 100%\n\nRight Click: Throw TNT. 6s cooldown.\nG: 140-160 TNTs explode around you! 40s cooldown.\nSpecial: Immune to ALL explosions while holding!"))));

        guidePages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6VS System\n§r/vs [p1] [p2]...\n\nAccept/Decline in chat.\nChoose team.\nFight in arena!\nGet: Netherite + 64 Golden Apples + random staff!\nLast player wins! Returns to original spot after 7s."))));

        // The pages list has to be attached before the stack is given, because it is the tag on
        // the stack that the book reads its pages from.
        guideTag.m_128365_("pages", guidePages);
        // Setting resolved to true marks the text as already final, so the stored page strings are
        // shown as they are.
        guideTag.m_128379_("resolved", true);
        // The English copy is given first and the Turkish copy second. Both use the same item
        // type, which is why the check above treats either one as proof that the books were
        // already handed out.
        player.m_150109_().m_36054_(guide);

        // Guide book Türkçe
        net.minecraft.world.item.ItemStack guideTr = new net.minecraft.world.item.ItemStack(
                net.minecraft.world.item.Items.f_42615_);
        // The Turkish book is built exactly like the English one, with its own tag and page list,
        // so the two stacks share no NBT objects.
        net.minecraft.nbt.CompoundTag guideTrTag = guideTr.m_41784_();
        guideTrTag.m_128359_("title", "Action & Staffs Rehberi");
        guideTrTag.m_128359_("author", "kitap_yazari");
        net.minecraft.nbt.ListTag guideTrPages = new net.minecraft.nbt.ListTag();

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Action & Staffs\n§rRehberi\n\nBu kitap tüm asaları ve VS sistemini açıklar.\n\nİyi şanslar!"))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Işınlanan Kılıç\n§rParça: Enderman %4\n\nG: 20 blok ışınlan.\nBekleme: 5sn"))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Buz Asası\n§rParça: Stray %15\n\nSağ Tık: Buz mermisi. 8 hasar, dondurur. Suya değerse 6x6 buz yolu!\nG: 3x3 buz duvarı.\nBekleme: 5sn"))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Blazebringer\n§rParça: Blaze %3\n\nSağ Tık: Düşmanları iter, ateşe verir, 6 hasar.\nG: Hedefe meteor.\nBekleme: 5sn"))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Void Staff\n§rParça: Enderman %4\n\nSol Tık MOBA: 15 blok yukarı fırlatır.\nG: 20sn Gölge Klon seni korur.\nBekleme: 2sn"))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Reality Staff\n§rParça: Evoker %15\n\nSol Tık MOBA: Mobu başka bir moba dönüştürür.\nSol Tık OYUNCUYA: oyuncuyla yer değiştir!\nSağ Tık BLOK: Bloku Değiştir.\nG: 30x30 kaos!"))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Warden Staff\n§rParça: Warden %100\n\nSağ Tık: Sonic boom. 10 hasar.\nG: 15sn körlük herkese. 30sn bekleme!"))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Eclipse Staff\n§rParça: Phantom %4\n\nElde Tut: UÇ! (5+ kalp olmalı)\nSağ Tık: özel patlayıcı fırlatır. 3sn bekleme.\nG: Nova patlaması! 20sn bekleme."))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Spider Staff\n§rParça: Örümcek %1.5\n\nSağ Tık: Ağ at. 2x2 ağ.\nElde Tut: Duvara tırmanırsın ve falldamage yemezsin\nG: 15sn Glowing.\nPassif: örümcek hislerin olur"))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6Glitch Staff\n§rDüşer: Cadı %3\nSağ Tık MOBA: Kopyala!\nSağ Tık OYUNCUYA: Envanter karıştır! (15sn)\nSol Tık MOBA: 6sn AI boz.\nSol Tık OYUNCUYA: 6sn ekran döner.\nShift+Sol OYUNCUYA: Kick! (Senin 3 kalbin varken!)\nG: Blokları sil, 10sn sonra geri gelir."))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6TNT Staff\n§rParça: Wither %100\n\nSağ Tık: TNT fırlat. 6sn bekleme.\nG: 140-160 TNT patlar! 40sn bekleme.\nÖzel: Elde tutunca patlama hasarı almazsın!"))));

        guideTrPages.add(net.minecraft.nbt.StringTag.m_129297_(net.minecraft.network.chat.Component.Serializer.m_130703_(
                net.minecraft.network.chat.Component.m_237113_("§6VS Sistemi\n§r/vs [o1] [o2]...\n\nKabul/Reddet sohbette.\nTakım seç.\nArenada savaş!\nNetherite + 64 Altın Elma + random asa!\nSon kalan kazanır! 7sn sonra eski yere dönersin."))));

        guideTrTag.m_128365_("pages", guideTrPages);
        guideTrTag.m_128379_("resolved", true);
        player.m_150109_().m_36054_(guideTr);

        // The confirmation is sent only after both books have been handed to the inventory. On a
        // login where the early return fires, the player sees no message.
        player.m_213846_(net.minecraft.network.chat.Component.m_237113_("§6📖 Action & Staffs Guide received! (EN + TR)"));
    }

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {
        // Only server-side player deaths matter here, since duels track their players by UUID.
        if (!(event.getEntity() instanceof ServerPlayer oyuncu)) return;
        // The cast relies on this branch running only for a ServerPlayer, whose level on the
        // server side is a ServerLevel.
        net.minecraft.server.level.ServerLevel level = (net.minecraft.server.level.ServerLevel) oyuncu.m_9236_();
        // Each entry maps a duel key to the UUIDs still taking part. The first duel that contains
        // this player is the one that gets told about the death.
        for (var entry : VsKomutu.aktifSavaslar.entrySet()) {
            if (entry.getValue().contains(oyuncu.m_20148_())) {
                VsKomutu.oyuncuOldu(level, oyuncu, entry.getKey());
                // The break stops the scan at one match, so oyuncuOldu runs at most once per death
                // even if a UUID ever showed up in two duels.
                break;
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Arena sınırları içinde blok kırılamaz
        int x = event.getPos().m_123341_();
        int y = event.getPos().m_123342_();
        int z = event.getPos().m_123343_();
        // These are the same inclusive bounds as in onMobSpawn, but read as ints from the block
        // position. Breaking is cancelled for anyone who tries, whatever their game mode.
        if (x >= VsKomutu.ARENA_X - 30 && x <= VsKomutu.ARENA_X + 30
                && y >= VsKomutu.ARENA_Y - 1 && y <= VsKomutu.ARENA_Y + 16
                && z >= VsKomutu.ARENA_Z - 30 && z <= VsKomutu.ARENA_Z + 30) {
            event.setCanceled(true);
        }
    }

    /**
     * Holding the spider staff at the moment of landing wipes the fall distance, so the landing
     * deals no damage. Switching to the staff just before touching the ground is enough.
     */
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            if (player.m_21205_().m_41720_() == ModItemleri.SPIDER_STAFF.get()) {
                // A distance of zero is turned into no damage by the normal fall handling, which
                // is cheaper than cancelling the whole event.
                event.setDistance(0.0f);
            }
        }
    }

    /**
     * Runs on every living tick of a server player, separately from onLivingTick. It grants
     * climbing only while the spider staff is in hand and there is a non-empty block right in
     * front of the player.
     */
    @SubscribeEvent
    public static void onSpiderWallClimb(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (player.m_21205_().m_41720_() != ModItemleri.SPIDER_STAFF.get()) return;

        // Karşısında blok varsa duvara çık
        net.minecraft.world.phys.Vec3 look = player.m_20154_();
        // The look vector's X and Z are rounded to the nearest whole number to pick the
        // neighbouring block at foot level. A look of (0.8, _, 0.3) checks one block along +X, a
        // 45° look of (0.71, _, 0.71) checks the diagonal block, and looking straight up or down
        // checks the player's own block.
        net.minecraft.core.BlockPos front = player.m_20183_().m_7918_(
                (int)Math.round(look.f_82479_), 0, (int)Math.round(look.f_82481_));
        boolean wallInFront = !player.m_9236_().m_46859_(front);
        if (wallInFront) {
            // A five-tick effect at amplifier 1, with the ambient flag and particles both off, is
            // renewed every tick while a wall is in front. It therefore lasts only as long as the
            // contact and fades within five ticks of leaving the wall.
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.f_19620_, 5, 1, false, false));
            // Resetting the fall distance each tick while climbing means dropping off a tall wall
            // only counts the fall from where contact was lost.
            player.f_19789_ = 0.0f;
        } else {
            // Yalnız asanın verdiği kısa (5 tick) yükselme kaldırılır, başka kaynaktan gelen kalır
            net.minecraft.world.effect.MobEffectInstance etki = player.m_21124_(net.minecraft.world.effect.MobEffects.f_19620_);
            // The five-tick threshold matches the duration given above. A longer effect from a
            // potion, say 200 ticks remaining, is left alone, and only the staff's own short
            // effect is taken away when the wall is gone.
            if (etki != null && etki.m_19557_() <= 5) player.m_21195_(net.minecraft.world.effect.MobEffects.f_19620_);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Players who pass either of these two checks are skipped entirely. Their flight state and
        // the reaper health bonus are never touched here.
        if (player.m_7500_() || player.m_5833_()) return;

        // Eclipse Staff elde değilse uçuşu kapat
        boolean eclipseHolding = player.m_21205_().m_41720_() == ModItemleri.ECLIPSE_STAFF.get();
        // Flight is only reset when the flag is set and the eclipse staff is not in hand. A player
        // holding the staff keeps whatever flight the staff's own code gives them.
        if (!eclipseHolding && player.m_150110_().f_35936_) {
            // Both ability fields are cleared together, so the player can no longer start flying
            // again and is not left flying in mid-air.
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
            player.m_20242_(false);
            // This follow-up call comes after the fields have changed. Without it the new ability
            // values are not pushed along with the rest of the reset.
            player.m_6885_();
        }

        // Reaper Staff envanterde değilse can bonusunu kaldır
        if (!player.m_150109_().m_36063_(new ItemStack(ModItemleri.REAPER_STAFF.get())))
            net.talvitix.denememodu.item.ReaperStaff.modifierKaldir(player);
    }

    /**
     * Cancels the whole hurt event, not just part of it, when the TNT staff is held and the damage
     * source carries the checked tag. Any other damage type is applied normally.
     */
    @SubscribeEvent
    public static void onExplosionHurt(LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Only the held item counts, so a TNT staff kept elsewhere in the inventory gives no
        // protection.
        if (player.m_21205_().m_41720_() != ModItemleri.TNT_STAFF.get()) return;
        if (event.getSource().m_269533_(net.minecraft.tags.DamageTypeTags.f_268415_)) {
            event.setCanceled(true);
        }
    }

    /**
     * Each mob check below is an independent if with its own call to Math.random(). The chance
     * compares against a fraction: 0.15 means about 15 in 100 kills, and 0.015 means about 3 in
     * 200. Extra drops spawn as item entities at the dead mob's position and join the normal drop
     * list.
     */
    @SubscribeEvent
    public static void onMobDrop(LivingDropsEvent event) {
        if (event.getEntity() instanceof net.minecraft.world.entity.monster.Stray
                && Math.random() < 0.15) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.BUZ_PARCASİ.get())
            ));
        }
        if (event.getEntity() instanceof net.minecraft.world.entity.monster.Witch
                && Math.random() < 0.03) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.GLITCH_SHARD.get())
            ));
        }
        // There is no random roll for the Warden, so every Warden kill adds exactly one warden
        // shard.
        if (event.getEntity() instanceof net.minecraft.world.entity.monster.warden.Warden) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.WARDEN_SHARD.get())
            ));
        }
        // The Wither boss likewise has no roll and always adds one TNT shard.
        if (event.getEntity() instanceof net.minecraft.world.entity.boss.wither.WitherBoss) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.TNT_SHARD.get())
            ));
        }
        if (event.getEntity() instanceof Phantom
                && Math.random() < 0.04) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.ECLIPSE_SHARD.get())
            ));
        }
        if (event.getEntity() instanceof net.minecraft.world.entity.monster.Spider
                && Math.random() < 0.015) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.SPIDER_SHARD.get())
            ));
        }
        // An Enderman is tested twice, here and again further down, with separate 4% rolls. One
        // kill can therefore drop a sapphire stone, a void shard, both (0.04 × 0.04 = 0.16%), or
        // neither.
        if (event.getEntity() instanceof EnderMan
                && Math.random() < 0.04) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.SAFIR_TASI.get())
            ));
        }
        if (event.getEntity() instanceof Evoker
                && Math.random() < 0.15) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.REALITY_SHARD.get())
            ));
        }
        // This second Enderman roll is independent of the first one, so a void shard drop does not
        // depend on whether the sapphire stone dropped.
        if (event.getEntity() instanceof EnderMan
                && Math.random() < 0.04) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.VOID_SHARD.get())
            ));
        }
        // This is the last check in the chain. A mob that matches no type above and is not a Blaze
        // leaves its drop list unchanged.
        if (event.getEntity() instanceof Blaze
                && Math.random() < 0.03) {
            event.getDrops().add(new ItemEntity(
                    event.getEntity().m_9236_(),
                    event.getEntity().m_20185_(),
                    event.getEntity().m_20186_(),
                    event.getEntity().m_20189_(),
                    new ItemStack(ModItemleri.CEHENNEM_PARCASİ.get())
            ));
        }
    }
}
