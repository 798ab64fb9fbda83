// Stand-in for Minecraft's built-in registries, holding a few vanilla types.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class BuiltInRegistries {
    public static final Registry<BlockEntity.Type> BLOCK_ENTITY_TYPE = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        for (String id : new String[] {"furnace", "chest", "mob_spawner"}) {
            BLOCK_ENTITY_TYPE.register(Identifier.parse(id), new BlockEntity.Type(Identifier.parse(id.replace("mob_", ""))));
        }
        for (String id : new String[] {"zombie", "player", "creeper"}) {
            ENTITY_TYPE.register(Identifier.parse(id), new EntityType<>(Identifier.parse(id)));
        }
    }

    public static final class Registry<T> {
        private final Map<Identifier, T> values = new LinkedHashMap<>();

        /**
         * Accepts any registration at any time and overwrites a duplicate id. Minecraft's built-in
         * registries throw once frozen or on a duplicate.
         */
        public T register(Identifier id, T value) {
            values.put(id, value);
            return value;
        }

        public Set<Identifier> keySet() {
            return values.keySet();
        }

        public T getValue(Identifier id) {
            return values.get(id);
        }

        public Identifier getKey(T value) {
            return values.keySet().stream().filter(id -> values.get(id) == value).findFirst().orElse(null);
        }
    }
}
