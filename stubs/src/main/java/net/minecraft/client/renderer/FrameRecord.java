// Stand-in for Minecraft's drawing: FrameRecord keeps what the last frame would have drawn (no such class in the game).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public final class FrameRecord {
    /** One draw call: the shader (or render type) used, the primitive mode, the vertices sent, and their centre. */
    public record Draw(String shader, String mode, int vertices, Vector3f centre) {
        @Override
        public String toString() {
            return String.format("%s %s x%d at (%.2f, %.2f, %.2f)", shader, mode, vertices, centre.x, centre.y, centre.z);
        }
    }

    /** A block drawn by BlockRenderDispatcher (one cube), with its centre after the pose. */
    public record BlockDraw(String block, Vector3f centre) {
        @Override
        public String toString() {
            return String.format("%s at (%.2f, %.2f, %.2f)", block, centre.x, centre.y, centre.z);
        }
    }

    public static final List<Draw> draws = new ArrayList<>();
    public static final List<BlockDraw> blocks = new ArrayList<>();
    public static final List<String> strings = new ArrayList<>();
    public static final List<String> renderCalls = new ArrayList<>();
    public static final List<String> entities = new ArrayList<>();
    public static int frame;

    private FrameRecord() {
    }

    /** Starts the record of a new frame. */
    public static void begin() {
        draws.clear();
        blocks.clear();
        strings.clear();
        renderCalls.clear();
        entities.clear();
        frame++;
    }

    public static int totalVertices() {
        int n = 0;
        for (Draw d : draws) n += d.vertices();
        return n;
    }

    public static String summary() {
        StringBuilder sb = new StringBuilder("frame " + frame + ": " + entities.size() + " entities rendered, "
                + draws.size() + " draws (" + totalVertices() + " vertices), " + blocks.size() + " blocks, "
                + strings.size() + " strings");
        for (String e : entities) sb.append("\n  entity ").append(e);
        for (Draw d : draws) sb.append("\n  draw ").append(d);
        for (BlockDraw b : blocks) sb.append("\n  block ").append(b);
        for (String s : strings) sb.append("\n  text ").append(s);
        return sb.toString();
    }
}
