/*
 * Holds four key bindings as shared static constants, all defaulting to the G key and grouped
 * under the key.categories.denememodu category. Their string keys name the bindings through
 * language translation entries.
 */
package net.talvitix.denememodu.tuslar;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class TusAtamalari {

    /**
     * Each KeyMapping takes a translation key, KEYSYM so the code is read as a GLFW keyboard key,
     * the default key, and the category.
     */
    public static final KeyMapping ISINLANMA_TUSU = new KeyMapping(
            "key.denememodu.isinlan",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.denememodu"
    );

    public static final KeyMapping BUZ_DUVARI_TUSU = new KeyMapping(
            "key.denememodu.buz_duvari",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.denememodu"
    );

    public static final KeyMapping TERRA_TUSU = new KeyMapping(
            "key.denememodu.terra",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.denememodu"
    );

    public static final KeyMapping MONSTER_NPC_SPAWN_TUSU = new KeyMapping(
            "key.denememodu.monster_npc_spawn",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            "key.categories.denememodu"
    );

}
