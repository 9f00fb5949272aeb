// Stand-in for Minecraft's ShaderInstance: reads shaders/core/<name>.json from the resources and serves its uniforms (nothing is compiled).
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance implements AutoCloseable {
    private final String name;
    private final VertexFormat vertexFormat;
    private final Map<String, Uniform> uniforms = new LinkedHashMap<>();

    public ShaderInstance(ResourceProvider provider, ResourceLocation shaderLocation, VertexFormat vertexFormat) throws IOException {
        this.name = shaderLocation.toString();
        this.vertexFormat = vertexFormat;
        ResourceLocation json = ResourceLocation.fromNamespaceAndPath(shaderLocation.m_135827_(),
                "shaders/core/" + shaderLocation.m_135815_() + ".json");
        Resource resource = provider.m_215593_(json);
        try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            if (root.has("uniforms")) {
                for (JsonElement element : root.getAsJsonArray("uniforms")) {
                    parseUniform(element.getAsJsonObject());
                }
            }
        } catch (RuntimeException e) {
            throw new IOException("Invalid shader definition " + json + ": " + e.getMessage(), e);
        }
    }

    /** A game shader that comes with the game itself (no file here), such as position_color. */
    public ShaderInstance(String name, VertexFormat vertexFormat) {
        this.name = name;
        this.vertexFormat = vertexFormat;
    }

    private void parseUniform(JsonObject json) {
        String uniformName = json.get("name").getAsString();
        String type = json.get("type").getAsString();
        int count = json.get("count").getAsInt();
        JsonArray values = json.getAsJsonArray("values");
        float[] floats = new float[count];
        for (int i = 0; i < count; i++) {
            floats[i] = values.size() == 1 ? values.get(0).getAsFloat() : values.get(i).getAsFloat();
        }
        uniforms.put(uniformName, new Uniform(uniformName, type, floats));
    }

    // getUniform: null for a name the shader does not declare
    @Nullable
    public Uniform m_173356_(String uniformName) {
        return uniforms.get(uniformName);
    }

    public String getName() {
        return name;
    }

    /**
     * Closing does nothing here, while Minecraft's close releases the compiled shader program.
     * This stub compiles nothing: it reads only the uniforms from the JSON, not the vertex and
     * fragment programs, samplers or attributes.
     */
    public void close() {
    }
}
