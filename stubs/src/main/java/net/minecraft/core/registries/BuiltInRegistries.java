// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.levelgen.structure.*;

/**
 * Only five registries exist here, far fewer than Minecraft has.
 */
public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new Registry<>(Registries.ROOT);
    public static final Registry<Item> ITEM = root(Registries.ITEM);
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = root(Registries.STRUCTURE_TYPE);
    static { root(Registries.BLOCK); root(Registries.BLOCK_ENTITY_TYPE); root(Registries.STRUCTURE_PIECE); }

    private static <T> Registry<T> root(ResourceKey<Registry<T>> key) {
        return Registry.register(REGISTRY, key.identifier(), new Registry<>(key.identifier()));
    }
}
