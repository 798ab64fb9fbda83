/*
 * Tests the mod end to end by starting the stubbed client Main in a child JVM for each run,
 * feeding it commands such as be, entity, tick, mods, set and save on stdin, and checking both the
 * printed text and the saved JSON. play() first resets the run's config file, overlays() keeps
 * only the overlay messages, and file() gives the config path the child writes. Each test keys its
 * runs by its own folder name under target.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import me.shedaniel.clothconfig2.api.ConfigBuilder.ConfigScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;

class PieChartNotificationsTest {
    static String play(String game, String config, String... lines) throws Exception {
        Path file = file(game);
        Files.createDirectories(file.getParent());
        // Deleting first makes a null config mean no file at all, rather than one left behind by
        // an earlier run.
        Files.deleteIfExists(file);
        if (config != null) Files.writeString(file, config);
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dgame.dir=target/" + game,
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main").redirectErrorStream(true).start();
        p.getOutputStream().write(String.join("\n", lines).getBytes());
        // Closing stdin ends the child's command loop; otherwise readAllBytes below would block
        // forever.
        p.getOutputStream().close();
        return new String(p.getInputStream().readAllBytes());
    }

    static List<String> overlays(String out) {
        // substring(10) drops the 10-character "[overlay] " prefix.
        return out.lines().filter(l -> l.startsWith("[overlay] ")).map(l -> l.substring(10)).toList();
    }

    static Path file(String game) {
        return Path.of("target", game, "config", "pie-chart-notifications.json");
    }

    @Test
    void loadsTheModFromFabricModJson() throws Exception {
        String out = play("loading", null, "mods");
        assertTrue(out.contains("Pie Chart Notifications initialized.\nPie Chart Notifications\n[General]"), out);
    }

    @Test
    void configFileIsWrittenWithDefaultsThenRead() throws Exception {
        // No file and the malformed "{" must both fall back to cooldown 30 and rewrite the file
        // with defaults.
        for (String text : new String[] {null, "{"}) {
            assertTrue(play("file", text, "mods").contains("3. Cooldown (seconds) = 30"));
            assertTrue(Files.readString(file("file")).contains("\"cooldownSeconds\": 30"));
        }
        String out = play("file", "{\"cooldownSeconds\": 5, \"overrides\": null}", "mods");
        assertTrue(out.contains("3. Cooldown (seconds) = 5") && out.contains("6. chest = false"), out);
    }

    @Test
    void alertsForTickedTypesNearby() throws Exception {
        // A scan comes on every tenth counted tick, so 19 ticks give one scan. The creeper has no
        // override and stays silent.
        String out = play("alerts", "{\"cooldownSeconds\": 0, \"overrides\": {\"minecraft:chest\": true, \"minecraft:zombie\": true}}",
                "be chest 5 64 5", "entity zombie 40 64 0", "entity creeper 0 64 0", "tick 19");
        assertEquals(List.of("Chest nearby!", "Zombie nearby!"), overlays(out));
    }

    @Test
    void disabledAndPausedTicksDoNotCount() throws Exception {
        // Only the 4 enabled ticks, the 5 after resume and the final one count, so the single
        // message comes on that tenth tick, after the last listing.
        String out = play("ticks", "{\"enabled\": false, \"blockEntitiesDefault\": true}", "be chest 0 64 0",
                "tick 5", "mods", "set 1 true", "save", "tick 4", "pause", "tick 5", "resume", "tick 5", "mods", "tick");
        assertTrue(out.endsWith("false\n[overlay] Chest nearby!\n") && overlays(out).size() == 1, out);
    }

    @Test
    void scansTheRadiusSquareWithoutThePlayer() throws Exception {
        // Radius 0 must act like 1. Chunks are the coordinates >> 4, with the player in chunk 0,0.
        // The spawner at -16,31 gives chunk -1,1 and the zombie at 31,-16 gives 1,-1, both inside.
        // x 32 gives chunk 2 and z -17 gives -2, both outside. The player, also in range, is not
        // reported.
        for (int radius : new int[] {1, 0}) {
            String out = play("radius", "{\"scanRadiusChunks\": " + radius + ", \"blockEntitiesDefault\": true, \"entitiesDefault\": true}",
                    "be mob_spawner -16 64 31", "be chest 32 64 0", "entity zombie 31 64 -16",
                    "entity creeper 0 64 -17", "entity creeper 32 64 0", "tick 10");
            assertEquals(List.of("Monster Spawner nearby!", "Zombie nearby!"), overlays(out));
        }
    }

    @Test
    void oneMessageATypePerCooldown() throws Exception {
        String out = play("cooldown", "{\"cooldownSeconds\": 1, \"blockEntitiesDefault\": true}",
                "be chest 0 64 0", "be chest 1 64 0", "tick 20", "sleep 1.1", "tick 10");
        assertEquals(List.of("Chest nearby!", "Chest nearby!"), overlays(out));
    }

    @Test
    void masterToggleOrTypeTicksNotify() throws Exception {
        String out = play("rules", "{\"entitiesDefault\": true, \"overrides\": {\"minecraft:chest\": true}}", "be chest 0 64 0",
                "be furnace 1 64 0", "entity zombie 2 64 0", "tick 10", "mods", "set 6 false", "set 7 true", "save");
        assertEquals(List.of("Chest nearby!", "Zombie nearby!"), overlays(out));
        // Chest, now false like the block-entity default, must be dropped from the saved
        // overrides.
        assertTrue(Files.readString(file("rules")).contains("{\n    \"minecraft:furnace\": true\n  }"));
    }

    @Test
    void configScreenSavesIntoTheRunningScanner() throws Exception {
        // set 2 33 and set 3 -1 are rejected, giving the two errors counted below. The rest is
        // saved, so 20 ticks give two messages.
        String out = play("screen", null, "be chest 0 64 0", "tick 10", "mods", "set 2 33", "set 3 -1", "set 3 0", "set 6 true",
                "save", "tick 20");
        assertTrue(out.contains("6. chest = false\n7. furnace = false\n8. mob_spawner = false\n[Entities]\n9. Creeper  (creeper)"), out);
        assertEquals(2, out.split("error").length - 1);
        assertEquals(List.of("Chest nearby!", "Chest nearby!"), overlays(out));
        assertTrue(Files.readString(file("screen")).contains("\"cooldownSeconds\": 0"));
    }

    @Test
    void screenShowsTypesByIdAndKeepsDefaults() {
        // This runs in this JVM, so the extra registration is not seen by the child runs. aa:crate
        // sorts before the minecraft ids, hence entry index 5.
        BuiltInRegistries.BLOCK_ENTITY_TYPE.register(Identifier.parse("aa:crate"), new BlockEntity.Type(null));
        var entries = ((ConfigScreen) PieChartAlertConfigScreen.create(null)).entries();
        assertEquals(List.of(true, 6, 30, false, false), entries.subList(0, 5).stream().map(e -> e.defaultValue).toList());
        assertEquals("aa:crate", entries.get(5).label.getString());
    }

    @Test
    void everyKeyIsTranslated() throws Exception {
        String out = play("lang", "{\"blockEntitiesDefault\": true}", "be chest 0 64 0", "tick 10", "mods");
        // Component shows a missing translation as its raw key, so any such key in the output
        // fails this check.
        assertTrue(out.contains("[overlay] Chest nearby!") && !out.contains("pie-chart-notifications."), out);
    }
}
