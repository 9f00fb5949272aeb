// Stand-in for Minecraft's Minecraft: the client singleton (player, level, HUD, renderers, task queue) and its tick.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.mojang.blaze3d.platform.Window;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

public class Minecraft {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static Minecraft instance;

    public LocalPlayer f_91074_;            // player
    public ClientLevel f_91073_;            // level
    public MultiPlayerGameMode f_91072_;    // gameMode
    public final Gui f_91065_ = new Gui();  // gui
    public final Font f_91062_ = new Font(); // font
    public final GameRenderer f_91063_;     // gameRenderer
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final MouseHandler mouseHandler = new MouseHandler();

    private final User user;
    private final Window window = new Window(1L, 854, 480, 2);
    private final TextureManager textureManager = new TextureManager();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final EntityRenderDispatcher entityRenderDispatcher;
    private final ResourceManager resourceManager = new ClasspathResourceManager("assets");
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Thread gameThread;
    private float partialTick;
    private int rightClickDelay;

    // The game runs offline: a web address (http, https) answers as on a machine without network, with an
    // UnknownHostException, and nothing is sent; other protocols (jar, file) keep the JDK's own handlers.
    static {
        // The JDK lets this factory be set only once per JVM, so any later
        // setURLStreamHandlerFactory call throws an Error.
        java.net.URL.setURLStreamHandlerFactory(protocol -> !protocol.startsWith("http") ? null : new java.net.URLStreamHandler() {
            @Override
            protected java.net.URLConnection openConnection(java.net.URL url) throws java.io.IOException {
                throw new java.net.UnknownHostException(url.getHost());
            }
        });
    }

    public Minecraft(String userName) {
        this.user = new User(userName);
        this.gameThread = Thread.currentThread();
        this.f_91063_ = new GameRenderer(this);
        this.entityRenderDispatcher = new EntityRenderDispatcher(blockRenderer, f_91062_);
        instance = this;
    }

    // getInstance
    public static Minecraft m_91087_() {
        return instance;
    }

    /** Joins the world as the given server player: a client level viewing its level and a local player following it. */
    public void joinAs(ServerPlayer serverPlayer) {
        if (f_91073_ == null || f_91073_.serverLevel() != serverPlayer.m_9236_()) {
            f_91073_ = new ClientLevel((net.minecraft.server.level.ServerLevel) serverPlayer.m_9236_());
            f_91072_ = new MultiPlayerGameMode(f_91073_);
        }
        f_91074_ = new LocalPlayer(f_91073_, serverPlayer);
        f_91073_.setPlayer(f_91074_);
        f_91074_.syncFrom(serverPlayer);
    }

    // getUser
    public User m_91094_() {
        return user;
    }

    // getWindow
    public Window m_91268_() {
        return window;
    }

    // getFrameTime: the partial tick of the frame being drawn
    public float m_91296_() {
        return partialTick;
    }

    // getTextureManager
    public TextureManager m_91097_() {
        return textureManager;
    }

    // getBlockRenderer
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    // getEntityRenderDispatcher
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    // getResourceManager
    public ResourceManager m_91098_() {
        return resourceManager;
    }

    // tell: the task runs on the client thread at the next tick
    public void m_6937_(Runnable task) {
        tasks.add(task);
    }

    // execute: at once on the client thread, otherwise at the next tick
    public void execute(Runnable task) {
        if (Thread.currentThread() == gameThread) task.run();
        else tasks.add(task);
    }

    private void runAllTasks() {
        // Only tasks already queued when the loop starts run here. A task queued by one of them
        // waits for the next tick, unlike Minecraft, which keeps polling until the queue is empty.
        for (int n = tasks.size(); n > 0; n--) {
            Runnable task = tasks.poll();
            if (task == null) break;
            try {
                task.run();
            } catch (Exception e) {
                LOGGER.error("Error executing task on Client", e);
            }
        }
    }

    /** One client tick: queued tasks, ClientTickEvent START, the use key, the local player's own tick, ClientTickEvent END. */
    public void tick() {
        runAllTasks();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (rightClickDelay > 0) rightClickDelay--;
        if (f_91074_ != null) {
            handleUseKey();
            f_91074_.m_8119_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The use key is the right mouse button: held, it uses the item (again every 4 ticks); let go, it releases it. */
    private void handleUseKey() {
        boolean useDown = GLFW.glfwGetMouseButton(window.m_85439_(), GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
        if (f_91074_.m_6117_()) {
            if (!useDown) f_91072_.releaseUsingItem(f_91074_);
        } else if (useDown && rightClickDelay == 0) {
            rightClickDelay = 4;
            for (InteractionHand hand : InteractionHand.values()) {
                if (f_91072_.m_233721_(f_91074_, hand).m_19077_()) break;
            }
        }
    }

    /** One recorded frame at the given partial tick. */
    public void renderFrame(float partialTick) {
        this.partialTick = partialTick;
        f_91063_.renderFrame(partialTick);
    }

    // screen: the open menu (inventory, chat ...), null when none
    public net.minecraft.client.gui.screens.Screen f_91080_;
}
