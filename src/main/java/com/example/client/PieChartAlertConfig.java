package com.example.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class PieChartAlertConfig {
    public boolean enabled = true;
    /**
     * The config screen limits this to 1–32; the scanner only clamps values below 1.
     */
    public int scanRadiusChunks = 6;
    /**
     * This is per type id; 0 lets a type notify on every scan.
     */
    public int cooldownSeconds = 30;

    // Category defaults: when true, EVERY block entity / entity triggers (the master toggles in the UI).
    public boolean blockEntitiesDefault = false;
    public boolean entitiesDefault = false;

    /** Per-type overrides keyed by registry id. Only types explicitly ticked are stored here;
     *  a stored "true" means "notify on this specific one". */
    public Map<String, Boolean> overrides = new HashMap<>();

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("pie-chart-notifications.json");

    public static PieChartAlertConfig load() {
        if (Files.exists(CONFIG_PATH)) {
            try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
                // Fields missing from the JSON keep their initializer values; an empty file makes
                // Gson return null.
                PieChartAlertConfig loaded = GSON.fromJson(r, PieChartAlertConfig.class);
                if (loaded != null) {
                    // An explicit null in the JSON would leave the map null and make isEnabled
                    // throw.
                    if (loaded.overrides == null) loaded.overrides = new HashMap<>();
                    return loaded;
                }
            } catch (Exception e) {
                PieChartAlertClient.LOGGER.warn("Failed to read config — using defaults", e);
            }
        }
        // Reached when the file is missing, empty or unreadable; saving here replaces an
        // unreadable file with defaults.
        PieChartAlertConfig fresh = new PieChartAlertConfig();
        fresh.save();
        return fresh;
    }

    /**
     * Failures are only logged, so the in-memory settings stay active but may not persist.
     */
    public void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer w = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(this, w);
            }
        } catch (Exception e) {
            PieChartAlertClient.LOGGER.warn("Failed to save config", e);
        }
    }

    // ------------------------------------------------------------------ resolution

    public boolean categoryDefault(boolean isBlockEntity) {
        return isBlockEntity ? blockEntitiesDefault : entitiesDefault;
    }

    /** Effective notify decision for a type: master ON → yes; otherwise this type's specific choice. */
    public boolean isEnabled(String typeId, boolean isBlockEntity) {
        // With a category master on, per-type entries are ignored and every type in that category
        // notifies.
        if (categoryDefault(isBlockEntity)) return true;
        return overrides.getOrDefault(typeId, false);
    }

    /** Per-type choice (used by the config UI to show each type's toggle state). */
    public boolean typePreference(String typeId) {
        return overrides.getOrDefault(typeId, false);
    }

    /** Set a concrete per-type choice. Ticking stores it; unticking removes the entry. */
    public void set(String typeId, boolean value, boolean isBlockEntity) {
        // Removing on false keeps only true values in the map, so an absent entry and false read
        // the same.
        if (!value) overrides.remove(typeId);
        else overrides.put(typeId, value);
    }
}
