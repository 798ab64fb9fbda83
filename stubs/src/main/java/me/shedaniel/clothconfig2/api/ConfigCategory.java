// Stand-in for Cloth Config's category.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class ConfigCategory {
    public final Component title;
    public final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();

    ConfigCategory(Component title) {
        this.title = title;
    }

    public ConfigCategory addEntry(ConfigEntryBuilder.Entry<?> entry) {
        entries.add(entry);
        return this;
    }
}
