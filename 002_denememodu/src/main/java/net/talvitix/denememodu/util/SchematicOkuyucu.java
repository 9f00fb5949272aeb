/*
 * Keeps an in-memory list of building plans parsed from JSON, each with a name, a size and blocks
 * at x, y, z positions. loadSchematics rebuilds the list through a resource manager from a fixed
 * set of file names. getSchematic reads the same files from the classpath when the list is empty,
 * and addDynamic inserts or replaces an entry by name. The static list is shared by every caller.
 */
package net.talvitix.denememodu.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class SchematicOkuyucu {

    public static class SchematicBlock {
        public int x, y, z;
        public String block;
    }

    public static class Schematic {
        public String name;
        public Size size;
        public List<SchematicBlock> blocks;
    }

    public static class Size {
        public int width, height, depth;
    }

    private static final Gson GSON = new Gson();

    /**
     * Names are kept unique only by addDynamic and the classpath loader; loadSchematics adds
     * entries without checking for duplicates.
     */
    private static final List<Schematic> CACHED_SCHEMATICS = new ArrayList<>();

    /**
     * Both loaders read these names, either under schematics/ in the denememodu namespace or under
     * data/denememodu/schematics/ on the classpath.
     */
    private static final String[] JSON_FILES = {
            "basit_ev.json",
            "kucuk_kale.json",
            "ciftlik_evi.json",
            "creeper_statue.json",
            "yeni_ev.json",
            "watchtower.json",
            "open_gazebo.json",
            "blacksmith_stall.json"
    };

    public static void loadSchematics(ResourceManager resourceManager) {
        // Clearing first means a reload also drops entries added through addDynamic.
        CACHED_SCHEMATICS.clear();

        for (String fileName : JSON_FILES) {
            ResourceLocation location = ResourceLocation.fromNamespaceAndPath("denememodu", "schematics/" + fileName);
            Optional<Resource> optional = resourceManager.m_213713_(location);

            if (optional.isEmpty()) {
                System.out.println("[denememodu] Schematic not found: " + fileName);
                continue;
            }

            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(optional.get().m_215507_(), StandardCharsets.UTF_8))) {

                JsonReader jsonReader = new JsonReader(reader);
                // Lenient mode lets Gson accept loosely formed JSON; the classpath loader does not
                // set it.
                jsonReader.setLenient(true);

                JsonObject json = GSON.fromJson(jsonReader, JsonObject.class);
                Schematic schematic = GSON.fromJson(json, Schematic.class);

                // size is not checked, so a file without it is cached with a null size.
                if (schematic == null || schematic.name == null || schematic.blocks == null) {
                    System.out.println("[denememodu] Schematic invalid (null fields): " + fileName);
                } else {
                    CACHED_SCHEMATICS.add(schematic);
                    System.out.println("[denememodu] Schematic loaded: " + schematic.name);
                }
            } catch (Exception e) {
                System.out.println("[denememodu] Schematic could not be read: " + fileName + " — " + e.getMessage());
            }
        }
    }

    public static List<Schematic> getSchematics() {
        // Callers get a copy of the list, but the Schematic objects inside it are shared.
        return new ArrayList<>(CACHED_SCHEMATICS);
    }

    public static Schematic getSchematic(String name) {
        // This fallback runs whenever nothing is cached, including before any resource load; if no
        // file parses, every lookup tries again.
        if (CACHED_SCHEMATICS.isEmpty()) {
            loadBuiltInSchematics();
        }
        for (Schematic schematic : CACHED_SCHEMATICS) {
            // Returns the first entry with a matching name, or null when none matches.
            if (schematic.name.equals(name)) return schematic;
        }
        return null;
    }

    private static void loadBuiltInSchematics() {
        for (String fileName : JSON_FILES) {
            String path = "data/denememodu/schematics/" + fileName;
            try (InputStream stream = SchematicOkuyucu.class.getClassLoader().getResourceAsStream(path)) {
                if (stream == null) continue;
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                    JsonObject json = GSON.fromJson(reader, JsonObject.class);
                    Schematic schematic = GSON.fromJson(json, Schematic.class);
                    if (schematic != null && schematic.name != null && schematic.blocks != null) {
                        // Removing by name first keeps two files that share a name from leaving
                        // duplicate entries.
                        CACHED_SCHEMATICS.removeIf(s -> s.name.equals(schematic.name));
                        CACHED_SCHEMATICS.add(schematic);
                    }
                }
            } catch (Exception e) {
                System.out.println("[denememodu] Built-in schematic could not be read: " + fileName + " - " + e.getMessage());
            }
        }
    }

    public static void addDynamic(Schematic schematic) {
        // An entry with the same name is replaced, so the new schematic ends up at the end of the
        // list.
        CACHED_SCHEMATICS.removeIf(s -> s.name.equals(schematic.name));
        CACHED_SCHEMATICS.add(schematic);
    }
}
