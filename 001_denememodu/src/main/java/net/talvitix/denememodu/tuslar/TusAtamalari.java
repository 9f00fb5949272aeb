/*
 * Declares the mod's key mappings for client code to read; both default to the G key through GLFW
 * and share the key.categories.denememodu category.
 */
package net.talvitix.denememodu.tuslar;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import org.lwjgl.glfw.GLFW;

public class TusAtamalari {
    public static final KeyMapping ISINLANMA_TUSU = new KeyMapping("key.denememodu.isinlan", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.denememodu");
    public static final KeyMapping BUZ_DUVARI_TUSU = new KeyMapping("key.denememodu.buz_duvari", InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.denememodu");
}
