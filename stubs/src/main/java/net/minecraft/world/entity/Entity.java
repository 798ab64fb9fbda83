// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public class Entity {
    private final EntityType<?> type;
    private BlockPos pos;

    public Entity(EntityType<?> type, BlockPos pos) {
        this.type = type;
        this.pos = pos;
    }

    public EntityType<?> getType() {
        return type;
    }

    /**
     * Takes a BlockPos here; Minecraft's setPos takes coordinates.
     */
    public void setPos(BlockPos pos) {
        this.pos = pos;
    }

    public ChunkPos chunkPosition() {
        return new ChunkPos(pos);
    }
}
