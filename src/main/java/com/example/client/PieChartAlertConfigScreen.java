/*
 * Builds the Cloth Config screen from the shared config object. It has a General category with the
 * scan settings and the two category master toggles, followed by one toggle for every registered
 * block entity type and one for every entity type. Each entry changes the config only through its
 * save consumer, and the builder's saving runnable then writes the whole object to disk. Because
 * the scanner reads the same instance, edits apply without a restart. Per-type toggles show
 * typePreference and write through set, so unticking a type removes its override entry instead of
 * storing false.
 */
package com.example.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

/**
 * Cloth Config screen used by Mod Menu. Lists every registered block entity / entity type as a
 * per-category toggle, sorted A→Z by id. Changes are saved into the config.
 */
public final class PieChartAlertConfigScreen {

    private PieChartAlertConfigScreen() {}

    public static Screen create(Screen parent) {
        PieChartAlertConfig cfg = PieChartAlertClient.getConfig();

        // Save consumers run only when the user saves; cfg::save then persists the config they
        // have just changed.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("pie-chart-notifications.config.title"))
                .setSavingRunnable(cfg::save);

        ConfigEntryBuilder eb = builder.entryBuilder();

        // --- General: scan settings + category master toggles (translated) ---
        ConfigCategory general = builder.getOrCreateCategory(Component.translatable("pie-chart-notifications.config.category.general"));
        general.addEntry(eb.startBooleanToggle(Component.translatable("pie-chart-notifications.config.enabled"), cfg.enabled)
                .setDefaultValue(true).setTooltip(Component.translatable("pie-chart-notifications.config.enabled.tooltip"))
                .setSaveConsumer(v -> cfg.enabled = v).build());
        // The slider limits the radius to 1..32. The scanner also raises any value below 1 to 1,
        // so a hand-edited zero still scans the player's chunk and its neighbours.
        general.addEntry(eb.startIntSlider(Component.translatable("pie-chart-notifications.config.radius"), cfg.scanRadiusChunks, 1, 32)
                .setDefaultValue(6).setTooltip(Component.translatable("pie-chart-notifications.config.radius.tooltip"))
                .setSaveConsumer(v -> cfg.scanRadiusChunks = v).build());
        // Only a lower bound of 0 is set; with 0 there is no cooldown, so an enabled type is
        // announced on every scan.
        general.addEntry(eb.startIntField(Component.translatable("pie-chart-notifications.config.cooldown"), cfg.cooldownSeconds)
                .setMin(0).setDefaultValue(30).setTooltip(Component.translatable("pie-chart-notifications.config.cooldown.tooltip"))
                .setSaveConsumer(v -> cfg.cooldownSeconds = v).build());
        general.addEntry(eb.startBooleanToggle(Component.translatable("pie-chart-notifications.config.blockentities_default"),
                        cfg.blockEntitiesDefault).setDefaultValue(false)
                .setTooltip(Component.translatable("pie-chart-notifications.config.blockentities_default.tooltip"))
                .setSaveConsumer(v -> cfg.blockEntitiesDefault = v).build());
        general.addEntry(eb.startBooleanToggle(Component.translatable("pie-chart-notifications.config.entities_default"),
                        cfg.entitiesDefault).setDefaultValue(false)
                .setTooltip(Component.translatable("pie-chart-notifications.config.entities_default.tooltip"))
                .setSaveConsumer(v -> cfg.entitiesDefault = v).build());

        // --- Block entities: concrete per-type toggles ---
        ConfigCategory beCat = builder.getOrCreateCategory(Component.translatable("pie-chart-notifications.config.category.blockentities"));
        // The key is a fresh local on each iteration, so each save consumer captures its own type
        // id.
        for (Identifier id : sortedIds(BuiltInRegistries.BLOCK_ENTITY_TYPE.keySet())) {
            String key = id.toString();
            // The initial state reflects only the per-type override, not the master toggle. A type
            // can therefore appear unticked while still notifying through blockEntitiesDefault.
            beCat.addEntry(eb.startBooleanToggle(Component.literal(displayId(id)), cfg.typePreference(key))
                    .setDefaultValue(false).setSaveConsumer(v -> cfg.set(key, v, true)).build());
        }

        // --- Entities: concrete per-type toggles (shown by name and id) ---
        ConfigCategory eCat = builder.getOrCreateCategory(Component.translatable("pie-chart-notifications.config.category.entities"));
        for (Identifier id : sortedIds(BuiltInRegistries.ENTITY_TYPE.keySet())) {
            String key = id.toString();
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(id);
            // copy() keeps append from changing the registry type's shared description. A modded
            // type foo:bar shows its name followed by "(foo:bar)", while a vanilla one shows only
            // its path.
            Component label = type.getDescription().copy().append(Component.literal("  (" + displayId(id) + ")"));
            eCat.addEntry(eb.startBooleanToggle(label, cfg.typePreference(key))
                    .setDefaultValue(false).setSaveConsumer(v -> cfg.set(key, v, false)).build());
        }

        // Nothing is saved here; saving happens only when the user confirms in the built screen.
        return builder.build();
    }

    /** Registry keys, sorted A→Z by id, as a mutable list. */
    private static List<Identifier> sortedIds(Iterable<Identifier> ids) {
        // Copies the registry keys into a new list so it can be sorted without touching the
        // registry's own set.
        List<Identifier> l = new ArrayList<>();
        ids.forEach(l::add);
        // Sorting uses the full string, so the namespace decides first. All minecraft: ids group
        // together, and a modded id such as aaa:x sorts before them.
        l.sort(Comparator.comparing(Identifier::toString));
        return l;
    }

    /** Vanilla ids show only the path; non-vanilla (modded) types keep the full namespaced id. */
    private static String displayId(Identifier id) {
        // For example, minecraft:chest becomes "chest", while other namespaces keep the full id so
        // that types with the same path stay distinguishable.
        return "minecraft".equals(id.getNamespace()) ? id.getPath() : id.toString();
    }
}
