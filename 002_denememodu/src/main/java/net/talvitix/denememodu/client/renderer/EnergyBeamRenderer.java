/*
 * Draws a straight glowing beam between two world points as crossed, camera-relative quads through
 * a custom shader that a registration event stores in a static field. Nothing is drawn until
 * registerShader's callback has set that field. render turns the endpoints into camera-relative
 * offsets and builds a width vector perpendicular to both the beam and the camera's look
 * direction. It then draws three quads of decreasing width and increasing alpha: glow, body and
 * core. The same three are repeated along a second direction perpendicular to both the beam and
 * the first width vector. Blend, cull and depth state are changed for the draw and put back at the
 * end of each call.
 */
package net.talvitix.denememodu.client.renderer;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterShadersEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Enerji ışınını özel shader ve katmanlı dörtgenlerle çizen renderer.
 */
@OnlyIn(Dist.CLIENT)
public class EnergyBeamRenderer {

    /**
     * Set only through the registerShader callback; it stays null until shaders load.
     */
    private static ShaderInstance beamShader = null;

    /**
     * Loads the shader named energy_beam from the denememodu namespace; any IOException from
     * creating it propagates to the event caller.
     */
    public static void registerShader(RegisterShadersEvent event) throws IOException {
        event.registerShader(
                new ShaderInstance(
                        event.getResourceProvider(),
                        ResourceLocation.fromNamespaceAndPath(
                                "denememodu", "energy_beam"),
                        DefaultVertexFormat.f_85818_),
                shader -> beamShader = shader
        );
    }

    public static ShaderInstance getShader() {
        return beamShader;
    }

    public static void render(
            PoseStack poseStack,
            Vec3 start, Vec3 end, Vec3 camPos,
            float r, float g, float b,
            float halfWidth,
            float pulse,
            float scrollSpeed,
            float alpha,
            float gameTime)
    {
        // Returns before touching any GL state, so an early return leaves nothing to restore.
        if (beamShader == null) return;

        // Her çağrıda GL state baştan kurulur, sonunda geri alınır.

        // ── Kameraya göre konuma çevir ────────────────────────────────────
        double sx = start.f_82479_ - camPos.f_82479_;
        // Offsets from the camera keep the vertex values small before they are narrowed to float.
        double sy = start.f_82480_ - camPos.f_82480_;
        double sz = start.f_82481_ - camPos.f_82481_;
        double ex = end.f_82479_   - camPos.f_82479_;
        double ey = end.f_82480_   - camPos.f_82480_;
        double ez = end.f_82481_   - camPos.f_82481_;

        // ── Işın yönü ────────────────────────────────────────────────────
        double ldx = ex - sx, ldy = ey - sy, ldz = ez - sz;
        double llen = Math.sqrt(ldx*ldx + ldy*ldy + ldz*ldz);
        // A beam shorter than 0.001 has no usable direction, so it is not drawn.
        if (llen < 0.001) return;

        // Kamera bakış yönüyle çapraz çarpım → ışına dik genişlik vektörü
        Vector3f camLook = Minecraft.m_91087_().f_91063_.m_109153_().m_253058_();
        // Cross product of the beam direction and the look vector. For a beam along +X seen
        // looking along -Z, this gives (0, 1, 0), so the width runs vertically and the quad faces
        // the viewer.
        double cx = ldy * camLook.z - ldz * camLook.y;
        double cy = ldz * camLook.x - ldx * camLook.z;
        double cz = ldx * camLook.y - ldy * camLook.x;
        double clen = Math.sqrt(cx*cx + cy*cy + cz*cz);
        // If the beam points along the view direction the cross product vanishes, so world up is
        // used as the width direction.
        if (clen < 0.001) { cx = 0; cy = 1; cz = 0; clen = 1; }

        // Normalises the vector and scales it to halfWidth; for example, halfWidth 0.1 gives (0,
        // 0.1, 0) in the case above.
        float px = (float)(cx / clen * halfWidth);
        float py = (float)(cy / clen * halfWidth);
        float pz = (float)(cz / clen * halfWidth);

        // ── GL bağlamını tam kur ──────────────────────────────────────────
        RenderSystem.enableBlend();
        // Additive blending: çakışan noktalar birleşince daha parlak görünür.
        RenderSystem.blendFunc(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE);
        // Culling is turned off so the quads show from both sides whatever their winding.
        RenderSystem.disableCull();
        // depthMask false: ışın derinlik tamponuna yazmaz
        RenderSystem.depthMask(false);
        // Derinlik testi kapalı: ışın her şeyin üstünde çizilir
        RenderSystem.disableDepthTest();

        // Uniforms are set on each call, so one shader instance serves beams with different timing
        // and pulse.
        beamShader.m_173356_("GameTime").m_5985_(gameTime);
        beamShader.m_173356_("ScrollSpeed").m_5985_(scrollSpeed);
        beamShader.m_173356_("Pulse").m_5985_(pulse);
        RenderSystem.setShader(() -> beamShader);

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        // With alpha 1, ia is 255, so the glow alpha is 114 and the body alpha is 216. The core
        // alpha, 255 * 1.15 = 293, is clamped to 255.
        int ia = (int)(255 * alpha);

        // ── Katman 1: dış glow (geniş, çok şeffaf) ───────────────────────
        poseStack.m_85836_();
        // No transforms are applied after the push, so this matrix is the caller's current pose
        // and every layer uses it.
        Matrix4f mat = poseStack.m_85850_().m_252922_();
        float opx = px * 2.2f, opy = py * 2.2f, opz = pz * 2.2f;
        // The glow is 2.2 times wider than the body, with 45% alpha and colour scaled to 60%.
        int oa = (int)(ia * 0.45f);
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        drawQuad(builder, mat, sx,sy,sz, ex,ey,ez,
                opx,opy,opz, r*0.6f, g*0.6f, b*0.6f, oa);
        tesselator.m_85914_();

        // ── Katman 2: orta gövde ──────────────────────────────────────────
        int ma = (int)(ia * 0.85f);
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        drawQuad(builder, mat, sx,sy,sz, ex,ey,ez,
                px,py,pz, r,g,b, ma);
        tesselator.m_85914_();

        // ── Katman 3: çekirdek ────────────────────────────────────────────
        float cpx = px*0.35f, cpy = py*0.35f, cpz = pz*0.35f;
        // The core is 0.35 of the body width and nearly white whatever the r, g, b arguments are.
        int ca = Math.min(255, (int)(ia * 1.15f));
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
        drawQuad(builder, mat, sx,sy,sz, ex,ey,ez,
                cpx,cpy,cpz, 1f, 1f, 0.95f, ca);
        tesselator.m_85914_();

        // ── Katman 4: ortogonal ikinci yön ───────────────────────────────
        // İkinci yön hem ışına hem birinci genişlik vektörüne dik.
        double p2x = ldy * pz - ldz * py;
        double p2y = ldz * px - ldx * pz;
        double p2z = ldx * py - ldy * px;
        double p2len = Math.sqrt(p2x*p2x + p2y*p2y + p2z*p2z);
        // The second direction is used only when it is non-degenerate; otherwise just the first
        // three layers are drawn.
        if (p2len > 0.001) {
            p2x = p2x / p2len * halfWidth;
            p2y = p2y / p2len * halfWidth;
            p2z = p2z / p2len * halfWidth;

            // 4a: ikinci yön, dış glow
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
            drawQuad(builder, mat, sx,sy,sz, ex,ey,ez,
                    (float)(p2x*2.2), (float)(p2y*2.2), (float)(p2z*2.2),
                    r*0.6f, g*0.6f, b*0.6f, oa);
            tesselator.m_85914_();

            // 4b: ikinci yön, orta
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
            drawQuad(builder, mat, sx,sy,sz, ex,ey,ez,
                    (float)p2x, (float)p2y, (float)p2z, r,g,b, ma);
            tesselator.m_85914_();

            // 4c: ikinci yön, çekirdek
            builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85818_);
            drawQuad(builder, mat, sx,sy,sz, ex,ey,ez,
                    (float)(p2x*0.35), (float)(p2y*0.35), (float)(p2z*0.35),
                    1f, 1f, 0.95f, ca);
            tesselator.m_85914_();
        }

