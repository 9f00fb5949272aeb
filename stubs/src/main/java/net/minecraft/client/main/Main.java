// Stand-in for starting Minecraft with Forge: the launcher that loads the mod, starts a one-player world and plays a player's actions read one a line.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.FrameRecord;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

public class Main {
    public final Minecraft client;
    public final MinecraftServer server;
    private final Map<String, Integer> seen = new HashMap<>();
    private int clientLinesSeen;

    private Main(String name) throws Exception {
        client = new Minecraft(name);
        ModLoader.loadMods(Main.class.getClassLoader());
        server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        join(name);
    }

    /** Loads the mod as Forge would and starts the world with one player of that name. */
    public static Main boot(String name) throws Exception {
        return new Main(name);
    }

    /**
     * Plays one action per line from standard input, skipping blank and # lines, until quit or end
     * of input; Minecraft's Main instead parses launch options and runs the game window until it
     * is closed.
     */
    public static void main(String[] args) throws Exception {
        Main game = boot(args.length > 0 ? args[0] : "Dev");
        System.out.println("Ready. Actions: /command, join NAME, hand ITEM [COUNT], look YAW PITCH, tp X Y Z, key K,"
                + " sneak on|off, use TICKS|on|off, slot N, attack, click N, summon TYPE X Y Z, setblock X Y Z BLOCK, break X Y Z, tick N,"
                + " show player|entities|frame, quit");
        System.out.print(game.newMessages());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.trim().equals("quit")) break;
            System.out.println("> " + line);
            try {
                System.out.print(game.act(line.trim()));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        game.stop();
    }

    public ServerPlayer player() {
        return client.f_91074_.serverPlayer();
    }

    public ServerLevel level() {
        return server.m_129783_();
    }

    /** Joins as a new player, or switches the client to a player already in the game. */
    public ServerPlayer join(String name) {
        ServerPlayer sp = server.m_6846_().m_11255_(name);
        if (sp == null) {
            sp = new ServerPlayer(server, level(), name);
            // Every new player starts at this fixed spot; Minecraft places a new player around the
            // world's spawn point.
            sp.m_6034_(0.5, 65, 0.5);
            server.m_6846_().placeNewPlayer(sp);
        }
        client.joinAs(sp);
        SimpleChannel.deliverWaiting(sp.m_20148_());
        return sp;
    }

    /** One game tick: the client's movement packet, the server, the client following its player, the client's own tick, one recorded frame. */
    public void tick(int n) {
        // Client and server tick in turn on this one thread, so they stay in step; in Minecraft
        // the integrated server ticks on a thread of its own.
        for (int i = 0; i < n; i++) {
            client.f_91074_.sendPosition();
            server.tick();
            client.f_91074_.syncFrom(player());
            client.tick();
            // One frame per tick, always at partial tick 0; Minecraft draws frames as often as its
            // frame rate allows, each with the fraction of a tick since the last.
            client.renderFrame(0f);
        }
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }

