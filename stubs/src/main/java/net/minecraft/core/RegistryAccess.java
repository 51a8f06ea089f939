// Stand-in for Minecraft's registry access: a world's registries, made as they are asked for.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class RegistryAccess extends HashMap<Identifier, Registry<?>> {
    /**
     * An unknown key never throws here: it gets a new, empty registry.
     */
    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) { return (Registry<T>) computeIfAbsent(key.identifier(), Registry::new); }
}