        // Balances the push made before layer 1.
        poseStack.m_85849_();

        // ── GL bağlamını eksiksiz geri al ────────────────────────────────
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.enableCull();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableBlend();
    }

    /**
     * Tek bir yüz için 4 köşe.
     * U = genişlik boyunca (0→1), V = ışın boyunca (0→1).
     */
    private static void drawQuad(BufferBuilder builder, Matrix4f mat,
                                 double sx, double sy, double sz,
                                 double ex, double ey, double ez,
                                 float px, float py, float pz,
                                 float r, float g, float b, int alpha) {
        // Colour components are truncated to 0–255; for example, 0.6 gives 153.
        int ri = (int)(r * 255), gi = (int)(g * 255), bi = (int)(b * 255);
        // The corners run start−p, end−p, end+p, start+p, tracing the quad's perimeter. Its width
        // is 2 * |p| and it is centred on the beam line.
        builder.m_252986_(mat, (float)(sx - px), (float)(sy - py), (float)(sz - pz))
                .m_6122_(ri, gi, bi, alpha).m_7421_(0f, 0f).m_5752_();
        builder.m_252986_(mat, (float)(ex - px), (float)(ey - py), (float)(ez - pz))
                .m_6122_(ri, gi, bi, alpha).m_7421_(0f, 1f).m_5752_();
        builder.m_252986_(mat, (float)(ex + px), (float)(ey + py), (float)(ez + pz))
                .m_6122_(ri, gi, bi, alpha).m_7421_(1f, 1f).m_5752_();
        builder.m_252986_(mat, (float)(sx + px), (float)(sy + py), (float)(sz + pz))
                .m_6122_(ri, gi, bi, alpha).m_7421_(1f, 0f).m_5752_();
    }
}
