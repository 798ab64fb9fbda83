// Stand-in for Minecraft's text component, translated by the en_us.json files.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;

public final class Component {
    private static Map<String, String> language;
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, null, args);
    }

    public static Component literal(String text) {
        return new Component(null, text, null);
    }

    public Component copy() {
        Component c = new Component(key, text, args);
        c.siblings.addAll(siblings);
        return c;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        String s = text != null ? text : String.format(language().getOrDefault(key, key),
                Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
        for (Component c : siblings) s += c.getString();
        return s;
    }

    /**
     * Loads only English: en_us.json from the minecraft namespace and from each mod id. Minecraft
     * uses the chosen language across all resource packs.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            Stream.concat(Stream.of("minecraft"), FabricLoader.MODS.stream().map(mod -> mod.get("id").getAsString()))
                    .flatMap(ns -> FabricLoader.readAll("assets/" + ns + "/lang/en_us.json").stream())
                    .forEach(lang -> lang.entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString())));
        }
        return language;
    }
}
