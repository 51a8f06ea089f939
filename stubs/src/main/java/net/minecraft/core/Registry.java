// Stand-in for Minecraft's registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Identifier id;
    private final Map<ResourceKey<T>, T> values = new LinkedHashMap<>();
    public Registry(Identifier id) { this.id = id; }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // A repeated id silently replaces the earlier value here, while Minecraft refuses
        // duplicate registration.
        registry.values.put(new ResourceKey<>(registry.id, id), value);
        return value;
    }

    public T getValueOrThrow(ResourceKey<T> key) {
        return Objects.requireNonNull(values.get(key), () -> "Missing " + key + " in " + id);
    }

    public T getValue(Identifier key) { return values.get(new ResourceKey<T>(id, key)); }

    public Identifier getKey(T value) {
        return values.entrySet().stream().filter(e -> e.getValue() == value).map(e -> e.getKey().identifier()).findFirst().orElse(null);
    }

    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() { return values.entrySet(); }
}
