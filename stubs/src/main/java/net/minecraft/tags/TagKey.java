// Stand-in for Minecraft's tag key.
package net.minecraft.tags;

import com.google.gson.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;

public record TagKey<T>(Identifier registry, Identifier location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry.identifier(), location);
    }

    public boolean contains(Identifier id) {
        return MinecraftServer.data(location, "tags/" + registry.getPath())
                .map(json -> json.getAsJsonObject().getAsJsonArray("values").contains(new JsonPrimitive(id.toString()))).orElse(false);
    }
}
