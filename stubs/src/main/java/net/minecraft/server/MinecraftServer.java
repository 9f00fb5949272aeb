// Stand-in for Minecraft's MinecraftServer: one overworld, the players, commands, data resources and a task queue run each tick.
package net.minecraft.server;

import com.mojang.logging.LogUtils;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.slf4j.Logger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ResourceManager resourceManager = new ClasspathResourceManager("data");
    private final Commands commands = new Commands();
    private final PlayerList playerList;
    private final ServerLevel overworld;
    private int tickCount;

    public MinecraftServer() {
        this.playerList = new PlayerList(this);
        this.overworld = new ServerLevel(this);
    }

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }
    public ResourceManager m_177941_() { return resourceManager; }
    public Commands m_129892_() { return commands; }

    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, overworld, null, "Server", 4);
    }

    // Safe from any thread: the task runs on the server thread at the next tick.
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        runAllTasks();
        overworld.tickLevel();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    // Runs the tasks queued before this call; tasks they queue wait for the next tick.
    public void runAllTasks() {
        for (int n = tasks.size(); n > 0; n--) {
            Runnable task = tasks.poll();
            if (task == null) break;
            try {
                task.run();
            } catch (Exception e) {
                LOGGER.error("Error executing task on Server", e);
            }
        }
    }
}
