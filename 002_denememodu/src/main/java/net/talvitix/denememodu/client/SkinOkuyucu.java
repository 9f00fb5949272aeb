/*
 * Captures the local player's skin as an ARGB pixel array and sends it, with an NPC id, to the
 * server in a SkinHeykelPaketi. It first reads the player's skin texture on the render thread,
 * retrying while that texture is not a DynamicTexture. If that fails, it downloads a random skin
 * from a fixed UUID list on a background thread. If that also fails, it draws a simple 64x64
 * fallback. Each path lays pixels out row-major, with index y * w + x.
 */
package net.talvitix.denememodu.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import javax.imageio.ImageIO;

import net.talvitix.denememodu.network.ModAgi;
import net.talvitix.denememodu.network.SkinHeykelPaketi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SkinOkuyucu {

    /**
     * This counter is shared by all requests; skinOku resets it to 0, so the retries are counted
     * per request.
     */
    private static int retryCount = 0;

    // Rastgele skin için oyuncu UUID'leri
    private static final String[] UNLU_UUIDLER = {
            "069a79f4-44e9-4726-a5be-fca90e38aaf5",
            "853c80ef-3c37-49fd-aa49-938b674adae6",
            "b876ec32-e396-476b-a115-8438d83c67d4",
            "8667ba71-b85a-4004-af54-457a9734eed7",
            "61699b2e-d327-4a01-9f1e-0ea8c3f06bc6",
            "a948c935-4b07-4f6f-a893-d4eed7a96eab",
            "f7c77d99-9f15-4a66-a87d-c4a51ef30d19",
    };

    /**
     * The npcId is carried unchanged into whichever packet is finally sent.
     */
    public static void skinOku(int npcId) {
        retryCount = 0;
        skinOkuInternal(npcId);
    }

    private static void skinOkuInternal(int npcId) {
        Minecraft mc = Minecraft.m_91087_();
        // With no local player there is no skin to read, so the request ends with nothing sent and
        // no fallback.
        if (mc.f_91074_ == null) return;

        ResourceLocation skinLoc = mc.f_91074_.m_108560_();
        AbstractTexture texture = mc.m_91097_().m_118506_(skinLoc);

        // Trace: a check made with retryCount 0 through 7 increments it and reschedules through
        // mc.m_6937_, so the first call plus 8 retries makes 9 checks. On the ninth check
        // retryCount is 8, and the random skin path runs instead.
        if (!(texture instanceof DynamicTexture dynTex)) {
            // Doku okunamadı — birkaç kez yeniden dene, sonra rastgele skin yükle
            if (retryCount < 8) {
                retryCount++;
                mc.m_6937_(() -> skinOkuInternal(npcId));
            } else {
                randomSkinYukle(npcId);
            }
            return;
        }

        // RenderSystem.recordRenderCall queues the pixel read for the render thread; dynTex is the
        // texture captured by the check above.
        RenderSystem.recordRenderCall(() -> {
            try {
                NativeImage img = dynTex.m_117991_();
                if (img == null) {
                    randomSkinYukle(npcId);
                    return;
                }
                int w = img.m_84982_();
                int h = img.m_85084_();
                int[] pixels = new int[w * h];

                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int abgr = img.m_84985_(x, y); // ABGR formatında okur
                        int a = (abgr >> 24) & 0xFF;
                        int b = (abgr >> 16) & 0xFF;
                        int g = (abgr >>  8) & 0xFF;
                        int r =  abgr        & 0xFF;
                        // Red and blue trade places. For example, 0xFF0000FF, which is opaque with
                        // red 0xFF in the low byte, becomes 0xFFFF0000, with red in bits 16 to 23
                        // as the AWT-style layout expects.
                        pixels[y * w + x] = (a << 24) | (r << 16) | (g << 8) | b; // ARGB (AWT formatı)
                    }
                }

                // The send is handed to mc.m_6937_ rather than made inside the render callback.
                mc.m_6937_(() -> ModAgi.AG.sendToServer(new SkinHeykelPaketi(npcId, pixels)));
            } catch (Exception e) {
                randomSkinYukle(npcId);
            }
        });
    }

    // Listeden rastgele bir oyuncunun skin'ini indirip gönder
    private static void randomSkinYukle(int npcId) {
        Minecraft mc = Minecraft.m_91087_();
        // A new Random picks one of the seven entries, each with equal chance.
        String uuid = UNLU_UUIDLER[new Random().nextInt(UNLU_UUIDLER.length)];

        // The network I/O runs on its own daemon thread, so the client thread does not wait on the
        // downloads and the thread does not keep the JVM alive at exit.
        Thread thread = new Thread(() -> {
            try {
                // 1. Mojang session server'dan skin URL'sini al
                URL profileUrl = new URL("https://sessionserver.mojang.com/session/minecraft/profile/"
                        + uuid.replace("-", ""));
                String profileJson;
                try (InputStream is = profileUrl.openStream()) {
                    profileJson = new String(is.readAllBytes());
                }

                // 2. "SKIN" url'ini bul
                int textureIdx = profileJson.indexOf("\"SKIN\"");
                if (textureIdx < 0) {
                    mc.m_6937_(() -> defaultSkinGonder(npcId));
                    return;
                }
                int urlIdx = profileJson.indexOf("\"url\"", textureIdx);
                // Adding 5 skips the quoted "url" key itself. The next quote opens the value, so
                // +1 lands on its first character, and urlEnd is the closing quote.
                int urlStart = profileJson.indexOf("\"", urlIdx + 5) + 1;
                int urlEnd = profileJson.indexOf("\"", urlStart);
                String skinUrl = profileJson.substring(urlStart, urlEnd);

                // 3. Skin görselini indir
                BufferedImage img;
                try (InputStream imgStream = new URL(skinUrl).openStream()) {
                    img = ImageIO.read(imgStream);
                }

                // ImageIO.read returns null when no reader recognises the data; that case also
                // falls back to the default skin.
                if (img == null) {
                    mc.m_6937_(() -> defaultSkinGonder(npcId));
                    return;
                }

                // 4. Pikselleri al
                int w = img.getWidth();
                int h = img.getHeight();
                int[] pixels = new int[w * h];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        pixels[y * w + x] = img.getRGB(x, y); // getRGB zaten ARGB döner
                    }
                }

                // 5. Sunucuya gönder (yeniden renk çevirimine gerek yok)
                mc.m_6937_(() -> ModAgi.AG.sendToServer(new SkinHeykelPaketi(npcId, pixels)));

            } catch (Exception e) {
                // Any error in the download or the text search, including a bad substring range,
                // is logged to standard output and ends in the fallback skin.
                System.out.println("[denememodu] Random skin failed: " + e.getMessage());
                mc.m_6937_(() -> defaultSkinGonder(npcId));
            }
        }, "skin-downloader");

        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Builds a fixed 64x64 image in which every pixel not painted stays 0, which is fully
     * transparent. It sends the packet directly, and the callers in this class reach it through
     * mc.m_6937_.
     */
    private static void defaultSkinGonder(int npcId) {
        int[] pixels = new int[64 * 64];
        int skinColor   = 0xFFFFD5A4;
        int hairColor   = 0xFF5C3B1E;
        int shirtColor  = 0xFF6B8CFF;
        int pantsColor  = 0xFF474F52;

        // Covers the square x 8..15, y 8..15: rows 8 and 9 get hairColor and rows 10 to 15 get
        // skinColor.
        for (int y = 8;  y < 16; y++)
            for (int x = 8;  x < 16; x++)
                pixels[y * 64 + x] = (y < 10) ? hairColor : skinColor;

        // shirtColor fills an 8-wide, 12-tall block at x 20..27, y 20..31, and pantsColor below
        // fills a 4-wide, 12-tall block at x 4..7, y 20..31.
        for (int y = 20; y < 32; y++)
            for (int x = 20; x < 28; x++)
                pixels[y * 64 + x] = shirtColor;

        for (int y = 20; y < 32; y++)
            for (int x = 4;  x < 8;  x++)
                pixels[y * 64 + x] = pantsColor;

        ModAgi.AG.sendToServer(new SkinHeykelPaketi(npcId, pixels));
    }
}
