// Stand-in for Minecraft's client start: loads the mods, builds an empty world, plays typed commands.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Objects;

import com.terraformersmc.modmenu.api.ModMenuApi;
import me.shedaniel.clothconfig2.api.ConfigBuilder.ConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class Main {
    public static void main(String[] args) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        Minecraft mc = new Minecraft();
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(mc.level, new BlockPos(0, 64, 0));
        Screen screen = null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Runs until a quit line or end of input, so a caller must close stdin to stop it.
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); ) {
            String[] w = line.trim().split("\\s+");
            try {
                switch (w[0]) {
                    case "be" -> mc.level.setBlockEntity(new BlockEntity(type(BuiltInRegistries.BLOCK_ENTITY_TYPE, w[1]), pos(w, 2)));
                    case "entity" -> mc.level.addEntity(new Entity(type(BuiltInRegistries.ENTITY_TYPE, w[1]), pos(w, 2)));
                    case "tp" -> mc.player.setPos(pos(w, 1));
                    case "tick" -> {
                        for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) ClientTickEvents.END_CLIENT_TICK.invoke(mc);
                    }
                    case "pause", "resume" -> mc.paused = w[0].equals("pause");
                    case "sleep" -> Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
                    case "mods" -> {
                        // Each modmenu entrypoint's screen replaces the previous one; set, save
                        // and back act on the last.
                        for (var api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
                            screen = api.getModConfigScreenFactory().create(new Screen(Component.literal("Mods")));
                            list(configScreen(screen));
                        }
                    }
                    // Numbers are 1-based and run across all categories, as list prints them.
                    case "set" -> configScreen(screen).entries().get(Integer.parseInt(w[1]) - 1).set(w[2]);
                    case "save" -> screen = configScreen(screen).save();
                    case "back" -> screen = configScreen(screen).getParent();
                    default -> throw new IllegalArgumentException("unknown command: " + w[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    private static <T> T type(BuiltInRegistries.Registry<T> registry, String id) {
        return Objects.requireNonNull(registry.getValue(Identifier.parse(id)), "unknown type: " + id);
    }

    private static BlockPos pos(String[] w, int i) {
        return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private static ConfigScreen configScreen(Screen screen) {
        if (screen instanceof ConfigScreen c) return c;
        throw new IllegalStateException("no config screen open");
    }

    private static void list(ConfigScreen screen) {
        System.out.println(screen.getTitle().getString());
        int n = 0;
        for (var category : screen.getCategories()) {
            System.out.println("[" + category.title.getString() + "]");
            for (var e : category.entries) {
                System.out.println(++n + ". " + e.label.getString() + " = " + e.value + (e.tooltip == null ? "" : " - " + e.tooltip.getString()));
            }
        }
    }
}
