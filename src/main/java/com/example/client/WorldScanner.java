/*
 * Every ten client ticks, if enabled and the player is in an unpaused world, checks the block
 * entities in a square of chunks around the player and the rendered entities inside that same
 * square. For each type the config enables, it shows an overlay message naming that type. A
 * per-type timestamp map throttles repeats, so a type is announced at most once per cooldown
 * however many instances are nearby. The config is read again on every tick, so changes made in
 * the screen take effect at once.
 */
package com.example.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

public class WorldScanner {
    private static final int TICK_INTERVAL = 10; // .5s
    /**
     * Keyed by registry id string, not by instance; holds the wall-clock milliseconds of the last
     * message sent for that type.
     */
    private final Map<String, Long> lastNotified = new HashMap<>();
    private int tickCounter = 0;

    public void onClientTick(Minecraft client) {
        PieChartAlertConfig cfg = PieChartAlertClient.getConfig();

        if (!cfg.enabled) return;
        if (client.level == null || client.player == null) return;
        if (client.isPaused()) return;

        // The counter advances only after the early checks pass, so pauses and world changes delay
        // the next scan.
        if (++tickCounter < TICK_INTERVAL) return;
        tickCounter = 0;

        scan(client, cfg);
    }

    /** Scans block entities and entities within the configured chunk radius around the player. */
    private void scan(Minecraft client, PieChartAlertConfig cfg) {
        ClientLevel world = client.level;

        long now = System.currentTimeMillis();
        long cooldownMs = cfg.cooldownSeconds * 1000L;
        // A radius r covers a (2r+1)-wide square of chunks; the default of 6 gives 13 x 13 = 169
        // chunks.
        int r = Math.max(1, cfg.scanRadiusChunks);
        ChunkPos center = client.player.chunkPosition();

        // --- Block entities in loaded chunks ---
        for (int cx = center.x() - r; cx <= center.x() + r; cx++) {
            for (int cz = center.z() - r; cz <= center.z() + r; cz++) {
                LevelChunk chunk = world.getChunk(cx, cz);
                if (chunk == null) continue;

                for (BlockEntity be : chunk.getBlockEntities().values()) {
                    Identifier id = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(be.getType());
                    if (id == null) continue;
                    tryNotify(client, cfg, id, true, now, cooldownMs, be.getBlockState().getBlock().getName());
                }
            }
        }

        // --- Entities in (rendered/tracked) areas within the radius ---
        for (Entity e : world.entitiesForRendering()) {
            if (e == client.player) continue;
            ChunkPos ePos = e.chunkPosition();
            // Uses the same chunk square as the block-entity pass, so both kinds of match share
            // one radius.
            if (ePos.x() < (center.x() - r) || ePos.x() > (center.x() + r) ||
                ePos.z() < (center.z() - r) || ePos.z() > (center.z() + r)) continue;

            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(e.getType());
            if (id == null) continue;
            tryNotify(client, cfg, id, false, now, cooldownMs, e.getType().getDescription());
        }
    }

    /** Notify if this block-entity/entity type resolves enabled per `cfg`, honouring the cooldown. */
    private void tryNotify(Minecraft client, PieChartAlertConfig cfg, Identifier id, boolean isBlockEntity,
                           long now, long cooldownMs, Component name) {
        String key = id.toString();
        // The cooldown check and timestamp update happen only for enabled types, so disabled types
        // never enter the map.
        if (!cfg.isEnabled(key, isBlockEntity)) return;

        Long last = lastNotified.get(key);
        // With a 30 s cooldown, a type announced at now = 0 stays silent until now reaches 30000
        // ms.
        if (last != null && now - last < cooldownMs) return;

        // The timestamp is stored before the message is sent, which also keeps the remaining
        // instances of this type in the same scan silent.
        lastNotified.put(key, now);
        // `name` is already a localized Component (block/entity description), so substitute it directly.
        client.player.sendOverlayMessage(Component.translatable("pie-chart-notifications.notify", name));
    }
}
