// Stand-in for Minecraft's entity type.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class EntityType<T extends Entity> {
    private final Component description;

    public EntityType(Identifier id) {
        description = Component.translatable("entity." + id.getNamespace() + "." + id.getPath());
    }

    public Component getDescription() {
        return description;
    }
}
