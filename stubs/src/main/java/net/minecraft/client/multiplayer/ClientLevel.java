// Stand-in for Minecraft's client world.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;

public class ClientLevel {
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public LevelChunk getChunk(int x, int z) {
        // An absent chunk is created and kept, unlike Minecraft's client, which returns an empty
        // one.
        return chunks.computeIfAbsent(new ChunkPos(x, z), p -> new LevelChunk());
    }

    public void setBlockEntity(BlockEntity be) {
        ChunkPos c = new ChunkPos(be.getBlockPos());
        getChunk(c.x(), c.z()).getBlockEntities().put(be.getBlockPos(), be);
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    public Iterable<Entity> entitiesForRendering() {
        return entities;
    }
}
