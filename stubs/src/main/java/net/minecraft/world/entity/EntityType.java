// Stand-in for Minecraft's entity types.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.entity.npc.villager.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public final class EntityType {
    public static Optional<Entity> create(ValueInput input, Level level, EntitySpawnRequest request) {
        // Never empty: unknown ids give a plain Entity.
        return Optional.of("minecraft:villager".equals(input.get("id")) ? new Villager(input) : new Entity(input));
    }
}
