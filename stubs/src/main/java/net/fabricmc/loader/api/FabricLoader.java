// Stand-in for Fabric Loader: the game folder and the fabric.mod.json files.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public static final List<JsonObject> MODS = readAll("fabric.mod.json");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Fabric Loader knows the game folder itself. This stub reads the game.dir property and, when
     * it is unset, returns the relative path config.
     */
    public Path getConfigDir() {
        return Path.of(System.getProperty("game.dir", ""), "config");
    }

    public static List<JsonObject> readAll(String resource) {
        List<JsonObject> all = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources(resource))) {
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    all.add(JsonParser.parseReader(r).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
        return all;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) continue;
            for (JsonElement name : all.getAsJsonArray(key)) {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
            }
        }
        return entrypoints;
    }
}
