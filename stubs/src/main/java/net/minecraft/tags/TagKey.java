// Stand-in for Minecraft's tag key.
package net.minecraft.tags;

import com.google.gson.*;

import java.util.*;
import java.util.concurrent.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;

public record TagKey<T>(Identifier registry, Identifier location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry.identifier(), location);
    }

    /**
     * Cached lists are never cleared, so unlike Minecraft a data reload leaves tag contents
     * unchanged.
     */
    private static final Map<TagKey<?>, JsonArray> VALUES = new ConcurrentHashMap<>();

    // Each tag's file is read once; a tag with no file holds nothing.
    public boolean contains(Identifier id) {
        return VALUES.computeIfAbsent(this, tag -> MinecraftServer.data(location, "tags/" + registry.getPath())
                .map(json -> json.getAsJsonObject().getAsJsonArray("values")).orElse(new JsonArray())).contains(new JsonPrimitive(id.toString()));
    }
}
