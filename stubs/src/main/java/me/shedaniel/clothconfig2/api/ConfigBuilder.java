// Stand-in for Cloth Config's screen builder.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Screen parent;
    private Component title;
    private Runnable savingRunnable;

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(Component title) {
        return categories.computeIfAbsent(title.getString(), k -> new ConfigCategory(title));
    }

    /**
     * Cloth Config builds a full settings GUI here. This screen draws nothing; it only exposes its
     * entries and a save() that runs every save consumer, then the saving runnable.
     */
    public Screen build() {
        return new ConfigScreen();
    }

    public final class ConfigScreen extends Screen {
        private ConfigScreen() {
            super(title);
        }

        public Screen getParent() {
            return parent;
        }

        public List<ConfigCategory> getCategories() {
            return List.copyOf(categories.values());
        }

        public List<ConfigEntryBuilder.Entry<?>> entries() {
            return categories.values().stream().<ConfigEntryBuilder.Entry<?>>flatMap(c -> c.entries.stream()).toList();
        }

        public Screen save() {
            entries().forEach(ConfigEntryBuilder.Entry::save);
            savingRunnable.run();
            return parent;
        }
    }
}
