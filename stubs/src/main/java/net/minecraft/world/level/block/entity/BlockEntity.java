// Stand-in for Minecraft's block entity, with its type, block state and block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class BlockEntity {
    private final Type type;
    private final BlockPos pos;

    public BlockEntity(Type type, BlockPos pos) {
        this.type = type;
        this.pos = pos;
    }

    public Type getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public BlockState getBlockState() {
        return () -> new Block(type.block());
    }

    /**
     * Holds one block id, where Minecraft's type holds a set of valid blocks.
     */
    public record Type(Identifier block) {
    }

    public interface BlockState {
        Block getBlock();
    }

    public record Block(Identifier id) {
        public Component getName() {
            return Component.translatable("block." + id.getNamespace() + "." + id.getPath());
        }
    }
}
