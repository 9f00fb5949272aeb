// Stand-in for Minecraft's KeyMapping: a named key binding answering from the stand-in keyboard.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final InputConstants.Type type;
    private final int key;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.category = category;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** A press of the key: every mapping bound to it gets a click of its own. */
    public static void click(int key) {
        for (KeyMapping m : bound(key)) m.clickCount++;
    }

    /** The key goes down or up. */
    public static void set(int key, boolean down) {
        for (KeyMapping m : bound(key)) m.isDown = down;
    }

    private static List<KeyMapping> bound(int key) {
        List<KeyMapping> list = new ArrayList<>();
        synchronized (ALL) {
            for (KeyMapping m : ALL) if (m.type == InputConstants.Type.KEYSYM && m.key == key) list.add(m);
        }
        return list;
    }

    // isDown
    public boolean m_90857_() {
        return isDown;
    }

    // consumeClick
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public int getKey() {
        return key;
    }
}