    /** Runs one action line and returns what it printed. */
    public String act(String line) {
        String[] a = line.split("\\s+");
        int changesBefore = level().blockChanges;
        List<Integer> before = entityIds();
        float health = player().m_21223_();
        String out = "";
        switch (a[0].startsWith("/") ? "/" : a[0]) {
            case "/" -> {
                CommandSourceStack source = new CommandSourceStack(server, level(), player(), player().m_7755_().getString(), 4);
                server.m_129892_().m_230957_(source, line);
                tick(1);
            }
            case "join", "switch" -> join(a[1]);
            case "hand" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                ItemStack stack = new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1);
                player().m_150109_().m_6836_(player().m_150109_().f_35977_, stack);
                tick(1);
            }
            case "look" -> {
                player().m_146922_(Float.parseFloat(a[1]));
                player().m_146926_(Float.parseFloat(a[2]));
                tick(1);
            }
            case "tp" -> {
                player().m_6021_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                tick(1);
            }
            case "key" -> {
                int key = keyCode(a[1]);
                client.keyboardHandler.keyPress(key, GLFW.GLFW_PRESS);
                tick(1);
                client.keyboardHandler.keyPress(key, GLFW.GLFW_RELEASE);
            }
            case "sneak" -> {
                player().m_20260_(a[1].equals("on"));
                tick(1);
            }
            case "use" -> { // use N: press, N ticks, let go; use on / use off: press and hold, let go
                if (!a[1].equals("off")) {
                    client.mouseHandler.onPress(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS);
                    tick(a[1].equals("on") ? 1 : Integer.parseInt(a[1]));
                }
                if (!a[1].equals("on")) {
                    client.mouseHandler.onPress(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE);
                    tick(2); // the client lets go, then the server handles the release
                }
            }
            case "slot" -> { // the number keys: select a hotbar slot
                player().m_150109_().f_35977_ = Integer.parseInt(a[1]);
                tick(1);
            }
            case "attack" -> {
                Entity target = entityInView(6);
                if (target == null) out += "nothing in view\n";
                else {
                    out += "attack " + describe(target) + "\n";
                    client.f_91072_.attack(client.f_91074_, target);
                }
                tick(1);
            }
            case "click" -> {
                List<ClickEvent> clicks = clickEvents();
                ClickEvent click = clicks.get(Integer.parseInt(a[1]) - 1);
                out += "click " + click.getValue() + "\n";
                return out + act(click.getValue());
            }
            case "summon" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1]));
                Entity e = type.m_20615_(level());
                e.m_6034_(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                level().m_7967_(e);
                tick(1);
            }
            case "setblock" -> {
                BlockState state = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(a[4])).m_49966_();
                level().m_46597_(pos(a), state);
                tick(1);
            }
            case "break" -> {
                BlockPos pos = pos(a);
                if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level(), pos, level().m_8055_(pos), player()))) {
                    out += "breaking cancelled\n";
                } else {
                    level().m_46961_(pos, true);
                }
                tick(1);
            }
            case "tick" -> tick(Integer.parseInt(a[1]));
            case "show" -> out += show(a[1]);
            default -> out += "unknown action: " + a[0] + "\n";
        }
        out += newMessages();
        out += changes(before, changesBefore, health);
        return out;
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static int keyCode(String key) {
        if (key.length() != 1) throw new IllegalArgumentException("a key is one letter or digit: " + key);
        return Character.toUpperCase(key.charAt(0));
    }

    /** The first entity on the client player's line of sight within the reach. */
    public Entity entityInView(double reach) {
        ServerPlayer p = player();
        Vec3 eye = p.m_146892_();
        Vec3 end = eye.m_82549_(p.m_20154_().m_82490_(reach));
        EntityHitResult hit = ProjectileUtil.m_37287_(p, eye, end, p.m_20191_().m_82369_(p.m_20154_().m_82490_(reach)).m_82400_(1),
                e -> e != p && !e.m_213877_(), reach * reach);
        return hit == null ? null : hit.m_82443_();
    }

    /** Every click event in the current player's chat, oldest first. */
    public List<ClickEvent> clickEvents() {
        List<ClickEvent> clicks = new ArrayList<>();
        for (Component c : player().chat) clicks.addAll(c.getClickEvents());
        return clicks;
    }

    /** The chat and action-bar lines every player got since the last call. */
    public String newMessages() {
        StringBuilder sb = new StringBuilder();
        for (ServerPlayer p : server.m_6846_().m_11314_()) {
            String name = p.m_7755_().getString();
            int from = seen.getOrDefault(name, 0);
            for (int i = from; i < p.messages.size(); i++) sb.append("[").append(name).append("] ").append(p.messages.get(i)).append('\n');
            seen.put(name, p.messages.size());
        }
        // Lines the client showed by itself (its action bar), not sent by the server
        List<String> shown = client.f_91065_.overlayMessages;
        for (int i = clientLinesSeen; i < shown.size(); i++) sb.append("[client actionbar] ").append(shown.get(i)).append('\n');
        clientLinesSeen = shown.size();
        // The clickable texts of the current player's new chat lines, numbered over the whole chat for `click N`
        List<Component> chat = player().chat;
        String key = player().m_7755_().getString() + "#chat";
        int n = 0;
        for (int i = 0; i < chat.size(); i++) {
            for (ClickEvent click : chat.get(i).getClickEvents()) {
                n++;
                if (i >= seen.getOrDefault(key, 0)) sb.append("  (click ").append(n).append(": ").append(click.getValue()).append(")\n");
            }
        }
        seen.put(key, chat.size());
        return sb.toString();
    }

    private List<Integer> entityIds() {
        List<Integer> ids = new ArrayList<>();
        for (Entity e : level().allEntities()) ids.add(e.m_19879_());
        return ids;
    }

    private String changes(List<Integer> before, int changesBefore, float health) {
        StringBuilder sb = new StringBuilder();
        List<Entity> added = new ArrayList<>();
        for (Entity e : level().allEntities()) if (!before.contains(e.m_19879_())) added.add(e);
        if (added.size() > 6) {
            Map<String, Integer> byType = new java.util.TreeMap<>();
            for (Entity e : added) byType.merge(EntityType.m_20613_(e.m_6095_()).toString(), 1, Integer::sum);
            sb.append("  + ").append(byType).append('\n');
        } else {
            for (Entity e : added) sb.append("  + ").append(describe(e)).append('\n');
        }
        List<Integer> now = entityIds();
        int gone = 0;
        for (Integer id : before) if (!now.contains(id)) gone++;
        if (gone > 0) sb.append("  - ").append(gone).append(" entities gone\n");
        int changed = level().blockChanges - changesBefore;
        if (changed > 0) sb.append("  ").append(changed).append(" block changes\n");
        if (player().m_21223_() != health) sb.append("  health ").append(health).append(" -> ").append(player().m_21223_()).append('\n');
        return sb.toString();
    }

    public static String describe(Entity e) {
        String s = "#" + e.m_19879_() + " " + EntityType.m_20613_(e.m_6095_()) + String.format(" at %.1f %.1f %.1f", e.m_20185_(), e.m_20186_(), e.m_20189_());
        if (e instanceof LivingEntity l) s += String.format(" health %.1f/%.1f", l.m_21223_(), l.m_21233_());
        return s;
    }

    private String show(String what) {
        StringBuilder sb = new StringBuilder();
        switch (what) {
            case "player" -> {
                ServerPlayer p = player();
                sb.append(describe(p)).append(String.format(" yaw %.0f pitch %.0f", p.m_146908_(), p.m_146909_())).append('\n');
                sb.append("  in hand (slot ").append(p.m_150109_().f_35977_).append(") ").append(p.m_21205_().m_41720_().getId()).append('\n');
                sb.append("  effects ").append(p.m_21221_().values()).append('\n');
                sb.append("  flying ").append(p.m_150110_().f_35935_).append('/').append(p.m_150110_().f_35936_).append('\n');
                for (int i = 0; i < p.m_150109_().m_6643_(); i++) {
                    ItemStack s = p.m_150109_().m_8020_(i);
                    if (!s.m_41619_()) sb.append("  slot ").append(i).append(": ").append(s.m_41613_()).append(' ').append(s.m_41720_().getId()).append('\n');
                }
                p.m_36335_().remaining().forEach((item, t) -> sb.append("  cooldown ").append(item.getId()).append(' ').append(t).append('\n'));
            }
            case "entities" -> {
                for (Entity e : level().allEntities()) {
                    if (e.m_20270_(player()) <= 64) sb.append(describe(e)).append('\n');
                }
            }
            case "frame" -> sb.append(FrameRecord.summary()).append('\n');
            default -> sb.append("show player|entities|frame\n");
        }
        return sb.toString();
    }
}
