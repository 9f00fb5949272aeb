// Stand-in for Minecraft's LocalPlayer: the client's own player; it follows its server player after each server tick.
package net.minecraft.client.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;

public class LocalPlayer extends AbstractClientPlayer {
    private static final Attribute[] SYNCED_ATTRIBUTES = {Attributes.f_22276_, Attributes.f_22279_};

    private final ServerPlayer serverPlayer;
    /** The server's cooldowns seen at the last sync, to tell new ones (which the game would send) from old ones. */
    private Map<Item, Integer> serverCooldownsSeen = new HashMap<>();
    /** The rotation of the last sync, to tell a rotation the client set itself (which the game sends to the server). */
    private float yRotSynced, xRotSynced;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getPlayerName());
        this.serverPlayer = serverPlayer;
        this.m_20234_(serverPlayer.m_19879_());
        this.m_20084_(serverPlayer.m_20148_());
    }

    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    /**
     * What the game's sync brings the client: position, rotation, motion, health and synced attributes, inventory
     * (copies), effects, abilities, and the cooldowns the server set (cooldowns the client set itself stay).
     */
    public void syncFrom(ServerPlayer sp) {
        this.f_19854_ = sp.f_19854_;
        this.f_19855_ = sp.f_19855_;
        this.f_19856_ = sp.f_19856_;
        this.f_19790_ = sp.f_19790_;
        this.f_19791_ = sp.f_19791_;
        this.f_19792_ = sp.f_19792_;
        this.m_6034_(sp.m_20185_(), sp.m_20186_(), sp.m_20189_());
        this.f_19859_ = sp.f_19859_;
        this.f_19860_ = sp.f_19860_;
        this.m_146922_(sp.m_146908_());
        this.m_146926_(sp.m_146909_());
        this.yRotSynced = this.m_146908_();
        this.xRotSynced = this.m_146909_();
        this.m_5616_(sp.m_6080_());
        this.m_20256_(sp.m_20184_());
        this.m_6853_(sp.m_20096_());
        this.f_19789_ = sp.f_19789_;
        this.m_20242_(sp.m_20068_());
        this.m_20260_(sp.m_6144_());

        this.m_21219_();
        for (Attribute attribute : SYNCED_ATTRIBUTES) {
            AttributeInstance mine = this.m_21051_(attribute);
            AttributeInstance theirs = sp.m_21051_(attribute);
            if (mine != null && theirs != null) mine.m_22102_(theirs);
        }
        for (MobEffectInstance effect : sp.m_21220_()) {
            this.m_21221_().put(effect.m_19544_(), new MobEffectInstance(effect));
        }
        this.m_21153_(sp.m_21223_());

        Inventory mine = this.m_150109_();
        Inventory theirs = sp.m_150109_();
        for (int i = 0; i < theirs.m_6643_(); i++) mine.m_6836_(i, theirs.m_8020_(i).m_41777_());
        mine.f_35977_ = theirs.f_35977_;

        this.m_150110_().copyFrom(sp.m_150110_());

        Map<Item, Integer> now = sp.m_36335_().remaining();
        now.forEach((item, left) -> {
            Integer before = serverCooldownsSeen.get(item);
            if (before == null || left >= before) this.m_36335_().m_41524_(item, left);
        });
        serverCooldownsSeen.forEach((item, before) -> {
            if (!now.containsKey(item) && before > 1) this.m_36335_().m_41527_(item);
        });
        serverCooldownsSeen = now;
    }

    /** sendPosition: the movement packet brings the server player the rotation the client set since the last sync. */
    public void sendPosition() {
        if (this.m_146908_() == yRotSynced && this.m_146909_() == xRotSynced) return;
        serverPlayer.m_146922_(this.m_146908_());
        serverPlayer.m_146926_(this.m_146909_());
    }

    /** The client does not move its player itself: the server player moves and this one follows at each sync. */
    @Override
    protected void travel() {
    }

    // displayClientMessage: the action bar or the chat of the HUD
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) Minecraft.m_91087_().f_91065_.m_93063_(message, false);
        else Minecraft.m_91087_().f_91065_.chatMessages.add(message.getString());
    }
}
